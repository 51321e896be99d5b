/*
 * Loads product and proxy-ad settings from files under the game's config directories. The
 * constructor reads the package's .dat file in the proxy-ad directory and copies four integer
 * flags into the SharedPreferences named for the current store type. loadProducts parses the
 * products file into a ProductCache. refreshProducts then starts ProductDataWriteThread, which
 * prunes that cache and writes it back, so loadProducts must run first.
 */
package com.daltaren.HappyToss;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDataStore {
	/**
	 * Caches SharedPreferences by store name so storePreference opens each one only once.
	 */
	private HashMap<String, SharedPreferences> preferencesByName = new HashMap<String, SharedPreferences>();
	private final String keyPrefix = "key_";
	private final String valuePrefix = "value_";
	
	/**
	 * Null until loadProducts runs; refreshProducts does nothing while it is null.
	 */
	ProductCache productConfig;
	
	Activity activity = null;
	
	public ProductDataStore(Activity activity) {
		this.activity = activity;
		
		String cacheFile = GameConfig.proxyAdDirectory() + "/" + GameUtils.packageName + ".dat";
		File f = new File(cacheFile);
		if (f.exists()) {
			FileInputStream inStream = null;
			try {
				inStream = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			
			CharBuffer content = null;
			try {
				// The buffer gets one char slot per byte that available reports, one read fills
				// it, and the whole backing array becomes the text.
				content = CharBuffer.allocate(inStream.available());
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			
			String text = null;
			InputStreamReader reader = null;
			try {
				reader = new InputStreamReader(inStream, "utf-8");
				try {
					if (content != null) reader.read(content);
					text = new String(content.array());
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return;
			}
			
			// getInt throws JSONException on a missing or non-integer key. The flags are stored in
			// a fixed order, so flags before a failing key stay committed and the rest are
			// skipped.
			if (text != null && text.length() > 0) {
				try {
					JSONObject adData = new JSONObject(text);
					String storeName = StoreType.keyForType(GameConfig.storeType.getValue());
					int flag = 0;
					String key = ConfigKey.keyName(ConfigKey.FLAG_ID.getValue());
					flag = adData.getInt(key);
					storePreference(storeName, key, flag);
					key = ConfigKey.keyName(ConfigKey.ENABLE_PROXY_INMOBI.getValue());
					flag = adData.getInt(key);
					storePreference(storeName, key, flag);
					key = ConfigKey.keyName(ConfigKey.ENABLE_PROXY_IMAGCN.getValue());
					flag = adData.getInt(key);
					storePreference(storeName, key, flag);
					key = ConfigKey.keyName(ConfigKey.ENABLE_PROXY_PREPARE.getValue());
					flag = adData.getInt(key);
					storePreference(storeName, key, flag);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Writes value under "key_" plus the key, e.g. "x" becomes "key_x", and commits synchronously.
	 */
	private void storePreference(String storeName, String key, int value) {
		SharedPreferences pref = null;
		if (preferencesByName.containsKey(storeName)) {
			pref = preferencesByName.get(storeName);
		} else {
			pref = activity.getSharedPreferences(storeName, Context.MODE_PRIVATE);
			preferencesByName.put(storeName, pref);
		}
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt(keyPrefix + key, value);
		edit.commit();
	}

	static String productsFilePath() {
		return GameConfig.settingsDirectory() + "/productgames.dat";
	}
	
	/**
	 * Returns null when the file is missing, cannot be opened or read, is empty, or does not parse
	 * as JSON.
	 */
	private static JSONObject readProductsFile() {
		JSONObject productData = null;
		
		String cacheFile = productsFilePath();
		File f = new File(cacheFile);
		if (f.exists()) {
			FileInputStream inStream = null;
			try {
				inStream = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return productData;
			}
			
			CharBuffer content = null;
			try {
				content = CharBuffer.allocate(inStream.available());
			} catch (IOException e) {
				e.printStackTrace();
				return productData;
			}
			
			String text = null;
			InputStreamReader reader = null;
			try {
				reader = new InputStreamReader(inStream, "utf-8");
				try {
					if (content != null) reader.read(content);
					text = new String(content.array());
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return productData;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return productData;
			}
			
			if (text == null || text.length() <= 0) return productData;
			try {
				productData = new JSONObject(text);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return productData;
	}
	
	/**
	 * Always replaces productConfig with a fresh ProductCache, even when the file gave null.
	 */
	public final void loadProducts() {
		JSONObject products = readProductsFile();
		productConfig = new ProductCache();
		productConfig.setData(products);
	}
	
	/**
	 * The write thread reads and updates the same productConfig in the background.
	 */
	public final void refreshProducts(Context context) {
		if (productConfig != null) {
			Thread saveThread = new ProductDataWriteThread(this, context);
			saveThread.start();
		}
	}
	
	public final ProductCache getProductConfig() {
		return productConfig;
	}
}
