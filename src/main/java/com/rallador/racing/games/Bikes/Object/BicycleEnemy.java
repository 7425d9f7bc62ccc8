/*
 * Creates an enemy bicycle with one of NUM random textures and moves it down the screen each
 * unpaused frame. Its speed comes from two things: how much play time has passed and whether the
 * screen is touched. Its own clock starts at the time passed in. Its collision box follows the
 * sprite's bottom-left corner.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.GameAssetMange.Stategame;

import java.util.Random;

public class BicycleEnemy  extends Actor {

    private float speed;
    private int time;
    private float timer;
    /**
     * Stays all zeros until the first unpaused act call, because only updatebicycle fills it.
     */
    private Rectangle bounds = new Rectangle();
    private int width = 90;
    private int height = 130;
    private int rwidth=70;
    private int rheight=100;

    private int NUM=9;


    private final Random rndvalue = new Random();

    float x;
    private Vector2 position;


    int type;




    TextureRegion region;

    public BicycleEnemy(float x,float y,int time) {
        setWidth(width);
        setHeight(height);
        this.x=x;
        // Play time goes on from the race's clock, so later enemies fall at the later tiers' speed.
        this.time=time;
        setY(y);
        position = new Vector2(x,y);
        type = rndvalue.nextInt(NUM);
        // The NUM textures are loaded once by Assetmange and shared by every instance.
        region = new TextureRegion(Assetmange.bicycleenemy[type]);

    }


   @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!= Stategame.PAUSE){
            // timer restarts at -1, so after the first tick at 0.5 s, time grows by one each
            // second.
            timer+=delta*2;
            if(timer>=1){
                time++;
                timer=-1;
            }

            if(time<=60){
                if(Gdx.input.isTouched()){
                    speed=6f;
                }else{
                    speed=4f;
                }
            }else if(time>=60&&time <=120){
                if(Gdx.input.isTouched()){
                    speed=8f;
                }else{
                    speed=5f;
                }
            }else{
                if(Gdx.input.isTouched()){
                    speed=9f;
                }else{
                    speed=4f;
                }
            }
            updatebicycle(-delta*speed);
        }

    }

    private void updatebicycle(float v) {

        // The step is scaled by the 130 px height: speed 4 at delta 0.016 gives 130 × -0.064 =
        // -8.32 px per frame, downward.
        position.add(0,getHeight()*v);
        // The 70 × 100 box is smaller than the 90 × 130 sprite and shares its bottom-left corner.
        bounds.set(position.x, position.y, rwidth, rheight);
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn at position, not at the actor's own x and y. Origin (90, 130) puts any rotation
        // around the top-right corner.
        batch.draw(region,position.x,position.y,
                width,height,width,
                height, 1, 1, getRotation());
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
