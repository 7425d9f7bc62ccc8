/*
 * Launches AndroidLauncher once and checks the results of its start-up: the game view and a
 * bottom-aligned banner share a RelativeLayout, an interstitial is created but not yet loaded, the
 * push-message helper gets the launcher with its app key and name, and the game manager can hide
 * and show the banner through the launcher.
 */
package com.rallador.racing.games.Bikes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rallador.racing.games.Bikes.GameAssetMange.GameManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AndroidLauncherTest extends GameRun {

    @Test
    public void startPutsGameViewAndBannerInLayoutAndRegisters() {
        launch();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // Child order matters: the libGDX view is at index 0 and the banner at index 1, so the
        // banner is laid out over the game.
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
        AdView banner = (AdView) layout.getChildAt(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(launcher.getString(R.string.ad_banner), banner.getAdUnitId());
        assertTrue("a loaded banner takes room", banner.getMeasuredHeight() > 0);
        // With ALIGN_PARENT_BOTTOM, the banner's bottom edge meets the layout's full height.
        assertEquals(layout.getHeight(), banner.getBottom());

        InterstitialAd interstitial = launcher.adMobInterstitial;
        assertEquals(launcher.getString(R.string.adMob_interstitial), interstitial.getAdUnitId());
        // At start-up the interstitial is only created; GameOverScreenTest shows that the first
        // game-over request loads it.
        assertFalse(interstitial.isLoaded());

        assertSame(launcher, MyCustomGCM.context);
        assertEquals("BRGame", MyCustomGCM.appKey);
        assertEquals("Bicycle Racing Game (as)", MyCustomGCM.appName);

        assertSame(launcher, GameManager.getInstance().bicycleInterface);
        // These calls go through GameManager to the launcher it holds, so they prove the
        // registration checked just above.
        GameManager.getInstance().hidebannerAd();
        assertEquals(View.GONE, banner.getVisibility());
        GameManager.getInstance().bannerAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
