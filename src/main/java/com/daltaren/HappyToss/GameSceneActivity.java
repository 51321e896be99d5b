/*
 * Bridges the Unity game to native services. Unity-facing methods turn requests into AdEvent
 * dispatches, ad-controller calls, score submissions and analytics events. Sign-in results go back
 * to Unity through GameUtils.sendUnityMessage. onCreate builds every helper in a fixed order, and
 * most methods dereference those helpers without checks, so they expect onCreate to have finished.
 * Lifecycle callbacks pause, resume, preload and release ads, and start and stop analytics,
 * alongside the Games client handling in the base class. Subclasses hook creation through
 * onCreateStart, which runs before the helpers exist, and onCreateDone, which runs after them.
 */
package com.daltaren.HappyToss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import java.io.File;

public class GameSceneActivity extends GameServiceActivity {
	/**
	 * Each helper field stays null until onCreate constructs it.
	 */
	private PlayGamesHelper scoreStore = null;
	private ResIDControllerDelegate resIdController = null;
	private AdEventDispatcher adEvents = null;
	private RemoteDataFetcher remoteDataFetcher = null;
	private AdController adController = null;
	private ProductDataStore productCatalog = null;
	private AnalyticsTracker analytics = null;

	@Override
	public final void onSignInSucceeded() {
		// Unity reads the second argument as the result code, with "0" for success and "1" for
		// failure.
		GameUtils.sendUnityMessage("OnSignInResult", "0");
	}

	@Override
	public final void onSignInFailed() {
		// scoreStore stays null until onCreate reaches its construction, so the check covers a
		// callback that arrives earlier.
		if (scoreStore != null) {
			scoreStore.submitSavedProgress();
		}
		
		GameUtils.sendUnityMessage("OnSignInResult", "1");

		analytics.trackEvent("app_flow",
				"sign_in",
				"");
	}

	public final ProductDataStore getProductCatalog() {
		return productCatalog;
	}

	public final void changeBannerAdAlpha(float fromAlpha, float toAlpha, int durationMillis) {
		adEvents.dispatch(AdEvent.CHANGE_BANNER_AD_ALPHA, fromAlpha, toAlpha, durationMillis);
	}

	public final AdEventDispatcher getAdEvents() {
		return adEvents;
	}

	public final void disableFullscreenAd() {
		adController.hideFullscreen();
	}

	public final RemoteDataFetcher getRemoteDataFetcher() {
		return remoteDataFetcher;
	}

	public final AdController getAdController() {
		return adController;
	}

	public final AnalyticsTracker getAnalytics() {
		return analytics;
	}

	/**
	 * Returns "" rather than null when the PNG file is absent, so callers only need to test for an
	 * empty string.
	 */
	public final String getIconPath(String iconName) {
		final String fullPath = GameConfig.pngPath(iconName);
		final File file = new File(fullPath);
		if (!file.exists()) {
			return "";
		} else {
			return fullPath;
		}
	}

	public final int getProductQueryHours() {
		return productCatalog.getProductConfig().getQueryHours();
	}

	public final String getPromptApkName(int index) {
		String name = productCatalog.getProductConfig().getProductName(index);
		// A null product name at that index becomes "" so the caller always receives a string.
		if (name == null)
			return "";
		else
			return name;
	}

	public final long getUpdatedPassedTime() {
		return productCatalog.getProductConfig().getUpdateAge();
	}

	public final int getVedioFreePoints() {
		return adController.getVungleReward();
	}

	@Override
	public final ResIDControllerDelegate getResIdController() {
		return resIdController;
	}

	public final void handleDeepLink(final String info) {
		adEvents.dispatch(AdEvent.SHOW_FRIEND_SHARE_VIEW, info);
	}

	public final PlayGamesHelper getScoreStore() {
		return scoreStore;
	}
	
	/**
	 * Reports the base class's sign-in state as an int, 1 for signed in and 0 for not.
	 */
	public final int isSignedInCenter() {
		return isSignedIn() ? 1 : 0;
	}

	public final int isValidDeepLink(final String info) {
		boolean isValid = productCatalog.getProductConfig().isProductKnown(info);
		
		return isValid ? 1 : 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	public final void onBackPressed() {
		// Back presses are swallowed while a fullscreen ad is on screen.
		if (!adController.isFullscreenShowing()) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// subclass hook
		onCreateStart(savedInstanceState);

		// Runs after onCreateStart, so a subclass hook cannot rely on GameUtils being initialised.
		GameUtils.init(this, this);

		// Allow the window to extend outside the screen
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		analytics = new AnalyticsTracker(this);

		// Keeps launch statistics in the "apprater" preferences. On a first launch, launch_count
		// goes from 0 to 1 and date_firstlaunch is set to the current time.
		final SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		final long newLaunchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", newLaunchCount);
		long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored value of 0 means no first-launch date was ever written, so it is recorded only
		// once.
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", dateFirstLaunch);
		}
		// Commit changes
		editor.commit();

		scoreStore = new PlayGamesHelper(this);

		productCatalog = new ProductDataStore(this);
		productCatalog.loadProducts();

		adController = new AdController();
		adController.init(this);

		remoteDataFetcher = new RemoteDataFetcher(this);

		// The dispatcher is created before fetchRemoteData starts, so it already exists when the
		// fetch runs.
		adEvents = new AdEventDispatcher(this);
		remoteDataFetcher.fetchRemoteData();

		// Subclass hook
		onCreateDone(savedInstanceState);
	}

