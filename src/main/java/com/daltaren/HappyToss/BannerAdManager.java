/*
 * Adds the bottom banner and the slide ad bar over the activity's content with addContentView.
 * Until showBanner runs, and again after destroyBanner, bannerView is null. Then isBannerVisible
 * is false, getBannerView returns null and fadeBanner does nothing. The promo bar is made on the
 * first request and reused after.
 */
package com.daltaren.HappyToss;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * The Google banner at the bottom of the window, and the slide ad bar.
 */
public final class BannerAdManager {
	private static final String BANNER_AD_UNIT_ID = "happytoss-banner";

	private final GameSceneActivity activity;
	private AdView bannerView = null;
	private SlideAdView promoBar = null;

	public BannerAdManager(GameSceneActivity activity) {
		this.activity = activity;
	}

	public final void showBanner() {
		// Each call makes and adds another banner view and drops the reference to the previous
		// one, so it is meant to run once.
		bannerView = new AdView(activity, BANNER_AD_UNIT_ID);
		activity.addContentView(bannerView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		bannerView.loadAd(new AdRequest());
	}

	public final View getBannerView() {
		return bannerView;
	}

	public final boolean isBannerVisible() {
		return bannerView != null && bannerView.getVisibility() == View.VISIBLE;
	}

	public final void fadeBanner(float from, float to, int durationMillis) {
		if (bannerView == null) {
			return;
		}
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(durationMillis);
		// Keeps the end alpha once the animation ends; without it the banner would jump back to
		// its own alpha.
		animation.setFillAfter(true);
		bannerView.startAnimation(animation);
	}

	public final void destroyBanner() {
		if (bannerView != null) {
			bannerView.destroy();
			// Cleared so later calls treat the banner as gone.
			bannerView = null;
		}
	}

	/**
	 * The slide ad bar is made once and added to the window, so its popup has a window to show in.
	 */
	public final SlideAdView getOrCreatePromoBar() {
		if (promoBar == null) {
			promoBar = new SlideAdView(activity, activity.getResIdController());
			activity.addContentView(promoBar, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM));
		}
		return promoBar;
	}
}
