// Stand-in for the GL renderer and its thread (no GPU or EGL surface can be had here): a GL20 and
// a GL10 that answer only what libGDX needs to build its batches, shaders, textures and meshes,
// and the frame loop that the GL thread would run.
package stubs;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

public final class Renderer {
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final AtomicInteger names = new AtomicInteger();

    public static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.startsWith("glCreate") || name.startsWith("glGen")) {
                    if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer out = (IntBuffer) args[1];
                        // One counter serves all object kinds; real GL numbers each kind
                        // separately.
                        for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, names.incrementAndGet());
                        return null;
                    }
                    return names.incrementAndGet();
                }
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    boolean count = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
                    ((IntBuffer) args[2]).put(0, count ? 0 : 1);
                    return null;
                }
                Class<?> type = method.getReturnType();
                // glGetError thus always gives 0, GL_NO_ERROR.
                if (type == int.class) return 0;
                if (type == boolean.class) return false;
                if (type == String.class) return "";
                return null;
            });

    private static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    private Renderer() {
    }

    private static AndroidGraphics graphics() {
        return (AndroidGraphics) Gdx.graphics;
    }

    /** The surface comes up: the game's create and resize run. */
    public static void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Gdx.gl = GL;
        Gdx.gl20 = GL;
        graphics().onSurfaceChanged(GL10_STUB, WIDTH, HEIGHT);
    }

    /** Draws n frames, 16 ms apart on Robolectric's clock and in real time. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            graphics().onDrawFrame(GL10_STUB);
        }
    }

    /** Plays the given seconds of game time in 100 ms frames, without waiting for them in real time. */
    public static void fastForward(double s) {
        for (int i = 0; i < s * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            graphics().onDrawFrame(GL10_STUB);
        }
    }

    /** Draws frames for about the given number of seconds. */
    public static void seconds(double s) {
        frames((int) Math.ceil(s * 1000 / 16));
    }

    /** Sends one touch event (a MotionEvent action) at world (x, y) to the game view. */
    public static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics().getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at world (x, y), processed over the next frames. */
    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(2);
    }

    public static void back() {
        View view = graphics().getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }
}
