/*
 * libGDX entry class: the constructor hands the platform listener to GameManager, and create loads
 * all shared assets before showing the menu screen.
 */
package com.rallador.racing.games.Bikes;

import com.badlogic.gdx.Game;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameAssetMange.BicycleInterface;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.Screen.Menuscreen;

public class Bicycle extends Game {
    public Bicycle(BicycleInterface bicycleInterface) {
        GameManager.getInstance().setGameEventListener(bicycleInterface);
    }

    @Override
    public void create () {
        // Asset creates textures, which need the GL context, so it runs here rather than in the
        // constructor.
        Assetmange.Asset();
        setScreen(new Menuscreen());
    }

    @Override
    public void dispose () {
    }

}