	protected void onCreateDone(Bundle savedInstanceState) {

	}

	/**
	 * Override this for subclass-specific onCreate fun
	 */
	protected void onCreateStart(final Bundle savedInstanceState) {

	}

	@Override
    protected final void onDestroy() {
    	super.onDestroy();
    	adController.destroy();
    }

	@Override
	public final void onPause() {
		super.onPause();
		adController.pauseVungle();
	}

	@Override
	public final void onResume() {
		super.onResume();
		adController.resumeVungle();
	}

	@Override
	public final void onStart() {
		super.onStart();
		analytics.activityStart();
		adController.preloadFullscreen();
	}

	@Override
    public final void onStop() {
    	super.onStop();
    	analytics.activityStop();
    	
		adController.releaseFullscreen();
    }

	/**
	 * Returns 1 to tell the caller to exit when no fullscreen ad is ready. Otherwise it dispatches
	 * BACK_PRESSED_FULL_AD and returns 0.
	 */
	public final int onUnityBackPressed() {
		int doExit = 0;
		final boolean hasAdLoaded = adController.isFullscreenReady();

		if (hasAdLoaded) {
			adEvents.dispatch(AdEvent.BACK_PRESSED_FULL_AD);
		} else {
			doExit = 1;
		}

		return doExit;
    }

    @Override
    protected final void onUserLeaveHint() {
    	// When the user leaves the app, Unity is asked to save state at once.
    	super.onUserLeaveHint();
    	
    	GameUtils.sendUnityMessage("SaveImmediately", "");
    }

	public final void saveBestScore(int leaderboardId, int newHighScore) {
		// Slot 0 belongs to savePaperPoints, so leaderboard ids are shifted by one. For example,
		// leaderboardId 0 submits to slot 1.
		scoreStore.saveAndSubmitScore(newHighScore, 1 + leaderboardId);
	}

	public final void savePaperPoints(int newPoints) {
		scoreStore.saveAndSubmitScore(newPoints, 0);
	}

	public final void setBannerVisible(int visible) {
		// Only exactly 1 shows the banner; any other value hides it.
		boolean show = visible == 1;

		// Show or hide the banner ad
		adEvents.dispatch(show ? AdEvent.SHOW_BANNER_AD : AdEvent.HIDE_BANNER_AD);
	}

	/**
	 * GamePlayActivity sets this from onCreateStart. If it is never set, showQuitNotify ends the
	 * process instead of showing a dialog.
	 */
	protected final void setRIController(ResIDControllerDelegate idCon) {
		resIdController = idCon;
	}

	public final void setSlideVisible(int visible) {
		boolean show = visible == 1;

		// Hiding always goes through; showing only when slide ads exist
		if (!show || SlideAdView.hasAds()) {
			adEvents.dispatch(show ? AdEvent.SHOW_SLIDE_AD : AdEvent.HIDE_SLIDE_AD);
		}
	}

	public final void showFreePointsNotify() {
		adController.showVungleAd();

		analytics.trackEvent("ui_action",
				"show_fullscreen",
				"vungle");
	}

	public final void showFullscreenAd(int adLevel, int titleId) {
		// adLevel 1 means a free ad; every other level passes false.
		boolean isFree = adLevel == 1;

		adController.showFullscreenAd(isFree, titleId);
	}

	public final void showLeaderboard() {
		adEvents.dispatch(AdEvent.SHOW_LEADER_BOARD);
		analytics.trackEvent("ui_action",
				"button_press", "leaderboard");
	}

	public final void showMoreGames() {
		adEvents.dispatch(AdEvent.SHOW_MORE_GAMES);
		analytics.trackEvent("ui_action",
				"button_press", "moregames");
	}

	public final void showQuitNotify(final int hasExtra) {
		// Exit directly when there is no resource controller
		if (resIdController != null) {
			// The ad dialog needs both hasExtra == 1 and available slide ads; any other
			// combination shows the plain message dialog.
			boolean withAd = false;

			if (hasExtra == 1) {
				withAd = SlideAdView.hasAds();
			}

			if (withAd) {
				adEvents.dispatch(AdEvent.SHOW_QUIT_AD_DIALOG);
			} else {
				adEvents.dispatch(AdEvent.SHOW_QUIT_MSG_DIALOG);
			}
		} else {
			System.exit(0);
		}
	}

	public final void showRateView() {
		adEvents.dispatch(AdEvent.SHOW_RATE_VIEW);
	}

	public final void showShareDialog() {
		adEvents.dispatch(AdEvent.SHOW_SHIARE_DIALOG);

		analytics.trackEvent("ui_action",
				"button_press", "share");
	}

	public final void showSignInDialog() {
		adEvents.dispatch(AdEvent.SHOW_SIGNIN_DIALOG);
	}

	public final void showAchievements() {
		adEvents.dispatch(AdEvent.SHOW_ARCHIEVEMENT);
		
		analytics.trackEvent("ui_action",
				"button_press",
				"archievements");
	}

	public final void updateProductData(String productNames) {
		adEvents.dispatch(AdEvent.UPDATE_PRODUCT_NAMES, productNames);
	}

	public final void updateProductDataLocal() {
		adEvents.dispatch(AdEvent.UPDATE_PRODUCT_NAMES_LOCAL);
	}

	public final void updateSlideData(String slideData) {
		adEvents.dispatch(AdEvent.UPDATE_SLIDE_DATA, slideData);
	}
}
