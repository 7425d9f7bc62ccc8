/*
 * Moves the player's bicycle sideways from the accelerometer, with steering allowed only while the
 * box stays between x 60 and 400. A timer and the touch state pick a speed factor that scales each
 * step. Steering writes the velocity directly, then updateBicycle adds acceleration and moves the
 * position and box. Nothing moves while paused. getTime exposes the same elapsed count the other
 * actors keep.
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

public class PlayBicycle extends Actor {
    public static  final Vector2 MAX_VELOCITY= new Vector2(480,0);
    public static  final Vector2 MIN_VELOCITY= new Vector2(20,0);
    public static final Vector2 ACCELERATION = new Vector2(40,0);
    public static final Vector2 DECELERATION = new Vector2(-120,0);

    private float speed;


    private int width=60;

    private int height=120;
    private int bwidth=80;

    private int bheight=150;
    private int time;
    private float timer;


    private Vector2 velocity = new Vector2();
    private Vector2 position = new Vector2();
    private Rectangle bounds;
    private Boolean decelerating;

    private TextureRegion region;


    public PlayBicycle(Vector2 position){

        // The caller's Vector2 is kept, not copied, so every move also changes that object.
        this.position=position;
        bounds = new Rectangle(position.x,position.y,width,height);
        decelerating=false;
        velocity.set(0,0);
        region=new TextureRegion(Assetmange.bicycleplayer);
    }

    public void updateBicycle(float delta)
    {

        // Adds 40 × delta on top of the steer value set by Bicyclesteer, while below 480.
        if(!decelerating && velocity.x< MAX_VELOCITY.x){
            velocity.add(ACCELERATION.x*delta,ACCELERATION.y*delta);

        }


        if(decelerating &&  velocity.x> MIN_VELOCITY.x){
            velocity.add(DECELERATION.x*delta,DECELERATION.y*delta);
        }

        // Example: a reading of -2 gives steer 140. Speed 3 at frame 0.016 passes 0.048, so
        // velocity becomes 141.92 and x grows by about 6.81.
        position.add(velocity.x*delta,velocity.y*delta);

        bounds.set(position.x, position.y, width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!= Stategame.PAUSE) {

            timer+=delta*2;
            if(timer>=1){
                time++;
                timer=-1;
            }
            if(time<=60){
                if(Gdx.input.isTouched()){
                    speed=5;
                }else{
                    speed=3;
                }
            }else if(time>=60 && time<=120){
                if(Gdx.input.isTouched()){
                    speed=8;
                }else{
                    speed=5;
                }
            }else{

                if(Gdx.input.isTouched()){
                    speed=9;
                }else{
                    speed=4;
                }
            }

            // speed × delta is passed on as the time step, so every later velocity and position
            // change scales with it.
            Controlbicycle(speed*delta);

        }

    }
    private  void Controlbicycle(float delta){

            // The reading is negated, so a positive accelerometer X steers toward smaller x.
            if(-Gdx.input.getAccelerometerX()<0){
                // At either edge no step is taken, so the bike does not move that frame.
                if(60<getBounds().x){
                    Bicyclesteer(delta,-Gdx.input.getAccelerometerX()*70);
                }

            }else if(-Gdx.input.getAccelerometerX()>0){
                    if (getBounds().x+getBounds().getWidth()<400) {
                        Bicyclesteer(delta, -Gdx.input.getAccelerometerX() *70);
                    }
               }else{
                Bicyclesteer(delta,-Gdx.input.getAccelerometerX()*40);
            }


    }
    public void Bicyclesteer(float delta,float  steer) {

        velocity.x =steer;
        updateBicycle(delta);
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(getColor().r, getColor().g,
                getColor().b, getColor().a * parentAlpha);

        // Drawn 70 × 140, larger than the 60 × 120 bounds.
        batch.draw(region,position.x,position.y,
                bwidth-10,bheight-10);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getTime() {
        return time;
    }


}
