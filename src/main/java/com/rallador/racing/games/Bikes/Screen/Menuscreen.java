/*
 * Builds and runs the game's main menu as a libGDX Screen whose Stage holds a background, six
 * image buttons and any panel or dialog that is open. The constructor reads the "preferences"
 * store, starts music if the music setting allows it, builds the buttons and asks GameManager for
 * a banner ad. The options, scores and info buttons each build a fresh panel table, hide the play,
 * option, score, info and rate buttons, and the panel's close button removes it and shows them
 * again; the share button stays visible throughout. The Stage subclass catches the back key to
 * open an exit dialog that also hides those buttons. Play fades the stage out, stops music,
 * switches to GameScreen and disposes this screen, while render and resize keep the stage drawn
 * and scaled.
 */
package com.rallador.racing.games.Bikes.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.Object.MenuBack;
import com.rallador.racing.games.Bikes.Object.MusicTest;
import com.rallador.racing.games.Bikes.Object.Soundtest;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Fields are shared by the Stage subclass and the button listeners, so the panels, the exit dialog
 * and the five main buttons can show and hide one another.
 */
public class Menuscreen implements Screen {
    OrthographicCamera camera;
    Viewport viewport;
    private MenuBack bg;
    /**
     * Each panel table is rebuilt on every opening, and the field keeps only the latest one so
     * that its close button and the exit dialog can remove it; table holds the exit dialog.
     */
    private Table Optiontable, bordtable, scoretable, infotable,table;
    Skin skin;
    private boolean exitDialogClosed=true;

//Game Buttons
    private ImageButton optionbtn, scorebordbtn, infobtn, ratebtn, sharebtn;
private ImageButton playbtn;

  /**
   * Subclassing Stage lets the back key be seen before normal dispatch to actors.
   */
  Stage stage=new Stage(){
      //Game Exit Dialog Pop_up
      @Override
      public boolean keyDown(int keycode) {
          // The exit dialog opens only while exitDialogClosed is true; it is cleared here so
          // repeated back presses do not stack more dialogs, and only the No button sets it back.
          if (keycode == Input.Keys.BACK && exitDialogClosed) {
              exitDialogClosed=false;
              // The dialog's background is the GameExit texture, with the two buttons laid over
              // it.
              TextureRegionDrawable trb = new TextureRegionDrawable(new TextureRegion(Assetmange.GameExit));
              // This replaces the skin built in Menuworld, so the panels opened after the exit
              // dialog add their drawables to this new skin instead.
              skin = new Skin();
              skin.add("yes", Assetmange.yesbtn);
              skin.add("yes1", Assetmange.yesbtn1);
              skin.add("no", Assetmange.nobtn);
              skin.add("no1", Assetmange.nobtn1);
              ImageButton.ImageButtonStyle yesbtnstyle = new ImageButton.ImageButtonStyle();
              yesbtnstyle.up = skin.newDrawable("yes");
              yesbtnstyle.down = skin.newDrawable("yes1");
              ImageButton yesbutton = new ImageButton(yesbtnstyle);
              yesbutton.addListener(new ChangeListener() {
                  @Override
                  public void changed(ChangeEvent event, Actor actor) {
                      // Yes neither removes the dialog nor resets exitDialogClosed; it only calls
                      // GameManager's moreapps.
                      GameManager.getInstance().moreapps();
                  }
              });
              ImageButton.ImageButtonStyle nobtnstyle = new ImageButton.ImageButtonStyle();
              nobtnstyle.up = skin.newDrawable("no");
              nobtnstyle.down = skin.newDrawable("no1");
              ImageButton nobutton = new ImageButton(nobtnstyle);
              nobutton.addListener(new ChangeListener() {
                  @Override
                  public void changed(ChangeEvent event, Actor actor) {
                      // No is the only way out of the dialog: it re-arms the back key, removes the
                      // dialog and shows the five main buttons again.
                      exitDialogClosed=true;
                      table.remove();
                      playbtn.setVisible(true);
                      optionbtn.setVisible(true);
                      ratebtn.setVisible(true);
                      scorebordbtn.setVisible(true);
                      infobtn.setVisible(true);
                  }
              });
              table = new Table();
              // The dialog is 300 by 400 world units and is placed at the fixed point (96, 160) in
              // the viewport set up in resize.
              table.setSize(300, 400);
              table.center().padRight(15).padTop(10);
              table.setBackground(trb);
              table.row();
              table.add(yesbutton).width(120).padTop(40).padLeft(10);
              table.row();
              table.add(nobutton).width(120).padTop(35).padLeft(10);
              table.setX(96);
              table.setY(160);
              table.center();
              // The near-zero fadeOut makes the dialog start transparent before it fades in over
              // 0.8 seconds.
              table.addAction(sequence(fadeOut(0.0001f), fadeIn(0.8f),delay(0.3f)));
              addActor(table);
              // Share is not hidden here, so it stays usable while the dialog is up.
              playbtn.setVisible(false);
              optionbtn.setVisible(false);
              ratebtn.setVisible(false);
              scorebordbtn.setVisible(false);
              infobtn.setVisible(false);
              // A panel left open under the dialog would stay on screen behind the buttons that No
              // brings back, so the dialog closes it.
              if (Optiontable != null) Optiontable.remove();
              if (scoretable != null) scoretable.remove();
              if (infotable != null) infotable.remove();
          }
          // The event is passed on even after the dialog opens, so the stage's own key handling
          // still runs and its result is returned.
          return super.keyDown(keycode);
      }
  };

