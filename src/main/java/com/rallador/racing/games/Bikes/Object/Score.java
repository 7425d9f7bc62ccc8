/*
 * Accumulates and draws the player's score. Each unpaused frame adds scoreRate × delta times a
 * tier factor. The tier comes from whole seconds played, doubled while the screen is touched.
 * Touch also raises scoreRate, and release lets it sink toward a floor that later tiers raise. The
 * score is floored to an int for display under the label.
 */
package com.rallador.racing.games.Bikes.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallador.racing.games.Bikes.GameAssetMange.Assetmange;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;
import com.rallador.racing.games.Bikes.GameAssetMange.Stategame;

public class Score extends Actor {

    private float timer = 0;

    private float score;

    private float timer1;
    private float timer2;
    private int time;

    /**
     * minScoreRate is the floor scoreRate slides back to when not touched, raised from 20 to 60
     * and then 120 as play goes on.
     */
    private int minScoreRate=20;
    private int scoreRate=20;


    Texture scorelabel;
    private BitmapFont bitmapFont;

    public  Score(){

        this.scorelabel = Assetmange.Score_label;
        this.score=0;
        this.bitmapFont= Assetmange.bitmapFont;
        // The color is set on the shared font, so it also applies wherever that font is drawn
        // later.
        bitmapFont.setColor(Color.YELLOW);

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {

            // timer1 keeps its remainder, so timer2 counts whole seconds without drift.
            timer1 += delta;
            if (timer1 >= 1) {
                timer2 += 1;
                timer1 -= 1;
            }

            // While touched, scoreRate rises by 4 per second until it passes 170.
            if (Gdx.input.isTouched()&&scoreRate<=170) {
                timer += delta * 4;

                if (timer >= 1) {
                    scoreRate += 1;
                    timer -= 1;
                }

            } else if(!Gdx.input.isTouched()&&scoreRate>=minScoreRate) {
                // Drops 1 per frame, not per second, and stops one below the floor: from 20 it
                // reaches 19. If a raised floor is above scoreRate, the rate does not jump up.
                scoreRate -= 1;
            }

            if(Gdx.input.isTouched())
            {
                // Example: after 40 s, touching gives time 80 and the second tier; letting go
                // returns to 40 and the first.
                time = (int) Math.floor(timer2 * 2);

            }else {
                time = (int) Math.floor(timer2);
            }

            updatedgame(delta);
        }



    }

    private void updatedgame(float delta) {
        if(time<=60){
            if(Gdx.input.isTouched()){
                // Example: scoreRate 20 and delta 0.016 add 0.16 points per frame.
                updatescore(scoreRate*delta/2);

            }else {
                updatescore(scoreRate*delta/3);

            }

        }else if(time>=60 && time<=180){

            if(Gdx.input.isTouched()){
                updatescore(scoreRate*delta);

            }else {
                updatescore(scoreRate*delta/2);

            }
            // Set after scoring, so the new floor takes effect from the next frame.
            minScoreRate=60;

        }else if(time>=180 && time<=240){

            if(Gdx.input.isTouched()){
                updatescore(scoreRate *delta*2);
            }else {
                updatescore(scoreRate *delta);
            }
            minScoreRate=120;

        }else {

            if(Gdx.input.isTouched()){
                updatescore(scoreRate *delta*3);
            }else {
                updatescore(scoreRate *delta/2);
            }
            minScoreRate=120;
        }
    }

    public void updatescore(float delta) {
        // Checked again here so that outside callers also add nothing while paused.
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            score +=  delta;
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(scorelabel,10,750,70,30);
        bitmapFont.draw(batch,String.format("%d", getScore()),10,750);
    }
    public int getScore() {
        return (int)Math.floor(score);
    }
}
