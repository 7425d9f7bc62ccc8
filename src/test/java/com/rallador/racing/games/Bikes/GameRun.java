package com.rallador.racing.games.Bikes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubs.Renderer;
import stubs.ShadowAndroidGraphics;

/** Starts the app from AndroidLauncher and drives its frames, as the tests' common ground. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public abstract class GameRun {
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;

    protected AndroidLauncher launch() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        return launcher;
    }

    protected void startGame() {
        Renderer.start();
        Renderer.frames(3);
    }

    protected Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    protected Preferences prefs() {
        return Gdx.app.getPreferences("preferences");
    }

    /** Taps the middle of an actor, in the stage's world coordinates. */
    protected static void tap(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Renderer.tap(middle.x, middle.y);
    }

    private static boolean hasField(Class<?> type, String name) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals(name)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            while (!hasField(type, name)) type = type.getSuperclass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
