package com.daltaren.HappyToss;

import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

/**
 * The fullscreen ads: Chartboost, PlayHaven and Google interstitials, the self home ad, and the
 * more-games page when no network has an ad.
 */
public final class FullscreenAdManager {
	private static final String CHARTBOOST_APP_ID = "happytoss";
	private static final String CHARTBOOST_APP_SIGNATURE = "happytoss-signature";
	private static final String PLAYHAVEN_PLACEMENT = "main_menu";
	private static final String INTERSTITIAL_AD_UNIT_ID = "happytoss-interstitial";

	private final GameSceneActivity activity;
	private final Chartboost chartboost = Chartboost.sharedChartboost();
	private final PlayHavenDelegate playHavenDelegate = new PlayHavenDelegate();
	private InterstitialAd interstitial = null;
	private boolean enabled = true;

	public FullscreenAdManager(GameSceneActivity activity) {
		this.activity = activity;
		// Loads the self home ad.
		AdManager.init(activity);
	}

	public final void startAds() {
		chartboost.onCreate(activity, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
		chartboost.cacheInterstitial();
		playHavenRequest().preload();
		interstitial = new InterstitialAd(activity, INTERSTITIAL_AD_UNIT_ID);
		interstitial.loadAd(new AdRequest());
	}

	private PHPublisherContentRequest playHavenRequest() {
		PHPublisherContentRequest request = new PHPublisherContentRequest(activity, PLAYHAVEN_PLACEMENT);
		request.setDelegate(playHavenDelegate);
		return request;
	}

	/**
	 * True when fullscreen ads are enabled and a Chartboost ad is cached and ready to show.
	 */
	public final boolean isChartboostReady() {
		return enabled && chartboost.hasCachedInterstitial();
	}

	/**
	 * While disabled, no fullscreen ad is reported ready.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Shows the first ready ad and returns its network's value; -1 when nothing is shown.
	 */
	public final int chooseAdToShow(boolean userRequest, boolean titleScreen) {
		AdNetwork network = null;
		if (titleScreen && AdManager.isHomeAdReady()) {
			network = AdNetwork.Self_Ad;
		} else if (chartboost.hasCachedInterstitial()) {
			network = AdNetwork.Chartboost;
		} else if (playHavenDelegate.isAdReady()) {
			network = AdNetwork.Playhaven;
		} else if (interstitial.isReady()) {
			network = AdNetwork.Google;
		} else if (userRequest) {
			network = AdNetwork.NoRevenueAd;
		}
		if (network == null) {
			return -1;
		}
		showAd(network);
		return network.getValue();
	}

	/**
	 * Shows the network's ad and caches its next one.
	 */
	public final void showAd(AdNetwork network) {
		switch (network) {
			case Chartboost:
				chartboost.showInterstitial();
				chartboost.cacheInterstitial();
				break;
			case Playhaven:
				playHavenRequest().send();
				playHavenRequest().preload();
				break;
			case Google:
				interstitial.show();
				interstitial.loadAd(new AdRequest());
				break;
			case Self_Ad:
				AdManager.openSelfScreenAd();
				break;
			case NoRevenueAd:
				activity.startActivity(new Intent(activity, MoreGameActivity.class));
				break;
			default:
				break;
		}
	}

	/**
	 * True when an ad on screen was closed.
	 */
	public final boolean onBackPressed() {
		return chartboost.onBackPressed();
	}

	public final void onActivityStart() {
		chartboost.onStart(activity);
	}

	public final void onActivityStop() {
		chartboost.onStop(activity);
	}

	public final void onActivityDestroy() {
		chartboost.onDestroy(activity);
	}
}
