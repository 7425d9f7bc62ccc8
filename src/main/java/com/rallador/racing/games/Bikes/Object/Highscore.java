/*
 * Shows a looping three-frame high-score animation at x 375. It rises from the bottom to the top
 * of the screen over 3 seconds, then removes itself once its own clock passes 15. Frames are
 * looked up by name in the shared message atlas.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;

public class Highscore extends Actor {



    private Animation animation;
    private float stateTime;

    TextureAtlas textureAtlas;

    public static final String[] highscore = {
            "highscore1", "highscore2", "highscore1",

    };

    float clock;

    public Highscore()
    {


        this.setWidth(140);
        this.setHeight(180);
        this.setX(375);
        this.setY(0);

        textureAtlas=Assetmange.messageatlas;


        TextureRegion[] frames = new TextureRegion[highscore.length];
        for (int i = 0; i < highscore.length; i++) {
            frames[i] = textureAtlas.findRegion(highscore[i]);

        }


        animation = new Animation(0.1f, frames);
        stateTime = 0f;
        // The move ends at 3 s, so the actor rests at the top for about 0.2 s before act removes
        // it.
        addAction(Actions.sequence(Actions.moveTo(this.getX(), Assetmange.GameHeight, 3)));

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        // clock grows by 5 per second, so getClock() passes 15
        // after about 3.2 seconds.
        clock+=5*delta;
        if(getClock()>15){
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime, true), this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    private int getClock(){
        return (int)Math.floor(clock);
    }
}
