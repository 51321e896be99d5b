package com.daltaren.HappyToss;

/**
 * The proxy-ad flags of <proxyAdDirectory>/<package>.dat.
 */
public enum ConfigKey {
	FLAG_ID(0, "flag_id"),
	ENABLE_PROXY_INMOBI(1, "enable_proxy_inmobi"),
	ENABLE_PROXY_IMAGCN(2, "enable_proxy_imagcn"),
	ENABLE_PROXY_PREPARE(3, "enable_proxy_prepare");

	private final int value;
	private final String key;

	ConfigKey(int value, String key) {
		this.value = value;
		this.key = key;
	}

	public final int getValue() {
		return value;
	}

	/**
	 * The JSON key of the flag, or null for an unknown value.
	 */
	public static String keyName(int value) {
		ConfigKey[] keys = values();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].value == value) {
				return keys[i].key;
			}
		}
		return null;
	}
}
