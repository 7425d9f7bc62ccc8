/*
 * Process-wide singleton that relays platform requests from game code to the registered
 * BicycleInterface. It also stores scores in libGDX preferences and holds the current pause state.
 * Bicycle's constructor registers the listener, and that must happen before any forwarding method
 * runs.
 */
package com.rallador.racing.games.Bikes.GameAssetMange;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameManager implements BicycleInterface{

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static GameManager ourInstance = new GameManager();
    public BicycleInterface bicycleInterface;
    /**
     * Null until setGameState is first called.
     */
    private Stategame gameState;

    private static final String SCORE_PREFERENCE = "score";
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    public static GameManager getInstance() {
        return ourInstance;
    }
    public Stategame getGameState() {
        return gameState;
    }
    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    public void setGameEventListener(BicycleInterface bicycleInterface) {
        // Each forwarding method below dereferences this field without a null check.
        this.bicycleInterface = bicycleInterface;
    }
    private Preferences getpreferences(){
        return Gdx.app.getPreferences("preferences");
    }

    /**
     * The last score is always overwritten, while the maximum changes only on a strictly higher
     * score. With a stored maximum of 120, a score of 150 sets both keys to 150, but 120 or 90
     * updates only "score".
     */
    public void submitscore(int score){
        Preferences preferences = getpreferences();
        preferences.putInteger(SCORE_PREFERENCE,score);
        preferences.flush();

        int Maxscore = preferences.getInteger(MAX_SCORE_PREFERENCE, 0);
        if (score > Maxscore) {
            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }
    }
    @Override
    public void Appshare() {
        bicycleInterface.Appshare();
    }

    @Override
    public void bannerAd() {
        bicycleInterface.bannerAd();
    }

    @Override
    public void hidebannerAd() {
        bicycleInterface.hidebannerAd();
    }

    @Override
    public void interstitialAd() {
        bicycleInterface.interstitialAd();
    }

    @Override
    public void ratelink() {
        bicycleInterface.ratelink();
    }

    @Override
    public void moreapps() {
        bicycleInterface.moreapps();
    }
}
