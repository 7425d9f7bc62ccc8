/*
 * Plays the race sound and the hit sound through a static shared instance. When touched, it flips
 * a stored "on" flag in the "preferences" store. The playback methods here do not read that flag.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;

public class Soundtest extends Button {

    public static Soundtest soundmanage = new Soundtest();
    private static final String SOUND_ON_PREFERENCE = "on";
    Sound racesound;
    Sound hitsound;
    Preferences preferences;

    public Soundtest(){
        racesound= Assetmange.game_sound;
        hitsound= Assetmange.hitsound;
    }
    public Soundtest getsoundmange(){
        return soundmanage;
    }
    public void playsound(){
        // play starts one instance at half volume, and loop starts a second, looping one. The
        // pitch change applies only to the first, by its id.
        long id = racesound.play(.5f);
        racesound.loop(.5f);
        racesound.setPitch(id, 2);

    }
    public void playHitsound() {
        hitsound.play();
    }

    public void stopsound(){
        // Stops every playing instance of the race sound, including both started by playsound.
        racesound.stop();

    }
    private  void  saveBoolean(String key,boolean value){
        Preferences preferences=getpreferences();
        preferences.putBoolean(key,value);
        preferences.flush();
    }
    private Preferences getpreferences(){
        return Gdx.app.getPreferences("preferences");
    }
    private void soundonpref(){
        saveBoolean(SOUND_ON_PREFERENCE,true);
    }
    private void soundoffpref(){
        saveBoolean(SOUND_ON_PREFERENCE,false);
    }

    public void touched() {
        if(getpreferences().getBoolean(SOUND_ON_PREFERENCE,true)){
            soundoffpref();
        }else{
            soundonpref();
        }
    }
}
