/*
 * Common base for the Robolectric game tests. launch() must run first: it builds AndroidLauncher
 * with an accelerometer registered, and it stores the launcher and sensor that tilt() uses. It
 * also lets the activity set up Gdx.app, which screen() and prefs() read. After that, frames are
 * driven through Renderer, screens are awaited with until(), and private fields are read through
 * reflection by walking up the class chain. SoundRecord uses the same reflection to put a
 * recording proxy in place of a Sound field.
 */
package com.rallador.racing.games.Bikes;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import stubs.Renderer;
import stubs.ShadowAndroidGraphics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from AndroidLauncher and drives its frames, as the tests' common ground. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public abstract class GameRun {
    protected ActivityController<AndroidLauncher> controller;
    private Sensor accelerometer;
    protected AndroidLauncher launcher;

    /** Starts the launcher on a phone with an accelerometer. */
    protected AndroidLauncher launch() {
        // The activity is only built here, so the sensor can be added before setup() runs create,
        // start and resume.
        controller = Robolectric.buildActivity(AndroidLauncher.class);
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        launcher = controller.setup().get();
        return launcher;
    }

    /** Tilts the phone: a positive x leans it to the left. */
    protected void tilt(float x) {
        SensorManager sensors = (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
        // The x value carries the tilt, and z holds 9.8, like gravity on a phone lying face up.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 9.8f}).build());
    }

    /** Draws frames until the game shows a screen of the given type, for at most ten seconds. */
    @SuppressWarnings("unchecked")
    protected <T extends Screen> T until(Class<T> type) {
        // The check comes before each frame, so a screen that is already shown costs no frame.
        // After 600 frames the assert below fails and names the awaited type.
        for (int i = 0; i < 600 && !type.isInstance(screen()); i++) {
            Renderer.frames(1);
        }
        assertTrue(type.getSimpleName() + " is shown", type.isInstance(screen()));
        return (T) screen();
    }

    protected void startGame() {
        Renderer.start();
        Renderer.frames(3);
    }

    protected Screen screen() {
        // This assumes the application listener is a libGDX Game.
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    protected Preferences prefs() {
        return Gdx.app.getPreferences("preferences");
    }

    /** Taps the middle of an actor, in the stage's world coordinates. */
    protected static void tap(Actor actor) {
        // The middle is taken in the actor's local coordinates and turned into stage coordinates,
        // which Renderer.tap expects.
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Renderer.tap(middle.x, middle.y);
    }

    private static boolean hasField(Class<?> type, String name) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals(name)) return true;
        }
        return false;
    }

    private static Field reach(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner.getClass();
        while (!hasField(type, name)) type = type.getSuperclass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller.
            return (T) reach(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become AssertionError, so the test fails with the cause attached.
            throw new AssertionError(e);
        }
    }

    /** Puts a sound that records its calls in the place of the named sound field. */
    public static final class SoundRecord implements InvocationHandler {
        /**
         * playing is set by play or loop and cleared by stop; plays counts every play and loop
         * call.
         */
        public boolean playing;
        public int plays;

        public SoundRecord(Object owner, String name) {
            try {
                // The proxy implements only Sound, so the named field must have Sound or a
                // supertype as its declared type.
                reach(owner, name).set(owner, Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, this));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("play") || name.equals("loop")) {
                playing = true;
                plays++;
            }
            if (name.equals("stop")) playing = false;
            // Sound's play and loop return a long id, and null would fail unboxing there, so every
            // long-returning method gets 1; all other methods get null.
            return method.getReturnType() == long.class ? 1L : null;
        }
    }
}
