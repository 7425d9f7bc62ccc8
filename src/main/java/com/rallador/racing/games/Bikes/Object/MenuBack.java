/*
 * Draws the menu screen: a background stretched over the whole game area, with the title image
 * above it at (30, 660), sized 400 × 150.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;

public class MenuBack  extends Actor {

    Texture bg ;
    Texture title;

    public MenuBack(){
        bg= Assetmange.b_bg;
        title= Assetmange.title;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(bg,0,0,Assetmange.GameWidth,Assetmange.GameHeight);
        batch.draw(title,30,660,400,150);
    }
}
