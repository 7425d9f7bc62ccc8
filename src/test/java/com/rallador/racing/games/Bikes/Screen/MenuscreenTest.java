/*
 * Tests the menu reached right after startGame. The five main buttons are hidden while an options,
 * score, info or exit panel is open, and they come back when it closes. Music uses the preference
 * "On" and sound uses "on"; these are distinct keys. Buttons are tapped at fixed screen points,
 * while panels and their children are reached through fields. The share and rate intents are read
 * from the launcher's shadow.
 */
package com.rallador.racing.games.Bikes.Screen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameRun;
import com.rallador.racing.games.Bikes.MoreApps;
import com.rallador.racing.games.Bikes.Object.MusicTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubs.Renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuscreenTest extends GameRun {
    /**
     * These are the menu's field names, which are checked for visibility as a group.
     */
    private static final String[] MENU_BUTTONS = {"playbtn", "optionbtn", "scorebordbtn", "infobtn", "ratebtn"};

    private Menuscreen menu() {
        launch();
        startGame();
        return (Menuscreen) screen();
    }

    private static void assertMenuButtonsVisible(Menuscreen menu, boolean visible) {
        for (String name : MENU_BUTTONS) {
            assertEquals(name, visible, GameRun.<Actor>field(menu, name).isVisible());
        }
    }

    @Test
    public void startShowsMenuWithBannerAndMusic() {
        Menuscreen menu = menu();
        assertTrue(menu.stage.getActors().size >= 7);
        assertMenuButtonsVisible(menu, true);
        assertEquals(View.VISIBLE, GameRun.<View>field(launcher, "mAdView").getVisibility());
        assertTrue(Assetmange.game_music.isPlaying());
    }

    @Test
    public void startKeepsMusicOffWhenStoredOff() {
        launch();
        // Storing music as off before startGame means the menu starts silent.
        prefs().putBoolean("On", false).flush();
        startGame();
        assertTrue(screen() instanceof Menuscreen);
        assertFalse(Assetmange.game_music.isPlaying());
    }

    @Test
    public void optionsFlipMusicAndSoundAndCloseBringsButtonsBack() {
        Menuscreen menu = menu();
        // After each tap on a menu button, 0.6 s passes before the opened panel is inspected.
        Renderer.tap(240, 540);
        Renderer.seconds(0.6);
        assertMenuButtonsVisible(menu, false);
        Table options = field(menu, "Optiontable");
        SnapshotArray<Actor> cells = options.getChildren();
        // The options children are the music toggle at 0, the sound toggle at 1 and the close
        // button at 2.
        MusicTest music = (MusicTest) cells.get(0);

        tap(music);
        assertFalse(prefs().getBoolean("On", true));
        assertFalse(Assetmange.game_music.isPlaying());
        tap(music);
        assertTrue(prefs().getBoolean("On", false));
        assertTrue(Assetmange.game_music.isPlaying());

        tap(cells.get(1));
        // The lowercase key "on" is the sound setting; GameScreenTest uses it for the race sound.
        assertFalse(prefs().getBoolean("on", true));
        tap(cells.get(1));
        assertTrue(prefs().getBoolean("on", false));

        tap(cells.get(2));
        assertNull(options.getStage());
        assertMenuButtonsVisible(menu, true);
    }

    @Test
    public void scoreBoardListsStoredScoresHighestFirstWithMedals() {
        launch();
        Preferences stored = prefs();
        // The slots score1 to score10 hold 10 to 100, ascending as GameOverScreen stores them, and
        // the board lists them from score10 down.
        for (int i = 1; i <= 10; i++) {
            stored.putInteger("score" + i, i * 10);
        }
        stored.flush();
        startGame();
        Menuscreen menu = (Menuscreen) screen();
        Renderer.tap(240, 450);
        Renderer.seconds(0.6);
        Table board = field(menu, "bordtable");
        Array<Actor> cells = board.getChildren();
        // The first three rows take three cells each (rank, score and medal image), and the later
        // rows take two. Cell 4 is therefore the second score, and cell 7 the third, so 23 cells
        // end with "10".
        assertEquals("1", ((Label) cells.get(0)).getText().toString());
        assertEquals("100", ((Label) cells.get(1)).getText().toString());
        assertTrue(cells.get(2) instanceof Image);
        assertEquals("90", ((Label) cells.get(4)).getText().toString());
        assertEquals("80", ((Label) cells.get(7)).getText().toString());
        assertTrue(cells.get(8) instanceof Image);
        assertEquals("10", ((Label) cells.get(cells.size - 1)).getText().toString());
        assertEquals(3, countImages(cells));

        Table panel = field(menu, "scoretable");
        // The score panel's second child closes it.
        tap(panel.getChildren().get(1));
        assertNull(panel.getStage());
        assertMenuButtonsVisible(menu, true);
    }

    private static int countImages(Array<Actor> cells) {
        int images = 0;
        for (Actor cell : cells) {
            if (cell instanceof Image) images++;
        }
        return images;
    }

    @Test
    public void infoOpensAndCloses() {
        Menuscreen menu = menu();
        Renderer.tap(240, 360);
        Renderer.seconds(0.6);
        Table info = field(menu, "infotable");
        assertTrue(info.getStage() != null);
        assertMenuButtonsVisible(menu, false);
        tap(info.getChildren().get(0));
        assertNull(info.getStage());
        assertMenuButtonsVisible(menu, true);
    }

    @Test
    public void backOpensExitDialogNoClosesYesOpensMoreApps() {
        Menuscreen menu = menu();
        Renderer.tap(240, 360);
        Renderer.seconds(0.6);
        Table info = field(menu, "infotable");
        // Back while the info panel is open swaps it for the exit dialog. Its child 1 closes the
        // dialog, and its child 0 opens MoreApps and finishes the launcher.
        Renderer.back();
        Renderer.seconds(1);
        assertNull("the dialog takes the open panel away", info.getStage());
        tap(GameRun.<Table>field(menu, "table").getChildren().get(1));
        assertMenuButtonsVisible(menu, true);

        Renderer.back();
        Renderer.seconds(1);
        Table dialog = field(menu, "table");
        assertTrue(dialog.getStage() != null);
        assertMenuButtonsVisible(menu, false);

        tap(dialog.getChildren().get(1));
        assertNull(dialog.getStage());
        assertMenuButtonsVisible(menu, true);

        Renderer.back();
        Renderer.seconds(1);
        dialog = field(menu, "table");
        assertMenuButtonsVisible(menu, false);
        tap(dialog.getChildren().get(0));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void shareSendsStoreLinkAsText() {
        menu();
        Renderer.tap(425, 705);
        Intent sent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.rallador.racing.games.Bikes",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensMarketPageOrFallsBackToWebPage() {
        menu();
        ShadowActivity activity = shadowOf(launcher);
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. With only an http handler, the market page fails and the web
        // page opens; once a market handler exists, the market page opens.
        shadowOf(launcher.getApplication()).checkActivities(true);
        handle("http", "browser");
        Renderer.tap(360, 255);
        assertEquals("http://play.google.com/store/apps/details?id=com.rallador.racing.games.Bikes",
                activity.getNextStartedActivity().getDataString());

        handle("market", "store");
        Renderer.tap(360, 255);
        assertEquals("market://details?id=com.rallador.racing.games.Bikes",
                activity.getNextStartedActivity().getDataString());
    }

    private void handle(String scheme, String packageName) {
        // Registers a component named after packageName with a VIEW filter, so that intents with
        // the given scheme resolve.
        ComponentName component = new ComponentName(packageName, packageName + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(component);
        try {
            shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // The checked exception is wrapped, so setup failures fail the test.
            throw new AssertionError(e);
        }
    }
}
