package com.daltaren.HappyToss;

import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product data that ProductDataSaveThread writes: "products", "productInstalled",
 * "updateTime" in seconds and "productQueryHours". Null data means nothing is saved yet.
 */
public final class ProductCache {
	private JSONObject data = null;

	public final void setData(JSONObject data) {
		this.data = data;
	}

	public final JSONObject getRawData() {
		return data;
	}

	public final JSONObject getProducts() {
		return data == null ? null : data.optJSONObject("products");
	}

	public final void setProducts(JSONObject products) {
		try {
			data.put("products", products);
		} catch (JSONException e) {
			Log.e("ProductCache", e.toString());
		}
	}

	/**
	 * -1 when the server gave no query hours.
	 */
	public final int getQueryHours() {
		return data == null ? -1 : data.optInt("productQueryHours", -1);
	}

	/**
	 * Seconds since the last update; with nothing saved, since the epoch.
	 */
	public final long getUpdateAge() {
		long updateTime = data == null ? 0 : data.optLong("updateTime", 0);
		return System.currentTimeMillis() / 1000 - updateTime;
	}

	/**
	 * The package name of the product at that index, or null past the end.
	 */
	public final String getProductName(int index) {
		JSONObject products = getProducts();
		if (products == null) {
			return null;
		}
		Iterator<String> keys = products.keys();
		for (int i = 0; keys.hasNext(); i++) {
			String key = keys.next();
			if (i == index) {
				return key;
			}
		}
		return null;
	}

	public final boolean isProductKnown(String packageName) {
		if (data == null) {
			return false;
		}
		JSONObject products = data.optJSONObject("products");
		JSONObject installed = data.optJSONObject("productInstalled");
		return (products != null && products.has(packageName))
				|| (installed != null && installed.has(packageName));
	}
}
