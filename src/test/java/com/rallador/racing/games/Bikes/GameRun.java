package com.rallador.racing.games.Bikes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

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

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
