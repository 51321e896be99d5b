/*
 * Wraps one analytics Tracker built from the resources' tracking id string. trackEvent sends
 * category, action and label with no value, and activityStart and activityStop pass the activity
 * to the tracker's lifecycle calls.
 */
package com.daltaren.HappyToss;

import com.google.analytics.tracking.android.Tracker;

/**
 * Sends the game's events to analytics under the tracking id of the resources.
 */
public final class AnalyticsTracker {
	private final GameSceneActivity activity;
	private final Tracker tracker;

	public AnalyticsTracker(GameSceneActivity activity) {
		this.activity = activity;
		this.tracker = new Tracker(activity,
				activity.getString(activity.getResIdController().GetID_string_ga_trackingId()));
	}

	public final void trackEvent(String category, String action, String label) {
		tracker.sendEvent(category, action, label, null);
	}

	public final void activityStart() {
		tracker.activityStart(activity);
	}

	public final void activityStop() {
		tracker.activityStop(activity);
	}
}
