// Starts the app under Robolectric, the Android stand-in, with the renderer stand-in, and runs it
// until the main menu is up: mvn -q test-compile exec:exec@start
package stubs;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.rallador.racing.games.Bikes.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        Renderer.start();
        Renderer.seconds(1);
        Object screen = ((Game) Gdx.app.getApplicationListener()).getScreen();
        System.out.println(launcher.getClass().getSimpleName() + " started; screen up: "
                + screen.getClass().getSimpleName());
    }
}
