/*
 * Stand-in for the Google interstitial: it loads while the device has a network; show logs it
 * under the tag "InterstitialAd".
 */
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class InterstitialAd {
	private final Activity activity;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void loadAd(AdRequest request) {
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		ready = info != null && info.isConnected();
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (ready) {
			ready = false;
			Log.i("InterstitialAd", "interstitial shown");
		}
	}
}
