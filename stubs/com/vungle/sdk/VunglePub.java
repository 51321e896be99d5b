/*
 * Stand-in for the Vungle video ad SDK: after init a video is always available, and an
 * incentivized advert plays at once to its end (start, view, end events).
 */
package com.vungle.sdk;

import android.content.Context;

public final class VunglePub {
	public interface EventListener {
		void onVungleView(double watched, double length);

		void onVungleAdStart();

		void onVungleAdEnd();
	}

	private static final double VIDEO_SECONDS = 15.0;
	private static boolean initialized = false;
	private static EventListener listener = null;

	public static void init(Context context, String appId) {
		initialized = true;
	}

	public static void setEventListener(EventListener eventListener) {
		listener = eventListener;
	}

	public static boolean isVideoAvailable() {
		return initialized;
	}

	public static void displayIncentivizedAdvert(String message, boolean showClose) {
		if (listener != null) {
			listener.onVungleAdStart();
			listener.onVungleView(VIDEO_SECONDS, VIDEO_SECONDS);
			listener.onVungleAdEnd();
		}
	}

	public static void onResume() {
	}

	public static void onPause() {
	}
}
