/*
 * Hosts the libGDX game on Android and carries out the platform actions the game requests through
 * BicycleInterface. onCreate builds a RelativeLayout that holds the game view and a banner ad
 * pinned to the bottom. It then creates the interstitial without loading it. The game calls
 * bannerAd, hidebannerAd and interstitialAd from its own thread, so each of them posts its view or
 * ad work to the UI thread. Sharing, rating and the more-apps screen leave the game through
 * Intents, and moreapps also finishes this activity.
 */
package com.rallador.racing.games.Bikes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.rallador.racing.games.Bikes.GameAssetMange.BicycleInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements BicycleInterface {

	/**
	 * Plain text that Appshare sends as the shared message.
	 */
	String link="https://play.google.com/store/apps/details?id=com.rallador.racing.games.Bikes";
	AdView mAdView;
	InterstitialAd adMobInterstitial;
	AdRequest adRequest;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration ();
		// Passing this activity to Bicycle registers it as GameManager's listener, which is how
		// game code reaches the methods below.
		View gameView = initializeForView (new Bicycle(this), config);

		layout.addView(gameView);
		AdRequest.Builder builder = new AdRequest.Builder ();
		adRequest = builder.build ();
		mAdView = createAdView();
		// The banner starts loading here, while the interstitial is only created; it is first
		// loaded by interstitialAd.
		mAdView.loadAd(adRequest);
		// The banner is added after the game view, so it is drawn over the bottom of the game
		// rather than shrinking it.
		layout.addView(mAdView, getAdParams());
		setContentView(layout);
	// No load is requested here, so the first interstitialAd call only starts a load and the ad can
	// show on a later call.
	adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.adMob_interstitial));
		MyCustomGCM.myGCM(this,"BRGame","Bicycle Racing Game (as)");
	}
	private AdView createAdView() {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getAdMobUnitId());
		return adView;
	}
	private String getAdMobUnitId() {
		return getString(R.string.ad_banner);
	}
	private RelativeLayout.LayoutParams getAdParams() {
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return adParams;
	}

	@Override
	public void Appshare() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,link);
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	@Override
	public void bannerAd(){
		// libGDX runs game code on its render thread, and Android views may only be changed on the
		// UI thread, hence the posted Runnable. GONE also removes the banner from layout, not just
		// from sight.
		runOnUiThread(new Runnable () {
			@Override
			public void run () {
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}
	@Override
	public void hidebannerAd () {
		runOnUiThread(new Runnable () {
			@Override
			public void run () {
				mAdView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void interstitialAd(){

		runOnUiThread(new Runnable () {
			@Override
			public void run () {
				// Each call either shows an interstitial that is already loaded or, when an active
				// network exists, starts a load and shows nothing. With no network the call does
				// nothing, so a later call tries again.
				if (adMobInterstitial != null) {
					if (adMobInterstitial.isLoaded()) {
						adMobInterstitial.show();
					} else {
						if (!adMobInterstitial.isLoaded()
								&& ((ConnectivityManager) AndroidLauncher.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
							adMobInterstitial.loadAd(adRequest);
						}
					}
				}
			}
		});
	}

	@Override
	public void ratelink() {
		{

			// The market scheme opens the store app. When no activity handles it, the catch
			// retries with the web store address for the same package.
			Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
			}
		}

	}

	@Override
	public void moreapps() {
		Intent i=new Intent(AndroidLauncher.this,MoreApps.class);
		startActivity(i);
		// This activity finishes once MoreApps starts. MoreApps's iv_no button starts a new
		// AndroidLauncher to return to the game.
		finish();
	}
}
