/*
 * Drives races with a fixed random seed. With ENEMIES_RIGHT and tilt(5), the bike stays at the
 * left edge, clear of the first enemies, so a race can run long. race() needs an app that launch()
 * has already started, and play() does both. The tests cover the race sound, steering limits, the
 * boost while held, the high-score banner and messages without new textures, later spawn speed,
 * and pausing.
 */
package com.rallador.racing.games.Bikes.Screen;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.GameAssetMange.Stategame;
import com.rallador.racing.games.Bikes.GameRun;
import com.rallador.racing.games.Bikes.Object.BicycleEnemy;
import com.rallador.racing.games.Bikes.Object.Highscore;
import com.rallador.racing.games.Bikes.Object.Message;
import com.rallador.racing.games.Bikes.Object.PlayBicycle;
import com.rallador.racing.games.Bikes.Object.Score;
import com.rallador.racing.games.Bikes.Object.Soundtest;

import org.junit.Test;

import stubs.Renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class GameScreenTest extends GameRun {
    /** With this seed none of the first twenty enemies comes down left of x 130, on a bike tilted to the left edge. */
    static final long ENEMIES_RIGHT = 4;

    SoundRecord bikeSound;

    GameScreen play(long seed) {
        launch();
        return race(seed);
    }

    /** From the launched app's first frame, plays a race whose enemies come from the seed. */
    GameScreen race(long seed) {
        startGame();
        // The recorder replaces the race sound before the tap, so the sound started when the race
        // begins is seen.
        bikeSound = new SoundRecord(Soundtest.soundmanage, "racesound");
        // The seed is set before the race screen is awaited, so the enemy spawns follow it.
        MathUtils.random.setSeed(seed);
        Renderer.tap(240, 645);
        GameScreen race = until(GameScreen.class);
        Renderer.frames(2);
        return race;
    }


    static int score(GameScreen race) {
        return GameRun.<Score>field(race, "score").getScore();
    }

    static Array<BicycleEnemy> enemies(GameScreen race) {
        return field(race, "bicycleenemys");
    }

    @Test
    public void playFadesIntoRaceThatSpawnsScoresAndSteers() {
        GameScreen race = play(ENEMIES_RIGHT);
        // The banner is hidden for the race.
        assertEquals(View.GONE, GameRun.<View>field(launcher, "mAdView").getVisibility());
        assertTrue(bikeSound.playing);
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
        BicycleEnemy enemy = enemies(race).first();
        float top = enemy.getBounds().y;
        PlayBicycle bike = field(race, "playbicycle");

        tilt(5);
        Renderer.seconds(0.3);
        // A positive tilt moves the bike to the left, below x 200 within 0.3 s.
        assertTrue(bike.getBounds().x < 200);
        assertTrue(enemy.getBounds().y < top);
        assertTrue(score(race) > 0);
    }

    @Test
    public void bikeSoundStaysOffWhenStoredOff() {
        launch();
        prefs().putBoolean("on", false).flush();
        race(ENEMIES_RIGHT);
        assertFalse(bikeSound.playing);
    }

    @Test
    public void tiltStopsTheBikeAtTheRoadsEdges() {
        GameScreen race = play(ENEMIES_RIGHT);
        PlayBicycle bike = field(race, "playbicycle");
        tilt(-5);
        Renderer.seconds(0.3);
        float right = bike.getBounds().x + bike.getBounds().width;
        // Tilted right, the bike stops with its right edge between 400 and 420. Tilted left, it
        // stops with its left x between 40 and 60.
        assertTrue("right edge " + right, right >= 400 && right < 420);
        tilt(5);
        Renderer.seconds(0.5);
        assertTrue("left edge " + bike.getBounds().x, bike.getBounds().x <= 60 && bike.getBounds().x > 40);
    }

    @Test
    public void holdingMakesEnemiesFallAndScoreGrowFaster() {
        GameScreen race = play(ENEMIES_RIGHT);
        tilt(5);
        BicycleEnemy enemy = enemies(race).first();
        Score score = field(race, "score");
        float y = enemy.getBounds().y;
        int points = score.getScore();
        Renderer.seconds(0.5);
        float freeFall = y - enemy.getBounds().y;
        int freeGain = score.getScore() - points;

        // Only a down event is sent, so the touch stays held. Over the same 0.5 s, enemies must
        // then fall more than 1.4 times the distance they fell without it.
        Renderer.touch(MotionEvent.ACTION_DOWN, 240, 400);
        Renderer.frames(1);
        y = enemy.getBounds().y;
        points = score.getScore();
        Renderer.seconds(0.5);
        assertTrue(y - enemy.getBounds().y > freeFall * 1.4f);
        assertTrue(score.getScore() - points > freeGain);
    }

    @Test
    public void highScoreBannerAtStoredBestAndMessageAtHundred() {
        launch();
        // The best score is stored before the race, so the banner appears when the score reaches
        // 40. The message comes at 100, after which the next message is set for 500.
        prefs().putInteger("maxscore", 40).flush();
        GameScreen race = race(ENEMIES_RIGHT);
        // The texture count is taken before the banner, message and new enemies appear, and it is
        // compared at the end.
        int textures = Texture.getNumManagedTextures();
        Stage stage = field(race, "stage");
        tilt(5);
        Renderer.touch(MotionEvent.ACTION_DOWN, 240, 400);
        untilScore(race, 40);
        assertTrue(has(stage, Highscore.class));
        assertFalse(has(stage, Message.class));
        untilScore(race, 100);
        assertTrue(has(stage, Message.class));
        assertEquals(500, (int) GameRun.<Integer>field(race, "nextMessageScore"));
        Renderer.fastForward(4.1);
        assertFalse("the message leaves the stage after its rise", has(stage, Message.class));
        assertEquals("enemies, banner and message load no textures of their own", textures, Texture.getNumManagedTextures());
    }

    @Test
    public void longRaceSpeedsUpNewEnemiesAndTheHeldBoostFallsBackOnRelease() {
        GameScreen race = play(ENEMIES_RIGHT);
        Score score = field(race, "score");
        tilt(5);
        Renderer.touch(MotionEvent.ACTION_DOWN, 240, 400);
        Renderer.fastForward(40);
        // After 40 s held, scoreRate is 171; it falls within 5 frames of release.
        assertEquals(171, (int) GameRun.<Integer>field(score, "scoreRate"));
        Renderer.touch(MotionEvent.ACTION_UP, 240, 400);
        Renderer.frames(5);
        assertTrue(GameRun.<Integer>field(score, "scoreRate") < 171);

        Renderer.fastForward(25);
        long spawn = field(race, "lastEnemyTime");
        // A change in lastEnemyTime marks a new spawn, and bicycleEnemy then holds that newest
        // enemy.
        for (int i = 0; i < 300 && GameRun.<Long>field(race, "lastEnemyTime") == spawn; i++) Renderer.frames(1);
        BicycleEnemy fresh = field(race, "bicycleEnemy");
        Renderer.frames(1);
        float y = fresh.getBounds().y;
        Renderer.frames(20);
        // A ratio of 5 means the enemy fell about 5 × 130 × 20 × 0.016 = 208 units in 20 frames,
        // with 4.7 to 5.3 allowed.
        assertEquals("untouched speed after a minute", 5, (y - fresh.getBounds().y) / (130 * 20 * 0.016f), 0.3);
    }

    static void untilScore(GameScreen race, int points) {
        // The score must stop exactly on points within 1500 frames. The extra frame lets the stage
        // show whatever that score adds.
        for (int i = 0; i < 1500 && score(race) < points; i++) Renderer.frames(1);
        assertEquals(points, score(race));
        Renderer.frames(1);
    }

    static boolean has(Stage stage, Class<? extends Actor> type) {
        for (Actor actor : stage.getActors()) {
            if (type.isInstance(actor)) return true;
        }
        return false;
    }

    @Test
    public void backPausesResumeContinuesAndMenuLeaves() {
        GameScreen race = play(ENEMIES_RIGHT);
        tilt(5);
        Renderer.back();
        Renderer.seconds(0.6);
        assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
        assertFalse(bikeSound.playing);
        Table panel = field(race, "table");
        int points = score(race);
        int count = enemies(race).size;
        float y = enemies(race).first().getBounds().y;
        // While paused for 2.5 s, the score, the enemy count and the first enemy's position stay
        // the same.
        Renderer.seconds(2.5);
        assertEquals(points, score(race));
        assertEquals(count, enemies(race).size);
        assertEquals(y, enemies(race).first().getBounds().y, 0);

        // The pause panel's first child resumes the race; its second child leads to the menu.
        tap(panel.getChildren().get(0));
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
        assertFalse(panel.isVisible());
        assertTrue(bikeSound.playing);
        Renderer.seconds(0.3);
        assertTrue(score(race) > points);

        Renderer.back();
        Renderer.seconds(0.6);
        Table again = field(race, "table");
        // Each pause builds a new table, so the old reference is not the one shown.
        assertNotSame(panel, again);
        assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
        tap(again.getChildren().get(1));
        assertTrue(screen() instanceof Menuscreen);
        assertFalse(bikeSound.playing);
    }
}