   /**
    * Preference key for the music setting, read in Musicon.
    */
   public static String MUSIC_ON_PREFERENCE = "On";

    // Game Getting preference

    Preferences preferences;

    private MusicTest musicTest;
    private Soundtest soundtest;

    /**
     * Preferences and the music and sound helpers must exist before Musicon and Menuworld run,
     * because both use them.
     */
    public Menuscreen() {
         // This is the same store that getPreferences opens by name, so scores and settings come
         // from one file.
         preferences=Gdx.app.getPreferences("preferences");
         musicTest= new MusicTest();
         soundtest=new Soundtest();

         // Music starts before the buttons are built, and the banner ad is requested only after
         // the menu exists.
         Musicon();
        Menuworld();
        GameManager.getInstance().bannerAd();
    }

//Music On At start of Game if enabled in preferences
    private void Musicon() {

        // Defaulting to true means music plays on a first run, before the key has ever been saved.
        if (preferences.getBoolean(MUSIC_ON_PREFERENCE,true)){

            musicTest.getOurInstance().Playonmusic();

        }
    }

    private void Menuworld() {
        // The background is added first, and the stage draws in the order actors were added, so it
        // sits behind every button.
        bg=new MenuBack();
        stage.addActor(bg);


       // Each button has an up image and a pressed image under a key with the digit doubled,
       // except share, which has only an up image.
       skin=new Skin();
       skin.add("b1",Assetmange.playbtn);
       skin.add("b11",Assetmange.playbtn1);
       skin.add("b2",Assetmange.optionbtn);
       skin.add("b22",Assetmange.optionbtn1);
       skin.add("b3",Assetmange.scorebtn);
       skin.add("b33",Assetmange.scorebtn1);
       skin.add("b4",Assetmange.infobtn);
       skin.add("b44",Assetmange.infobtn1);
       skin.add("b5",Assetmange.ratebtn);
       skin.add("b55",Assetmange.ratebtn1);
       skin.add("b6",Assetmange.sharebtn);

       // Game Button

        ImageButton.ImageButtonStyle playbtnstyle=new ImageButton.ImageButtonStyle();
        playbtnstyle.up=skin.getDrawable("b1");
        playbtnstyle.down=skin.getDrawable("b11");

        playbtn=new ImageButton(playbtnstyle);
        // The positions are in world units of the viewport built in resize, with the origin at the
        // bottom left.
        playbtn.setPosition(0,600);

        playbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // The whole stage fades over 1.5 seconds before the Runnable switches screens, so
                // the switch is deferred to a stage action rather than done in the click.
                stage.addAction(sequence(fadeOut(1.5f), run(new Runnable() {
                    @Override
                    public void run() {
                        musicTest.getOurInstance().Stopmusic();
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                        // Game.setScreen only hides the old screen, so this screen disposes its
                        // stage itself after the switch.
                        dispose();

                    }
                })));


            }
        });



        ImageButton.ImageButtonStyle optionbtnstyle=new ImageButton.ImageButtonStyle();
        optionbtnstyle.up=skin.newDrawable("b2");
        optionbtnstyle.down=skin.newDrawable("b22");

        optionbtn=new ImageButton(optionbtnstyle);
        optionbtn.setPosition(130,500);

        optionbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The panel is built first, then the main buttons are hidden so that they cannot
                // be pressed over it.
                OptionMenu();
                playbtn.setVisible(false);
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });

        ImageButton.ImageButtonStyle scorebordstyle=new ImageButton.ImageButtonStyle();
        scorebordstyle.up=skin.newDrawable("b3");
        scorebordstyle.down=skin.newDrawable("b33");

        scorebordbtn=new ImageButton(scorebordstyle);
        scorebordbtn.setPosition(130,410);
        scorebordbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Scorebord();
                playbtn.setVisible(false);
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });

        ImageButton.ImageButtonStyle infobtnstyle=new ImageButton.ImageButtonStyle();
        infobtnstyle.up=skin.newDrawable("b4");
        infobtnstyle.down=skin.newDrawable("b44");

        infobtn=new ImageButton(infobtnstyle);
    infobtn.setPosition(130,320);

        infobtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Infodialogbox();
                playbtn.setVisible(false);
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });


        ImageButton.ImageButtonStyle ratebtnstyle=new ImageButton.ImageButtonStyle();
        ratebtnstyle.up=skin.newDrawable("b5");
        ratebtnstyle.down=skin.newDrawable("b55");

        ratebtn=new ImageButton(ratebtnstyle);
        ratebtn.setPosition(280,220);

        ratebtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Rating only calls GameManager and leaves the menu as it is.
                GameManager.getInstance().ratelink();
            }
        });



        ImageButton.ImageButtonStyle sharebtnstyle=new ImageButton.ImageButtonStyle();
        sharebtnstyle.up=skin.newDrawable("b6");

        sharebtn=new ImageButton(sharebtnstyle);
        // The share button is sized explicitly to 50 by 50 and placed near the top, outside the
        // area the panels cover.
        sharebtn.setSize(50,50);
        sharebtn.setPosition(400,680);

        sharebtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().Appshare();
            }
        });



       stage.addActor(playbtn);
       stage.addActor(optionbtn);
       stage.addActor(scorebordbtn);
       stage.addActor(infobtn);
       stage.addActor(ratebtn);
        stage.addActor(sharebtn);
        // Stage takes input; back key is caught for the exit dialog
        Gdx.input.setInputProcessor(stage);
        // Without catching the back key, Android would handle BACK itself, and the stage's keyDown
        // would never open the exit dialog.
        Gdx.input.setCatchBackKey(true);

    }

