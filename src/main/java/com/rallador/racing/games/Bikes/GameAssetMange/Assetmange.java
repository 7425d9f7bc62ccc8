/*
 * Loads every texture, font, atlas, sound and music file the game uses into public static fields,
 * so any screen can draw or play them without passing references around. Bicycle.create calls
 * Asset before it sets the menu screen. Until then every field is null except the size constants
 * and the bicycleenemy array, whose slots are also still empty.
 */
package com.rallador.racing.games.Bikes.GameAssetMange;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assetmange {
    /**
     * Portrait dimensions: 480 wide by 800 high.
     */
    public final static int GameHeight = 800;
    public final static int GameWidth = 480 ;

    public static BitmapFont bitmapFont;

    public static Texture b_bg,title,bicycleplayer;
    /**
     * Nine slots, filled by Asset from Bicycle/bicycle1.png through Bicycle/bicycle9.png.
     */
    public static Texture[] bicycleenemy=new Texture[9];
    public static TextureAtlas messageatlas;

    /**
     * Each name ending in 1 holds the "_on" image of the same button and is loaded as a pair with
     * the plain name; sharebtn has no such pair.
     */
    public static Texture playbtn,playbtn1,optionbtn,optionbtn1,scorebtn,scorebtn1,infobtn,infobtn1,ratebtn,ratebtn1,sharebtn;
    public static Texture musicon,musicoff ,soundon,soundoff ;
    public static Texture yesbtn,yesbtn1,nobtn,nobtn1,closebtn,closebtn1;
    public static Texture resumebtn,resumebtn1,restartbtn,restartbtn1,menubtn,menubtn1;

    public static Texture Score_label,Gamepause,Gameover,GameExit;

    public static Texture Info_screen,option_screen,score_screen,Gold,Silver,Bronze;

    public static Texture road;

    public static Texture sideline;

    public static Sound hitsound ,game_sound;
    public static Music game_music;

    /**
     * Creating a Texture needs the OpenGL context, so this must run on the libGDX render thread
     * after the application has been created, as it does from Bicycle.create.
     */
    public static void Asset(){
        // false keeps the glyphs unflipped, matching libGDX's default y-up coordinates.
        bitmapFont=new BitmapFont(Gdx.files.internal("Data/bicyclefnt.fnt"),
                Gdx.files.internal("Data/bicyclefnt.png"),false);

        // Music streams from its file, while Sound objects are decoded fully into memory, which
        // suits the short run and hit effects.
        game_music= Gdx.audio.newMusic(Gdx.files.internal("Data/manu_m.mp3"));

        game_sound=Gdx.audio.newSound(Gdx.files.internal("Data/runsound.mp3"));
        hitsound=Gdx.audio.newSound(Gdx.files.internal("Data/hitcross.mp3"));

        title =new Texture(Gdx.files.internal("title.png"));

        b_bg=new Texture(Gdx.files.internal("m_bg.png"));

        bicycleplayer=new Texture(Gdx.files.internal("Bicycle/playbicycle.png"));
        for(int i=0;i<bicycleenemy.length;i++){
            // Integer.toString(i + 1) shifts the zero-based index, so i = 0 loads bicycle1.png and
            // i = 8 loads bicycle9.png.
            bicycleenemy[i]=new Texture(Gdx.files.internal("Bicycle/bicycle" + Integer.toString(i + 1) + ".png"));
        }
        // One atlas for the praise messages and the high-score banner.
        messageatlas=new TextureAtlas(Gdx.files.internal("Data/Mssage.txt"));

        playbtn=new Texture(Gdx.files.internal("Button/play.png"));
        playbtn1=new Texture(Gdx.files.internal("Button/play_on.png"));

        optionbtn=new Texture(Gdx.files.internal("Button/option.png"));
        optionbtn1=new Texture(Gdx.files.internal("Button/option_on.png"));

        scorebtn=new Texture(Gdx.files.internal("Button/score.png"));
        scorebtn1=new Texture(Gdx.files.internal("Button/score_on.png"));

        infobtn=new Texture(Gdx.files.internal("Button/info.png"));
        infobtn1=new Texture(Gdx.files.internal("Button/info_on.png"));

        ratebtn=new Texture(Gdx.files.internal("Button/rate.png"));
        ratebtn1=new Texture(Gdx.files.internal("Button/rate_on.png"));

        sharebtn=new Texture(Gdx.files.internal("Button/share.png"));


        musicon=new Texture(Gdx.files.internal("Button/music_on.png"));
        musicoff=new Texture(Gdx.files.internal("Button/music_off.png"));

        soundon=new Texture(Gdx.files.internal("Button/sound_on.png"));
        soundoff=new Texture(Gdx.files.internal("Button/sound_off.png"));

        yesbtn=new Texture(Gdx.files.internal("Button/yes.png"));
        yesbtn1=new Texture(Gdx.files.internal("Button/yes_on.png"));

        nobtn=new Texture(Gdx.files.internal("Button/no.png"));
        nobtn1=new Texture(Gdx.files.internal("Button/no_on.png"));

        closebtn=new Texture(Gdx.files.internal("Button/close.png"));
        closebtn1=new Texture(Gdx.files.internal("Button/close_on.png"));

        restartbtn=new Texture(Gdx.files.internal("Button/restart.png"));
        restartbtn1=new Texture(Gdx.files.internal("Button/restart_on.png"));

        menubtn=new Texture(Gdx.files.internal("Button/menu.png"));
        menubtn1=new Texture(Gdx.files.internal("Button/menu_on.png"));

        resumebtn=new Texture(Gdx.files.internal("Button/resume.png"));
        resumebtn1=new Texture(Gdx.files.internal("Button/resume_on.png"));

        road=new Texture(Gdx.files.internal("road.png"));

        sideline=new Texture(Gdx.files.internal("line.png"));

        Score_label=new Texture(Gdx.files.internal("score.png"));

        Gamepause=new Texture(Gdx.files.internal("game-paused.png"));
        Gameover=new Texture(Gdx.files.internal("game-over.png"));
        GameExit=new Texture(Gdx.files.internal("game-exit.png"));

        Info_screen=new Texture(Gdx.files.internal("info_screen.png"));
        option_screen=new Texture(Gdx.files.internal("option_screen.png"));
        score_screen=new Texture(Gdx.files.internal("score_screen.png"));

        Gold=new Texture(Gdx.files.internal("gold.png"));
        Silver=new Texture(Gdx.files.internal("silver.png"));
        Bronze=new Texture(Gdx.files.internal("bronz.png"));
    }
}
