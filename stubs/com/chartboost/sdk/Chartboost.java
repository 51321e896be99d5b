/*
 * Stand-in for the Chartboost ad SDK: an interstitial is cached while the device has a network;
 * showing it puts it on screen (logged under the tag "Chartboost") until back closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class Chartboost {
	private static final Chartboost shared = new Chartboost();

	private Activity activity = null;
	private boolean cached = false;
	private boolean showing = false;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature) {
		this.activity = activity;
		cached = false;
		showing = false;
	}

	public void cacheInterstitial() {
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		cached = info != null && info.isConnected();
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (cached) {
			cached = false;
			showing = true;
			Log.i("Chartboost", "interstitial shown");
		}
	}

	public boolean onBackPressed() {
		boolean closed = showing;
		showing = false;
		return closed;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		showing = false;
	}
}
