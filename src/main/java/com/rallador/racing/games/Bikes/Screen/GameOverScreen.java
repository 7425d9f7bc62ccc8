/*
 * Shows the end-of-run screen and keeps a stored table of the ten best scores. Gamescorestore
 * merges a finished score into the preference keys score1 to score10 and sets the static score. A
 * new screen reads that score once, in its constructor, to build its label, so the score must be
 * stored before the screen is created. The constructor builds the scene2d layout and sends input
 * to the stage. render draws the road with a SpriteBatch, then acts and draws the stage on top.
 * Each button runs a short fade, then replaces the screen and disposes this one's batch and stage.
 */
package com.rallador.racing.games.Bikes.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
Game over screen.
1. The SpriteBatch draws the road and the side lines.
2. Two ImageButtons, restart and menu, get a ChangeListener each.
3. A Label with the score is put into the Table.
4. The stage acts and draws after the batch, for the touch events.
 */


public class GameOverScreen implements Screen {

    /**
     * Created when the class is first loaded, so the first getInstance call also runs the
     * constructor: it makes a SpriteBatch and stage and points input at that stage until a later
     * screen takes input over.
     */
    private static GameOverScreen overInstance = new GameOverScreen();
    Texture road;
    //sideline
    Texture line;
    //This region is use for to flip in X +/- axis.
    TextureRegion side1;
    /**
     * Same texture as side1 but flipped horizontally in OverLabel, so the right border mirrors the
     * left one.
     */
    TextureRegion side2;
    private Table table;
    /**
     * Static, so a value set through the shared instance is seen by every instance; the label
     * reads it only when an instance is built.
     */
    private static int score;
    SpriteBatch batch;
    OrthographicCamera camera;
    Viewport viewport;
    Skin skin;
    //To handel imagebutton
    private ImageButton restart;
    private ImageButton menu;

    public GameOverScreen() {
        batch = new SpriteBatch();
        OverLabel();
    }

    public static GameOverScreen getInstance() {
        return overInstance;
    }

    /**
     * Field initializers run before the constructor body, so this stage already exists when
     * OverLabel adds actors and hands it input, even though it is declared below the constructor.
     */
    Stage stage = new Stage();

    /**
     * Example: stored scores (ascending) 0,0,0,0,0,0,0,0,40,90 and a new score of 55. 55 is not
     * stored yet and beats the lowest 0, so slot 0 becomes 55 and sorting gives
     * 0,0,0,0,0,0,0,40,55,90. A score equal to a stored one, or not above the lowest, leaves the
     * table as it was.
     */
    public void Gamescorestore(int newScore) {
        score = newScore;
        //create List and load all score and store it..!!
        int scorecheck = 0;
        List<Integer> Mlist = new ArrayList<Integer>();
        //add all value general list
        Mlist.add(getPreferences().getInteger("score1", 0));
        Mlist.add(getPreferences().getInteger("score2", 0));
        Mlist.add(getPreferences().getInteger("score3", 0));
        Mlist.add(getPreferences().getInteger("score4", 0));
        Mlist.add(getPreferences().getInteger("score5", 0));
        Mlist.add(getPreferences().getInteger("score6", 0));
        Mlist.add(getPreferences().getInteger("score7", 0));
        Mlist.add(getPreferences().getInteger("score8", 0));
        Mlist.add(getPreferences().getInteger("score9", 0));
        Mlist.add(getPreferences().getInteger("score10", 0));
        //check that score is present or note
        for (int i = 0; i < 10; i++) {
            if (Mlist.get(i) == score) {
                scorecheck = 1;
            }
        }
        //logic for checkting score store...!!
        if (Mlist.get(0) < score && scorecheck == 0) {
            Mlist.set(0, score);
        }
        //sort list ascending so the lowest score is in first position
        Collections.sort(Mlist);
        //Create the java prefrences
        Preferences prefs = getPreferences();
        //Loop is use store all value  in prefrenfes
        for (int i = 0; i < 10; i++) {
            // Keys score1 to score10 map to indexes 0 to 9, so score1 holds the lowest and score10
            // the highest; each put is flushed at once.
            if (i == 0) {
                prefs.putInteger("score1", Mlist.get(0));
                prefs.flush();
            }
            if (i == 1) {
                prefs.putInteger("score2", Mlist.get(1));
                prefs.flush();
            }
            if (i == 2) {
                prefs.putInteger("score3", Mlist.get(2));
                prefs.flush();
            }
            if (i == 3) {
                prefs.putInteger("score4", Mlist.get(3));
                prefs.flush();
            }
            if (i == 4) {
                prefs.putInteger("score5", Mlist.get(4));
                prefs.flush();
            }
            if (i == 5) {
                prefs.putInteger("score6", Mlist.get(5));
                prefs.flush();
            }
            if (i == 6) {
                prefs.putInteger("score7", Mlist.get(6));
                prefs.flush();
            }
            if (i == 7) {
                prefs.putInteger("score8", Mlist.get(7));
                prefs.flush();
            }
            if (i == 8) {
                prefs.putInteger("score9", Mlist.get(8));
                prefs.flush();
            }
            if (i == 9) {
                prefs.putInteger("score10", Mlist.get(9));
                prefs.flush();
            }

        }
    }

