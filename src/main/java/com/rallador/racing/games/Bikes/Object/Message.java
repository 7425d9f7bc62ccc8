package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Random;

/**
 * Rising praise message showing one randomly chosen two-frame animation.
 */
public class Message extends Actor {

    private Animation animation;
    private float stateTime;

    TextureAtlas textureAtlas;
    public static final String[] wonderfull = {
            "wonder1", "wonder2",
    };
    public static final String[] cool = {
            "cool1", "cool2",
    };
    public static final String[] care = {
            "care1", "care2",
    };
    public static final String[] exce = {
            "excellent1", "excellent2",
    };


    /**
     * Static, so each new Message overwrites the value shared by all instances.
     */
    private static int type;

    private final Random rndvalue = new Random();

    public Message(){

        this.setWidth(140);
        this.setHeight(180);
        this.setX(0);
        this.setY(0);

        // nextInt(3) yields only 0 to 2, so the type 3 branch with the excellent frames is never
        // reached.
        type = rndvalue.nextInt(3);
        textureAtlas=new TextureAtlas(Gdx.files.internal("Data/Mssage.txt"));


        if (type==0){

            TextureRegion[] rotateUpFrames = new TextureRegion[wonderfull.length];
            for (int i = 0; i < wonderfull.length; i++) {
                String f = wonderfull[i];
                rotateUpFrames[i] = textureAtlas.findRegion(f);
                // Animation is rebuilt on every loop pass; only the last build, holding all
                // frames, is kept.
                animation = new Animation(0.1f, rotateUpFrames);
            }
        }else if (type==1){
            TextureRegion[] rotateUpFrames = new TextureRegion[cool.length];
            for (int i = 0; i < cool.length; i++) {
                String f = cool[i];
                rotateUpFrames[i] = textureAtlas.findRegion(f);
                animation = new Animation(0.1f, rotateUpFrames);
            }

        }else  if (type==2){
            TextureRegion[] rotateUpFrames = new TextureRegion[care.length];
            for (int i = 0; i < care.length; i++) {
                String f = care[i];
                rotateUpFrames[i] = textureAtlas.findRegion(f);
                animation = new Animation(0.1f, rotateUpFrames);
            }

        }else if (type==3){
            TextureRegion[] rotateUpFrames = new TextureRegion[exce.length];
            for (int i = 0; i < exce.length; i++) {
                String f = exce[i];
                rotateUpFrames[i] = textureAtlas.findRegion(f);
                animation = new Animation(0.1f, rotateUpFrames);
            }

        }

        stateTime = 0f;
        // Rises from y 0 to 800 over 4 seconds; unlike Highscore it never removes itself.
        addAction(Actions.sequence(Actions.moveTo(this.getX(), 800, 4)));

    }



    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime, true), this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
