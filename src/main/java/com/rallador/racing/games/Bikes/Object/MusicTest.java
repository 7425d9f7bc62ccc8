/*
 * Acts as a music toggle button whose face shows the "on" or "off" drawable matching the stored
 * "On" flag. Every act call keeps the shared game music playing or paused to match that flag. A
 * click flips the flag, applies it at once and rebuilds the style. A static instance is built on
 * first use of the class and reads Assetmange, so those assets must be loaded first.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;

public class MusicTest extends Button {

    private static Music runmusic;
    public  static  MusicTest musicmanage = new MusicTest();
    public static final String MUSIC_ON_PREFERENCE = "On";
    Skin skin;

    public MusicTest(){
        skin=new Skin();
        skin.add("on",Assetmange.musicon);
        skin.add("off",Assetmange.musicoff);
        runmusic= Assetmange.game_music;
        logmusicbtn();
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                  // touched runs before logmusicbtn so that the new style reads the flag after it
                  // has been flipped.
                  touched();
                  logmusicbtn();
            }
        });

    }

    public MusicTest getOurInstance() {
        return musicmanage;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
         // A missing key counts as on, so music plays until the player first turns it off.
         if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE,true)){
             Playonmusic();
         }else if(!getPreferences().getBoolean(MUSIC_ON_PREFERENCE,false)){
             Stopmusic();
         }
    }

    private void logmusicbtn() {
        ButtonStyle style = new ButtonStyle();
        style.up = skin.getDrawable(getmusic());
        setStyle(style);
    }

    public String getmusic(){
        boolean musicon =  getPreferences().getBoolean(MUSIC_ON_PREFERENCE,true);
        return musicon? "on" : "off";
    }
    public void Playonmusic(){
        runmusic.setLooping(true);
        runmusic.play();

    }
    private Preferences getPreferences(){
        // Same store name as Soundtest. Its key "on" differs in case from "On", so the two flags
        // are separate.
        return Gdx.app.getPreferences("preferences");
    }
    private void  saveBoolean(String key,boolean value){
        Preferences preferences = getPreferences();
        preferences.putBoolean(key,value);
        preferences.flush();
    }
    /**
     * Stores false, meaning music off.
     */
    private void setMusicOffPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, false);
    }
    /**
     * Stores true, meaning music on.
     */
    private void setMusicOnPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, true);
    }


    public void Stopmusic() {
        runmusic.pause();
    }
    /**
     * Flips the stored flag and pauses or plays the music to match.
     */
    public void touched() {
        if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE,true)){
            setMusicOffPreference();
            Stopmusic();
        }else{
            setMusicOnPreference();
            Playonmusic();
        }
    }

}
