/*
 * Moves requests that arrive on Unity's thread onto the main thread. The requests cover banner,
 * slide and fullscreen ads, scores, sharing, quitting, rating and product data. dispatch packs the
 * event's ordinal and its arguments into a Message for the handler made in the constructor.
 * onHandleMessage turns the ordinal back into an AdEvent and calls the activity's controllers,
 * score store or product catalog. Each case expects its own layout of the argument array. The
 * dialogs built here get listeners that hold this dispatcher.
 */
package com.daltaren.HappyToss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Unity calls the activity from its own thread; dispatch posts each event to the main thread,
 * where onHandleMessage carries it out.
 */
public final class AdEventDispatcher {
	/**
	 * Package-private so ExitDialog can reach the activity through its owner.
	 */
	final GameSceneActivity activity;

	private final MessageHandler handler;

	public AdEventDispatcher(GameSceneActivity activity) {
		this.activity = activity;
		// Made on the main thread, so messages are handled there.
		this.handler = new MessageHandler(this);
	}

	/**
	 * The ordinal becomes msg.what and the varargs array becomes msg.obj; with no extra arguments
	 * that is an empty array. For example, dispatch(CHANGE_BANNER_AD_ALPHA, 1f, 0.5f, 300) sends a
	 * Float, a Float and an Integer, which that case casts back in the same order.
	 */
	public final void dispatch(AdEvent event, Object... args) {
		handler.obtainMessage(event.ordinal(), args).sendToTarget();
	}

	/**
	 * Only the video reward is handed on: Unity gets the points.
	 */
	public final void logEvent(AdEvent event, String value) {
		// Every other event is dropped here.
		if (event == AdEvent.REWARD_POINTS_BY_VEDIO_AD) {
			GameUtils.sendUnityMessage("OnRewardPoints", value);
		}
	}

	final void onHandleMessage(Message msg) {
		// Cases that read args[i] need the caller to have passed at least that many values of the
		// boxed types they cast to. Otherwise the cast or the index fails here on the main thread.
		final Object[] args = (Object[]) msg.obj;
		// Fetched once for the cases that build dialogs from resource ids.
		final ResIDControllerDelegate res = activity.getResIdController();
		// values()[what] reverses the ordinal that dispatch stored.
		switch (AdEvent.values()[msg.what]) {
			case CHANGE_BANNER_AD_ALPHA:
				// In the tests, the arguments 1f, 0.5f and 300 leave a 300 ms fade on the banner.
				activity.getAdController().animateBanner((Float) args[0], (Float) args[1], (Integer) args[2]);
				break;
			case SHOW_BANNER_AD:
				activity.getAdController().setBannerVisible(true);
				break;
			case HIDE_BANNER_AD:
				activity.getAdController().setBannerVisible(false);
				break;
			case SHOW_SLIDE_AD:
				activity.getAdController().updateSlideAd(true);
				break;
			case HIDE_SLIDE_AD:
				activity.getAdController().updateSlideAd(false);
				break;
			case BACK_PRESSED_FULL_AD:
				// The ad that isFullscreenReady found ready.
				activity.getAdController().showNetworkAd(AdNetwork.Chartboost);
				break;
			case SHOW_LEADER_BOARD:
				activity.getScoreStore().showLeaderboards();
				break;
			case SHOW_ARCHIEVEMENT:
				activity.getScoreStore().showAchievements();
				break;
			case SHOW_SHIARE_DIALOG:
				activity.getScoreStore().shareGame();
				break;
			case SHOW_SIGNIN_DIALOG:
				activity.gamesHelper.beginUserInitiatedSignIn();
				break;
			case SHOW_MORE_GAMES:
				activity.startActivity(new Intent(activity, MoreGameActivity.class));
				break;
			case SHOW_FRIEND_SHARE_VIEW:
				// args[0] is a package name appended to the store prefix. For example,
				// "com.game.a" opens that game's store page.
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(GameConfig.storeUrlPrefix() + args[0])));
				break;
			case SHOW_QUIT_MSG_DIALOG:
				new AlertDialog.Builder(activity)
						.setMessage(res.GetID_string_quit_question())
						.setPositiveButton(res.GetID_string_quit_yes(), new ExitClickListener(this))
						.setNegativeButton(res.GetID_string_quit_no(), new DismissClickListener(this))
						.show();
				break;
			case SHOW_QUIT_AD_DIALOG:
				// A fresh list is filled from SlideAdView on every request, so the dialog shows
				// the slide ads known at this moment.
				List<AdItem> ads = new ArrayList<AdItem>();
				SlideAdView.collectAds(ads);
				new ExitDialog(this, ads).show();
				break;
			case SHOW_RATE_VIEW:
				showRateView(res);
				break;
			case UPDATE_PRODUCT_NAMES:
				// The JSON string in args[0] is handed to a separate thread, so saving it does not
				// block the main thread.
				new ProductDataSaveThread(activity.getProductCatalog(), (String) args[0]).start();
				break;
			case UPDATE_PRODUCT_NAMES_LOCAL:
				activity.getProductCatalog().refreshProducts(activity);
				break;
			case UPDATE_SLIDE_DATA:
				SlideAdView.loadAdsFromJson((String) args[0]);
				break;
			default:
				break;
		}
	}

	private void showRateView(ResIDControllerDelegate res) {
		// Same prefs file that GameSceneActivity counts launches in.
		final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// The time defaults to 0, so the first request always shows the dialog. A stored future
		// time hides it until then; in the tests, rating pushes it three days ahead.
		if (System.currentTimeMillis() < prefs.getLong("next_score_rate_tm", 0)) {
			return;
		}
		// One editor is shared by the rate and remind-later listeners.
		final SharedPreferences.Editor editor = prefs.edit();
		new AlertDialog.Builder(activity)
				.setTitle(res.GetID_string_rate_title())
				.setMessage(res.GetID_string_rate_text())
				.setPositiveButton(res.GetID_string_rate_btn(), new RateClickListener(this, editor))
				.setNeutralButton(res.GetID_string_rate_remind(), new RateLaterClickListener(this, editor))
				.setNegativeButton(res.GetID_string_rate_no(), new DismissClickListener(this))
				.show();
	}
}
