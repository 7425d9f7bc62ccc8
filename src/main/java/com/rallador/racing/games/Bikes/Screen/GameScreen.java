/*
 * Runs one round of the bicycle game. The player's bicycle, the enemies, the score and the
 * background are scene2d actors on one stage, and render acts and draws them before checking the
 * game rules. GameManager's state gates those rules: pause sets PAUSE and resume sets RESUME, and
 * the constructor calls resume so play starts at once. While play runs, enemies spawn on a timer
 * and are removed once they pass the bottom. A collision submits the score and, one second later,
 * hands over to GameOverScreen. The BACK key, caught by the stage subclass, opens a pause table
 * whose buttons resume play or return to the menu.
 */
package com.rallador.racing.games.Bikes.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.GameAssetMange.Stategame;
import com.rallador.racing.games.Bikes.Object.BicycleEnemy;
import com.rallador.racing.games.Bikes.Object.GameBack;
import com.rallador.racing.games.Bikes.Object.Highscore;
import com.rallador.racing.games.Bikes.Object.Message;
import com.rallador.racing.games.Bikes.Object.PlayBicycle;
import com.rallador.racing.games.Bikes.Object.Score;
import com.rallador.racing.games.Bikes.Object.Soundtest;

import java.util.Iterator;

/*
The game play screen.
clear the screen by using glClear method
state of game is kept by the GameManager class
we check if we get high score and notify the player using highscore class.
while the screen is touched an enemy bicycle comes every 1.5 sec, otherwise every 2.2 sec
enemy bicycles that leave the screen are dropped from the list
then if bicycle and bicycleEnemy overlap the game is over
 */


public class GameScreen implements Screen {
    OrthographicCamera camera;
    Viewport viewport;
    private Array<BicycleEnemy> bicycleenemys;
    private GameBack gameback;
    private Score score;
    private PlayBicycle playbicycle;
    private long lastEnemyTime;
    /**
     * Tracks whether the pause table is open; BACK builds a table only while this is true, so
     * pressing it again while paused adds nothing.
     */
    private boolean running = true;

    private BicycleEnemy bicycleEnemy;
    private Table table;
    private Message msg;
    private Highscore highscore;
    private Soundtest soundtest;
    private static final String SOUND_ON_PREFERENCE = "on";

    /**
     * These flags stop the per-frame checks in render from adding a new actor on every frame while
     * their condition holds.
     */
    private boolean messageReady = true;
    private boolean highscoreReady = true;
    /**
     * Score of the next milestone message: 100, then 500, 900 and so on.
     */
    private int nextMessageScore = 100;

    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    /**
     * Read once when the screen is built, so it holds the best score from before this round.
     */
    int maxscore = getPreferences().getInteger(MAX_SCORE_PREFERENCE, 0);
    private float starttime;

