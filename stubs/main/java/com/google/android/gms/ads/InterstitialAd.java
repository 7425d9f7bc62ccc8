// Stand-in for the AdMob SDK's interstitial (the ad network can't be had here): a load makes it
// loaded at once, and a show uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No ad unit id check, unlike AdMob, which throws.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        loaded = false;
    }
}
