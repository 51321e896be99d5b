/*
 * The fullscreen ad sources; getValue is the number chooseAdToShow returns.
 */
package com.daltaren.HappyToss;

public enum AdNetwork {
	Playhaven(0), Chartboost(1), Google(2), Self_Ad(3), NoRevenueAd(4);

	private final int value;

	AdNetwork(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