    private Stage stage = new Stage() {

        @Override
        public boolean keyDown(int keyCode) {

            if (keyCode == Input.Keys.BACK) {
                if (running) {
                    running = false;
                    //This is the background table image
                    Drawable background = new TextureRegionDrawable(new TextureRegion(Assetmange.Gamepause));
                    Skin skin = new Skin();
                    skin.add("resume", Assetmange.resumebtn);
                    skin.add("resume1", Assetmange.resumebtn1);
                    skin.add("menu", Assetmange.menubtn);
                    skin.add("menu1", Assetmange.menubtn1);

                    //Resume Button in game...!!
                    ImageButton.ImageButtonStyle resumebuttonstyle = new ImageButton.ImageButtonStyle();
                    resumebuttonstyle.up = skin.newDrawable("resume");
                    resumebuttonstyle.down = skin.newDrawable("resume1");
                    ImageButton Resume = new ImageButton(resumebuttonstyle);

                    Resume.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Resume undoes the pause step by step: the flag, the sound, the
                            // GameManager state, then the table.
                            running = true;
                            Bicyclesound(true);
                            resume();
                            //table is not visible when hitresume function on..!!
                            table.setVisible(false);
                        }
                    });

                    //Menu Button in game...!!
                    ImageButton.ImageButtonStyle menubuttonstyle = new ImageButton.ImageButtonStyle();
                    menubuttonstyle.up = skin.newDrawable("menu");
                    menubuttonstyle.down = skin.newDrawable("menu1");
                    ImageButton Menu = new ImageButton(menubuttonstyle);
                    Menu.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Stops the bicycle sound before switching, so it does not keep
                            // playing over the menu.
                            soundtest.getsoundmange().stopsound();
                            ((Game) Gdx.app.getApplicationListener()).setScreen(new Menuscreen());
                            // Frees this screen's stage; the screen is no longer rendered once
                            // setScreen has replaced it.
                            dispose();
                            table.setVisible(false);

                        }
                    });
                    table = new Table();
                    table.setSize(350, 450);
                    table.center();
                    table.setBackground(background);
                    table.add(Resume).width(120).padTop(40);
                    table.row();
                    table.add(Menu).width(120).padTop(50);
                    table.center();
                    // Slides the table to (80, 200) over half a second; stage.act plays this, and
                    // render keeps calling it while paused.
                    table.addAction(Actions.moveTo(80, 200, .5f));
                    // Points input back at this stage so the new buttons receive touches.
                    Gdx.input.setInputProcessor(stage);
                    stage.addActor(table);
                    // Sets GameManager's state to PAUSE, which render checks before spawning
                    // enemies and testing collisions.
                    pause();
                    Bicyclesound(false);

                }
                return super.keyDown(keyCode);
            }
            return super.keyDown(keyCode);
        }

    };


    public GameScreen() {
        Gdx.input.setInputProcessor(stage);
        // With this set, BACK reaches the stage's keyDown override and is not handled by the
        // platform.
        Gdx.input.setCatchBackKey(true);
        resume();
        GameWorld();
        GameManager.getInstance().hidebannerAd();
    }
    private void GameWorld() {
        //Intilsied the gameback class for background work
        gameback = new GameBack();
        // Action In stag table
        stage.addActor(gameback);

        // Added after gameback, so the stage draws the bicycle over the background; it starts at
        // (200, 40), near the bottom.
        playbicycle = new PlayBicycle(new Vector2(200, 40));
        stage.addActor(playbicycle);
        // Each enemy lives both in this list, which render checks, and in the stage, which draws
        // it; removing one must update both.
        bicycleenemys = new Array<BicycleEnemy>();
        score = new Score();
        stage.addActor(score);
        soundtest = new Soundtest();
        Bicyclesound(true);
    }

    public Preferences getPreferences() {

        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The stage keeps acting and drawing while paused; only the rule checks below depend on
        // the state.
        stage.act(delta);
        stage.draw();


        Stategame state = GameManager.getInstance().getGameState();
        if (state != Stategame.PAUSE) {
                //condition is use for display highscore label
                if (score.getScore() != 0 && score.getScore() == maxscore) {
                    HighscoreLabel();
                }
                //message at score 100 and then every 400 more..!!
                if (score.getScore() == nextMessageScore) {
                    Messagepass();
                }
                if (Gdx.input.isTouched()) {
                    // Compares nanoseconds against 1.5E9, so a new enemy comes at most every 1.5
                    // seconds while the screen is touched; the idle branch uses 2.2 seconds.
                    if (TimeUtils.nanoTime() - lastEnemyTime > 1.5E09F) {
                        EnemyBicycle();
                    }

                    Iterator<BicycleEnemy> iter = bicycleenemys.iterator();
                    while (iter.hasNext()) {
                        BicycleEnemy bicycleenemy = iter.next();
                        // An enemy counts as gone once its top edge is at or below y 0.
                        if (bicycleenemy.getBounds().y + bicycleenemy.getHeight() <= 0) {
                            // Removing the enemy from both the list and the stage stops it from
                            // being checked or drawn again.
                            iter.remove();
                            bicycleenemy.remove();
                        }
                        // On a hit the enemy is removed, the hit sound plays, the stage fades out
                        // and back in over two seconds, and the screen change is scheduled.
                        if (bicycleenemy.getBounds().overlaps(playbicycle.getBounds())) {
                            iter.remove();
                            bicycleenemy.remove();
                            soundtest.getsoundmange().playHitsound();
                            stage.addAction(Actions.sequence(Actions.fadeOut(1), Actions.fadeIn(1)));
                            GameManager.getInstance().submitscore(score.getScore());
                            // The one-second delay lets the hit feedback play before GameOverGame
                            // swaps screens.
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    GameOverGame();
                                }
                            }, 1f);
                        }
                    }
                } else {
                    if (TimeUtils.nanoTime() - lastEnemyTime > 2.2E09F) {
                        EnemyBicycle();
                    }

                    // Same checks as the touched branch; only the spawn interval differs.
                    Iterator<BicycleEnemy> iter = bicycleenemys.iterator();
                    while (iter.hasNext()) {
                        BicycleEnemy bicycleenemy = iter.next();
                        if (bicycleenemy.getBounds().y + bicycleenemy.getHeight() <= 0) {
                            iter.remove();
                            bicycleenemy.remove();
                        }
                        if (bicycleenemy.getBounds().overlaps(playbicycle.getBounds())) {
                            iter.remove();
                            bicycleenemy.remove();
                            soundtest.getsoundmange().playHitsound();
                            stage.addAction(Actions.sequence(Actions.fadeOut(1), Actions.fadeIn(1)));
                            GameManager.getInstance().submitscore(score.getScore());
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    GameOverGame();
                                }
                            }, 1f);
                        }
                    }
                }
        }
    }
    private void EnemyBicycle() {
        // Here Generate the random value for enemybicycle
        //select the start height...//
        int pick = MathUtils.random(0, 1);
        float ypos = 0;
        if (pick == 0) {
            ypos = Assetmange.GameHeight;
        }
        if (pick == 1) {
            ypos = 750;
        }
        int xpos = MathUtils.random(100, 360);

        // Each enemy receives the player's getTime value as it is when the enemy spawns.
        bicycleEnemy = new BicycleEnemy(xpos, ypos, playbicycle.getTime());
        bicycleenemys.add(bicycleEnemy);
        stage.addActor(bicycleEnemy);
        // Resetting the stamp here spaces spawns by the interval that render checks.
        lastEnemyTime = TimeUtils.nanoTime();
    }

    private void HighscoreLabel() {
        //this function is use for create the label and image
        //a Timer task allows the label again after 3 sec
        if (highscoreReady) {
            highscore = new Highscore();
            stage.addActor(highscore);
            highscoreReady = false;
        }
        // A task is scheduled on every call, not just when a label is added; each sets the flag
        // back after 3 seconds, so another label can follow 3 seconds after the first call if the
        // condition still holds.
        Timer.schedule(new Timer.Task() {

            @Override
            public void run() {
                highscoreReady = true;

            }
        }, 3f);
    }

    private void Messagepass() {
        // messageReady keeps one message per threshold; because nextMessageScore moves ahead by
        // 400, equality is not met again until the next threshold.
        if (messageReady) {
            msg = new Message();
            stage.addActor(msg);
            messageReady = false;
            nextMessageScore += 400;
            // next message after 400 more points
        }
        // Each call also schedules a 5-second reset; since the threshold has already moved, the
        // next message needs both the reset and the next threshold.
        Timer.schedule(new Timer.Task() {

            @Override
            public void run() {
                messageReady = true;

            }
        }, 5f);
    }


    @Override
    public void resize(int width, int height) {

        camera = new OrthographicCamera(Assetmange.GameWidth, Assetmange.GameHeight);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        // FitViewport keeps the GameWidth by GameHeight aspect ratio and adds bars when the window
        // shape differs.
        viewport = new FitViewport(Assetmange.GameWidth, Assetmange.GameHeight, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();
    }

    @Override
    public void pause() {

        // libGDX also calls this when the app loses focus, so the rules stop while the app is in
        // the background.
        GameManager.getInstance().setGameState(Stategame.PAUSE);
    }

    @Override
    public void resume() {

        // Reached from the constructor, from the Resume button, and from libGDX when the app
        // returns.
        GameManager.getInstance().setGameState(Stategame.RESUME);
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

        stage.dispose();

    }

    private void Bicyclesound(boolean state) {

        // Sound plays only when asked and the "on" preference is true, and an unset preference
        // counts as true; every other case stops it.
        if (state && getPreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            soundtest.getsoundmange().playsound();
        } else {
            soundtest.getsoundmange().stopsound();
        }


    }

    private void GameOverGame() {
        // The score goes to the shared instance first, because the new GameOverScreen builds its
        // label from the static score in its constructor.
        GameOverScreen.getInstance().Gamescorestore(score.getScore());
        GameManager.getInstance().interstitialAd();
        soundtest.getsoundmange().stopsound();
        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameOverScreen());
        // Frees only this screen's stage; the sound was already stopped above.
        dispose();


    }
}