// Info Image

    private void  Infodialogbox(){

        TextureRegionDrawable trb=new TextureRegionDrawable(new TextureRegion(Assetmange.Info_screen));
        // The close images are registered on whichever skin the field holds at the time, which is
        // the exit dialog's skin once that dialog has been opened.
        skin.add("close", Assetmange.closebtn);
        skin.add("close1", Assetmange.closebtn1);
        ImageButton.ImageButtonStyle sib=new ImageButton.ImageButtonStyle();
        sib.up=skin.newDrawable("close");
        sib.down=skin.newDrawable("close1");
        ImageButton btn=new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infotable.remove();
                playbtn.setVisible(true);
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });
        infotable = new Table();
        infotable.center();
        // A new Table is 0 by 0, so sizeBy grows it to exactly 400 by 500.
        infotable.sizeBy(400,500);
        infotable.background(trb);
        infotable.row().expand();
        infotable.add(btn).padLeft(5).padTop(15).bottom().size(80);

        // A new actor starts at (0, 0), so the panel slides from the bottom-left corner to (48,
        // 160) over half a second.
        infotable.addAction(moveTo(48, 160, 0.5f));
        stage.addActor(infotable);
    }

// Score Bord
    private void Scorebord(){
        TextureRegionDrawable trb=new TextureRegionDrawable(new TextureRegion(Assetmange.score_screen));
        skin.add("close", Assetmange.closebtn);
        skin.add("close1", Assetmange.closebtn1);
        ImageButton.ImageButtonStyle sib=new ImageButton.ImageButtonStyle();
        sib.up=skin.newDrawable("close");
        sib.down=skin.newDrawable("close1");
        ImageButton btn=new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scoretable.remove();
                playbtn.setVisible(true);
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });
        BitmapFont font = Assetmange.bitmapFont;
        Label.LabelStyle labstyle = new Label.LabelStyle (font, Color.GOLD);
        Label.LabelStyle labstyle1 = new Label.LabelStyle (font, Color.WHITE);

        // The ten stored scores default to 0 when a key is missing, for example before any game
        // has saved one.
        int first = getPreferences().getInteger("score1", 0);
        int second = getPreferences().getInteger("score2",0);
        int third = getPreferences().getInteger("score3",0);
        int four=getPreferences().getInteger("score4",0);
        int five=getPreferences().getInteger("score5",0);
        int six=getPreferences().getInteger("score6",0);
        int seven=getPreferences().getInteger("score7",0);
        int eight=getPreferences().getInteger("score8",0);
        int nine=getPreferences().getInteger("score9",0);
        int ten=getPreferences().getInteger("score10",0);

        skin.add("no1", Assetmange.Gold);
        skin.add("no2", Assetmange.Silver);
        skin.add("no3", Assetmange.Bronze);
        Image imageActor1 = new Image(skin.getDrawable("no1"));
        Image imageActor2 = new Image(skin.getDrawable("no2"));
        Image imageActor3 = new Image(skin.getDrawable("no3"));


        Label text1 = new Label( "1", labstyle);
        // Ranks are shown in reverse key order: rank 1 shows score10, rank 2 shows score9, down to
        // rank 10, which shows score1.
        Label text2 = new Label( ""+ten, labstyle1);
        Label text3 = new Label( "2", labstyle);
        Label text4 = new Label( ""+nine, labstyle1);
        Label text5 = new Label( "3", labstyle);
        Label text6 = new Label( ""+eight, labstyle1);
        Label text7 = new Label( "4", labstyle);
        Label text8 = new Label( ""+seven, labstyle1);
        Label text9 = new Label( "5", labstyle);
        Label text10 = new Label( ""+six, labstyle1);
        Label text11 = new Label( "6", labstyle);
        Label text12 = new Label( ""+five, labstyle1);
        Label text13 = new Label( "7", labstyle);
        Label text14 = new Label( ""+four, labstyle1);
        Label text15 = new Label( "8", labstyle);
        Label text16 = new Label( ""+third, labstyle1);
        Label text17 = new Label( "9", labstyle);
        Label text18 = new Label( ""+second, labstyle1);
        Label text19 = new Label( "10", labstyle);
        Label text20 = new Label( ""+first, labstyle1);
        bordtable =new Table();
        bordtable.add(text1);
        bordtable.add(text2);
        // Only the first three rows get a third cell, holding the gold, silver and bronze images
        // at 35 by 35.
        bordtable.add(imageActor1).size(35,35);
        bordtable.row().expand();
        bordtable.add(text3);
        bordtable.add(text4);
        bordtable.add(imageActor2).size(35,35);
        bordtable.row().expand();
        bordtable.add(text5);
        bordtable.add(text6);
        bordtable.add(imageActor3).size(35,35);
        bordtable.row().expand();
        bordtable.add(text7);
        bordtable.add(text8);
        bordtable.row().expand();
        bordtable.add(text9);
        bordtable.add(text10);
        bordtable.row().expand();
        bordtable.add(text11);
        bordtable.add(text12);
        bordtable.row().expand();
        bordtable.add(text13);
        bordtable.add(text14);
        bordtable.row().expand();
        bordtable.add(text15);
        bordtable.add(text16);
        bordtable.row().expand();
        bordtable.add(text17);
        bordtable.add(text18);
        bordtable.row().expand();
        bordtable.add(text19);
        bordtable.add(text20);

        // The scroll pane lets the ten rows scroll inside the 300 by 300 cell below instead of
        // stretching the panel.
        ScrollPane scroller = new ScrollPane(bordtable);
        scoretable = new Table();
        scoretable.center();
        // As with the info panel, sizeBy on a 0 by 0 table gives 400 by 600.
        scoretable.sizeBy(400,600);
        scoretable.background(trb);
        scoretable.row().expand();
        scoretable.add(scroller).width(300).height(300).padTop(80).expand().fill();
        scoretable.row();
        scoretable.add(btn).padLeft(10).bottom().size(80);

        // The score panel slides from the origin to (32, 114), lower than the others because it is
        // taller.
        scoretable.addAction(moveTo(32, 114, 0.5f));
        stage.addActor(scoretable);


    }

