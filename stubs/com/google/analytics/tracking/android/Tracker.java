/*
 * Stand-in for Google Analytics: each hit is logged under the tag "Analytics" instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Tracker {
	private final String trackingId;

	public Tracker(Context context, String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Analytics", trackingId + " event " + category + "/" + action + "/" + label);
	}

	public void activityStart(Activity activity) {
		Log.i("Analytics", trackingId + " start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i("Analytics", trackingId + " stop " + activity.getClass().getSimpleName());
	}
}