    /**
     * Reads Assetmange's static textures, so they must be loaded before any instance is built.
     */
    private void OverLabel() {
        road = Assetmange.road;
        line = Assetmange.sideline;
        side1 = new TextureRegion(line);
        side2 = new TextureRegion(line);
        side2.flip(true, false);
        GameOverlabel();
        // Sends touches to this stage so the buttons respond; the screen constructed last receives
        // input.
        Gdx.input.setInputProcessor(stage);
    }

    private void GameOverlabel() {
        Drawable background = new TextureRegionDrawable(new TextureRegion(Assetmange.Gameover));
        //Layout Gameover
        skin = new Skin();
        //Add texture Into the skin
        skin.add("restart", Assetmange.restartbtn);
        skin.add("menu", Assetmange.menubtn);
        skin.add("restart1", Assetmange.restartbtn1);
        skin.add("menu1", Assetmange.menubtn1);
        //implement restart button
        ImageButton.ImageButtonStyle rebtn = new ImageButton.ImageButtonStyle();
        rebtn.up = skin.newDrawable("restart");
        rebtn.down = skin.newDrawable("restart1");
        restart = new ImageButton(rebtn);
        restart.setPosition(120, 220);
        restart.addAction(Actions.sequence(Actions.alpha(2, 2)));
        restart.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                restart.addAction(Actions.sequence(Actions.fadeIn(1)));
                menu.addAction(Actions.sequence(Actions.fadeIn(1)));
                // The screen switch runs inside the table's action sequence after a one-second
                // alpha step, so it happens during a later stage.act and not inside the click
                // handler.
                table.addAction(Actions.sequence(Actions.alpha(1, 1), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                        // Frees this screen's batch and stage; the screen is not rendered again
                        // once setScreen has replaced it.
                        dispose();

                    }
                })));

            }


        });

        //implement menu button
        ImageButton.ImageButtonStyle menustyle = new ImageButton.ImageButtonStyle();
        menustyle.up = skin.newDrawable("menu");
        menustyle.down = skin.newDrawable("menu1");
        menu = new ImageButton(menustyle);
        menu.setPosition(250, 220);
        menu.addAction(Actions.sequence(Actions.alpha(2, 2)));
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                menu.addAction(Actions.sequence(Actions.fadeIn(1)));
                restart.addAction(Actions.sequence(Actions.fadeIn(1)));
                // Here the alpha step runs in parallel with a one-second fade-in, so the switch to
                // the menu still comes after about one second.
                table.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1, 1), Actions.sequence(Actions.fadeIn(1))), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new Menuscreen());
                        dispose();
                    }
                })));

            }
        });


        Label.LabelStyle labelstyle = new Label.LabelStyle(Assetmange.bitmapFont, Color.WHITE);
        // The text is fixed from the static score at construction; later changes to score do not
        // update this label.
        Label Scorelabel = new Label("" + score, labelstyle);

        table = new Table();
        table.center();
        // Sizes and positions are in world units of the GameWidth by GameHeight viewport set up in
        // resize.
        table.setSize(350, 400);
        table.setPosition(68, 200);
        table.background(background);
        // This first row only adds 80 units of padding, which pushes the score row lower on the
        // background.
        table.row().pad(80);
        table.row();
        table.add(Scorelabel).padTop(50);
        // The stage draws actors in the order they are added, so the buttons appear on top of the
        // table.
        stage.addActor(table);
        stage.addActor(restart);
        stage.addActor(menu);


    }

    public Preferences getPreferences() {

        // GameScreen opens the same preferences store, so both screens share its keys.
        return Gdx.app.getPreferences("preferences");
    }


    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // camera is created in resize, which Game.setScreen calls before the first render.
        batch.setProjectionMatrix(camera.combined);
        // The road covers x 80 to 480 and the right line x 400 to 480; it is drawn after the road,
        // so it covers the road's right edge.
        batch.begin();
        {
            //draw background-road scene
            batch.draw(road, 80, 0, 400, Assetmange.GameHeight);
            //draw background-first line side of road
            batch.draw(side1, 0, 0, 80, Assetmange.GameHeight);
            //draw background-second line side of road
            batch.draw(side2, 400, 0, 80, Assetmange.GameHeight);
        }
        batch.end();
        // The stage is drawn after batch.end, so the two batches never run at once and the UI
        // draws over the road.
        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {

        // Centring the camera makes (0,0) the bottom-left corner for both the batch and the stage.
        camera = new OrthographicCamera(Assetmange.GameWidth, Assetmange.GameHeight);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        // Stretch scaling fills the window without keeping the aspect ratio.
        viewport = new ScalingViewport(Scaling.stretch, Assetmange.GameWidth, Assetmange.GameHeight, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();

    }

    @Override
    public void pause() {


    }

    @Override
    public void resume() {


    }

    @Override
    public void hide() {


    }

    @Override
    public void dispose() {
        // The skin only holds Assetmange's shared textures, so it is not disposed here.
        batch.dispose();
        stage.dispose();
    }


}
