/*
 * Store kinds, each with a number and a key; keyForType scans every constant and returns null when
 * no number matches.
 */
package com.daltaren.HappyToss;

public enum StoreType {
	GooglePlay(0, "google_play");

	private final int value;
	private final String key;

	StoreType(int value, String key) {
		this.value = value;
		this.key = key;
	}

	public final int getValue() {
		return value;
	}

	/**
	 * The store's name, or null for an unknown type.
	 */
	public static String keyForType(int type) {
		// Only GooglePlay exists, so only 0 yields a key.
		StoreType[] types = values();
		for (int i = 0; i < types.length; i++) {
			if (types[i].value == type) {
				return types[i].key;
			}
		}
		return null;
	}
}
