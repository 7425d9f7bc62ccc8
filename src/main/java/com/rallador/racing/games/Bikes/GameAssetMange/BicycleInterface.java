package com.rallador.racing.games.Bikes.GameAssetMange;

/**
 * Platform calls that the shared game code asks the Android side to perform.
 */
public interface BicycleInterface {
    public void Appshare();
    public void bannerAd();
    public void hidebannerAd();
    public void interstitialAd();
    public void ratelink();
    public void moreapps();
}