// Option Menu
    private void  OptionMenu(){
        TextureRegionDrawable trb=new TextureRegionDrawable(new TextureRegion(Assetmange.option_screen));
        skin.add("close", Assetmange.closebtn);
        skin.add("close1", Assetmange.closebtn1);
        skin.add("on", Assetmange.soundon);
        skin.add("off", Assetmange.soundoff);

        ImageButton.ImageButtonStyle Soundbtnstyle=new ImageButton.ImageButtonStyle();
        Soundbtnstyle.up=skin.newDrawable("on");
        // ImageButton toggles its checked state on each click, so the image alternates between the
        // on and off drawables, starting at "on" each time the panel is built.
        Soundbtnstyle.checked=skin.newDrawable("off");
        ImageButton Soundbtn=new ImageButton(Soundbtnstyle);
        Soundbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Each click, in either direction, calls the sound manager's touched.
                soundtest.getsoundmange().touched();
            }
        });

        ImageButton.ImageButtonStyle sib=new ImageButton.ImageButtonStyle();
        sib.up=skin.newDrawable("close");
        sib.down=skin.newDrawable("close1");
        ImageButton btn=new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Optiontable.remove();
                playbtn.setVisible(true);
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });
        Optiontable=new Table();
        Optiontable.center();
        // sizeBy on the new 0 by 0 table gives a panel 350 by 500.
        Optiontable.sizeBy(350,500);
        Optiontable.background(trb);

        Optiontable.row().expand().padTop(100);
        // musicTest is placed as a cell, so it is an actor; the same instance is reused on each
        // opening, and adding it to the new table takes it out of any earlier one.
        Optiontable.add(musicTest).center();
        Optiontable.row().expand();
        Optiontable.add(Soundbtn).padTop(30);
        Optiontable.row().expand();
        Optiontable.add(btn).bottom().size(80);


        // The options panel slides from the origin to (80, 160) over half a second.
        Optiontable.addAction(moveTo(80, 160, 0.5f));
        stage.addActor(Optiontable);

    }

    public Preferences getPreferences() {
        // Opens the store by name on each call instead of using the preferences field; Scorebord
        // calls this ten times.
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void show() {

    }



    @Override
    public void render(float delta) {
        // Clears to opaque yellow, which shows wherever the background does not cover the screen.
        Gdx.gl.glClearColor(1, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() with no argument uses the graphics frame time, capped at 1/30 second, not the
        // delta passed to render.
        stage.act();
        stage.draw();


    }

    @Override
    public void resize(int width, int height) {
        // A new camera and viewport are built on every resize, and the camera is centred so that
        // world (0, 0) maps to the bottom-left corner.
        camera=new OrthographicCamera(Assetmange.GameWidth,Assetmange.GameHeight);
        camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,2);
        // Stretch scaling fills the whole window with the fixed game size, so the picture distorts
        // when the window's aspect ratio differs from GameWidth to GameHeight.
        viewport=new ScalingViewport(Scaling.stretch,Assetmange.GameWidth,Assetmange.GameHeight,camera);
        stage.setViewport(viewport);
        // update is called without centring, so the manual camera position from above is kept.
        stage.getViewport().update(width,height);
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
        // Releases the stage, which is also reached from the play button after the screen switch.
        stage.dispose();

    }

}
