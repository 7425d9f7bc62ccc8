/*
 * Plays seeded races up to a crash, which is detected when the hit sound is played once more. It
 * then checks the saved last, best and top-ten scores, the game-over table, the interstitial's
 * load-then-show order, and the restart and menu buttons. Two further tests call the score-storing
 * methods directly.
 */
package com.rallador.racing.games.Bikes.Screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.android.gms.ads.InterstitialAd;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.GameRun;
import com.rallador.racing.games.Bikes.Object.Soundtest;

import org.junit.Test;

import stubs.Renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameOverScreenTest extends GameRun {
    /** With this seed the first enemy comes down on the bike in the road's middle. */
    static final long ENEMY_ON_BIKE = 1;

    /**
     * The seed is set before the race screen appears, so the enemies repeat on every run. The loop
     * allows up to 300 frames for exactly one new hit play.
     */
    private int crash(SoundRecord hit) {
        MathUtils.random.setSeed(ENEMY_ON_BIKE);
        GameScreen race = until(GameScreen.class);
        int plays = hit.plays;
        for (int i = 0; i < 300 && hit.plays == plays; i++) Renderer.frames(1);
        assertEquals(plays + 1, hit.plays);
        int score = GameScreenTest.score(race);
        tilt(5);
        return score;
    }

    @Test
    public void crashSavesScoreThenGameOverRestartsAndReturnsToMenu() {
        launch();
        startGame();
        // The recorder is installed before the race, so the hit sound of the crash is counted.
        SoundRecord hit = new SoundRecord(Soundtest.soundmanage, "hitsound");
        InterstitialAd ad = field(launcher, "adMobInterstitial");
        Renderer.tap(240, 645);
        int score = crash(hit);
        assertTrue(score > 0);
        assertEquals(score, prefs().getInteger("score", -1));
        assertEquals(score, prefs().getInteger("maxscore", -1));

        GameOverScreen over = until(GameOverScreen.class);
        Table table = field(over, "table");
        int shown = Integer.parseInt(((Label) table.getChildren().get(0)).getText().toString());
        // The first label of the table shows the highest stored score, score10, which can be
        // higher than this race's score.
        assertTrue(shown >= score);
        assertEquals(shown, prefs().getInteger("score10", -1));
        // The first game over loads the interstitial, and the next one shows it, which leaves it
        // unloaded.
        assertTrue("the first request loads the interstitial", ad.isLoaded());

        tilt(0);
        Renderer.seconds(2);
        tap(GameRun.<Actor>field(over, "restart"));
        crash(hit);
        over = until(GameOverScreen.class);
        assertFalse("a later request shows it", ad.isLoaded());

        Renderer.seconds(2);
        tap(GameRun.<Actor>field(over, "menu"));
        until(Menuscreen.class);
    }

    @Test
    public void topTenStaysAscendingTakesOnlyHigherScoresAndNoDuplicates() {
        launch();
        startGame();
        GameOverScreen store = GameOverScreen.getInstance();
        // This stores 100, 90 and so on down to 10, which gives ten ascending slots, 10 up to 100.
        for (int score = 100; score >= 10; score -= 10) {
            store.Gamescorestore(score);
        }
        // 50 is already stored, so it changes nothing; 5 is below the lowest slot, 10, so it
        // changes nothing. 75 enters, and 10 drops out.
        store.Gamescorestore(50);
        store.Gamescorestore(5);
        store.Gamescorestore(75);
        int[] expected = {20, 30, 40, 50, 60, 70, 75, 80, 90, 100};
        for (int i = 0; i < 10; i++) {
            assertEquals("score" + (i + 1), expected[i], prefs().getInteger("score" + (i + 1), -1));
        }
    }

    @Test
    public void submitscoreKeepsTheLastScoreAndRaisesTheBestOnly() {
        launch();
        startGame();
        // score always keeps the last submission, while maxscore rises only: 120 then 90 leaves 90
        // and 120, and 150 then raises maxscore to 150.
        GameManager.getInstance().submitscore(120);
        GameManager.getInstance().submitscore(90);
        assertEquals(90, prefs().getInteger("score", -1));
        assertEquals(120, prefs().getInteger("maxscore", -1));
        GameManager.getInstance().submitscore(150);
        assertEquals(150, prefs().getInteger("maxscore", -1));
    }
}
