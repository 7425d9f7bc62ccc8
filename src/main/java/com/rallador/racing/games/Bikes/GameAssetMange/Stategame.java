/*
 * Pause or running state kept in GameManager's gameState field.
 */
package com.rallador.racing.games.Bikes.GameAssetMange;

public enum Stategame {
    PAUSE,RESUME
}
