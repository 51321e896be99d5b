/*
 * Stand-in for the Google banner view: a plain coloured bar with the word "Ad" once loaded.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
	public AdView(Activity activity, String adUnitId) {
		super(activity);
		setGravity(Gravity.CENTER);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(255, 204, 0));
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	public void destroy() {
		setText("");
	}
}
