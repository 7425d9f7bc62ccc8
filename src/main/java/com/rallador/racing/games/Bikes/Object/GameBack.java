/*
 * Draws the road and two side-line strips across a 480 px wide view: the road in a 320 px band
 * from x 80, and the strips at x 0 and x 400. Each unpaused frame, all three regions scroll
 * together. The amount comes from elapsed play time and touch, using the same half-second timer
 * and tier bounds as the bikes.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.GameAssetMange.Stategame;

public class GameBack extends Actor {

    private float speed=0f;
    private Texture line;
    private int time;
    private float timer;

    TextureRegion sregion;
    TextureRegion sregion1;

    TextureRegion region = new TextureRegion(Assetmange.road);



    public GameBack() {
        // Flipped once here, and the flip stays on the region as it scrolls.
        region.flip(true, false);
        // Repeat wrap lets scrolling push texture coordinates past 1 and still tile. It is set on
        // the shared texture, so every region of that texture is affected.
        Assetmange.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        updatesideline();
    }


    private void updatesideline()
    {
        line = Assetmange.sideline;
        sregion =new TextureRegion(line);
        sregion1= new TextureRegion(line);
        sregion1.flip(true, false);
        line.setWrap(Texture.TextureWrap.Repeat,Texture.TextureWrap.Repeat);
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {

            timer += delta*2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }

            if (time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 1f;
                } else {
                    speed = .8f;
                }
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 1.5f;
                } else {
                    speed = 1f;
                }
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 2f;
                } else {
                    speed = 1f;
                }
            }

            // Scroll is in texture units, so speed 1 moves one full texture height per second. It
            // uses Gdx.graphics frame time rather than the delta passed to act.
            region.scroll(0, -Gdx.graphics.getDeltaTime() *speed);
            sregion.scroll(0, -Gdx.graphics.getDeltaTime() *speed);
            sregion1.scroll(0, -Gdx.graphics.getDeltaTime() *speed);

        }


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region,80,0, 320, Assetmange.GameHeight);
        batch.draw(sregion,0, 0, 80, Assetmange.GameHeight);
        batch.draw(sregion1,400, 0, 80, Assetmange.GameHeight);

    }
}
