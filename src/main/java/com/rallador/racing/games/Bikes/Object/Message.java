/*
 * Shows one of four two-frame praise animations, chosen at random on construction, starting at the
 * bottom-left corner. It loops while rising off the top, then its action sequence removes it.
 * Frames are looked up by name in the shared message atlas.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;

import java.util.Random;

public class Message extends Actor {

    private Animation animation;
    private float stateTime;

    TextureAtlas textureAtlas;
    public static final String[] wonderful = {
            "wonder1", "wonder2",
    };
    public static final String[] cool = {
            "cool1", "cool2",
    };
    public static final String[] care = {
            "care1", "care2",
    };
    public static final String[] excellent = {
            "excellent1", "excellent2",
    };


    /**
     * Static, so every instance shares one value and each new Message overwrites it. It is read
     * only inside the constructor.
     */
    private static int type;

    private final Random rndvalue = new Random();

    public Message(){

        this.setWidth(140);
        this.setHeight(180);
        this.setX(0);
        this.setY(0);

        // nextInt(4) yields 0 to 3, one for each of the four animations.
        type = rndvalue.nextInt(4);
        textureAtlas=Assetmange.messageatlas;


        // A value outside 0 to 3 would leave animation null, so the nextInt bound must match the
        // number of branches.
        if (type==0){

            TextureRegion[] frames = new TextureRegion[wonderful.length];
            for (int i = 0; i < wonderful.length; i++) {
                frames[i] = textureAtlas.findRegion(wonderful[i]);
                // animation is rebuilt on each pass. The one left after the last pass, with every
                // frame filled, is the one draw uses.
                animation = new Animation(0.1f, frames);
            }
        }else if (type==1){
            TextureRegion[] frames = new TextureRegion[cool.length];
            for (int i = 0; i < cool.length; i++) {
                frames[i] = textureAtlas.findRegion(cool[i]);
                animation = new Animation(0.1f, frames);
            }

        }else  if (type==2){
            TextureRegion[] frames = new TextureRegion[care.length];
            for (int i = 0; i < care.length; i++) {
                frames[i] = textureAtlas.findRegion(care[i]);
                animation = new Animation(0.1f, frames);
            }

        }else if (type==3){
            TextureRegion[] frames = new TextureRegion[excellent.length];
            for (int i = 0; i < excellent.length; i++) {
                frames[i] = textureAtlas.findRegion(excellent[i]);
                animation = new Animation(0.1f, frames);
            }

        }

        stateTime = 0f;
        // Rises from y 0 to 800 over 4 seconds, then removes itself.
        addAction(Actions.sequence(Actions.moveTo(this.getX(), Assetmange.GameHeight, 4), Actions.removeActor()));

    }



    @Override
    public void act(float delta) {
        super.act(delta);
        // stateTime picks the frame. With 0.1 s frames and looping, the two frames alternate every
        // 0.1 s.
        stateTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime, true), this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
