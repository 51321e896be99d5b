/*
 * Holds static state for a home-screen ad and the steps that fetch and cache its image. init must
 * run first: it stores the activity that every other method uses, sets mode, type and delay, and
 * seeds the random generator. When a network is connected, init also picks the cache directory and
 * starts AdsInfoLoader. refreshHomeAd compares the picture name saved under "picname" in the
 * "homePre" preferences with adImageFileName. It then either marks the ad ready or deletes the
 * stale file, saves the new name and downloads the image on a background thread.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.util.Random;

public final class AdManager {
	public static GameSceneActivity activity;

	public static int adType;
	public static int adDelay;
	public static String adImageFileName;
	public static String adStoreUrl;
	static boolean adReadyFlag;
	public static boolean adsEnabled;
	public static int adMode;
	public static String adImageUrl;
	public static String adPackageName;
	/**
	 * Both click areas are built once in the static block below from fixed numbers.
	 */
	public static ClickRect closeRect;
	public static ClickRect freeRect;
	public static boolean adShown = false;
	/**
	 * Stays null when init finds no connected network or ensureDirectory reports failure; image
	 * paths then fall back to the app files directory or the bare file name.
	 */
	public static String adCachePath;
	public static Random random = new Random();
	public static String adListDate;
	static {
		closeRect = new ClickRect(274, 6, 313, 43);
		freeRect = new ClickRect(12, 428, 106, 467);
		adReadyFlag = false;
	}
	
	/**
	 * Builds the /GameHomeAds/adinflow path on the fixed ad-server host, appends the package name
	 * and hands the URL to AdFlowHelper with the stored activity, so init must have run.
	 */
	public static final void reportAdInflow() {
		String urlPath = "http://www.adserver.example" + GameUtils.buildHomeAdsPath("adinflow");
		urlPath = AdFlowHelper.appendPackageName(urlPath, GameUtils.packageName);
		AdFlowHelper.startFlow(activity, urlPath);
	}
	
	/**
	 * Same as reportAdInflow but with the adoutflow path.
	 */
	public static final void reportAdOutflow() {
		String urlPath = "http://www.adserver.example" + GameUtils.buildHomeAdsPath("adoutflow");
		urlPath = AdFlowHelper.appendPackageName(urlPath, GameUtils.packageName);
		AdFlowHelper.startFlow(activity, urlPath);
	}
	
	public static final boolean isHomeAdReady() {
		return adReadyFlag;
	}

	public static final void init(GameSceneActivity activity) {
		AdManager.activity = activity;
		adMode = 1;
		adType = 2;
		// 5 * 1000 gives 5000.
		adDelay = 5 * 1000;

		// Make use of current time to initialize random seed
		random.setSeed(System.nanoTime());
		
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        
        // getActiveNetworkInfo returns null when there is no active network; both null and
        // not-connected count as offline, which leaves adCachePath null and starts no loader.
        boolean isNetAvailable = networkInfo != null && networkInfo.isConnected();
        
        if (!isNetAvailable) {
            Log.d("TAG", "net error!");
        } else {
        	String path = GameConfig.rootDirectory();
        	if (GameConfig.ensureDirectory(path)) {
        		adCachePath = path;
        	}
        	(new AdsInfoLoader()).start();
        }
	}
	
	private static void deleteFile(String adImage) {
		File file = new File(adImage);
		// The boolean result of delete is ignored, so a failed delete goes unnoticed.
		if (file.exists()) file.delete();
	}
	
	private static void loadAdsAsync(String imageUrl, String imagePath) {
		Thread loaderThread = new FileDownloadThread(imageUrl, imagePath);
		loaderThread.setName("loadads");
		loaderThread.start();
	}
	
	/**
	 * Does nothing unless adsEnabled. Decoding the image only tests that a usable copy exists.
	 * Example: if the saved name is "a.png", adImageFileName is "b.png" and b cannot be decoded,
	 * then a is deleted, "b.png" is saved and b is downloaded. If b decodes and the saved name is
	 * also "b.png", the ad is ready only when the file is non-empty; otherwise it is downloaded
	 * again.
	 */
	protected static final void refreshHomeAd() {
		if (adsEnabled) {
			SharedPreferences preferences = activity.getSharedPreferences("homePre", Context.MODE_PRIVATE);
			String fileName = preferences.getString("picname", "");
			Bitmap image = null;

			// The decode path has to match the download target chosen in sendAdLoadMessage, or a
			// finished download would never be found.
			if (adCachePath != null)
				image = BitmapFactory.decodeFile(adCachePath + "/" + adImageFileName);
			else
				image = BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath() + "/" + adImageFileName);

			if (image == null) {
				// An empty saved name, or one equal to the current name, means there is no older
				// file to remove.
				if ((fileName.length() != 0) && !fileName.equals(adImageFileName)) {
					// Without a cache path the stored name is deleted as a bare relative path.
					String delPath = adCachePath != null? adCachePath + "/" + fileName : fileName;
					deleteFile(delPath);
				}
				savePicName();
				sendAdLoadMessage();
			} else {
				// The bitmap is needed only for the decode test, so its memory is released at
				// once.
				image.recycle();
				if (fileName.length() == 0) {
					savePicName();
					sendAdLoadMessage();
				} else {
					if (fileName.equals(adImageFileName)) {
						// In this branch fileName equals adImageFileName, so the fallback checks
						// the bare current name.
						String filePath = adCachePath != null? adCachePath + "/" + adImageFileName : fileName;
						if (GameConfig.isNonEmptyFile(filePath)) {
							adReadyFlag = true;
						} else {
							sendAdLoadMessage();
						}
					} else {
						String delPath = adCachePath != null? adCachePath + "/" + fileName : fileName;
						deleteFile(delPath);
						
						savePicName();
						sendAdLoadMessage();
					}
				}
			}
		}
	}

	/**
	 * Records adImageFileName as the cached picture, so the next refreshHomeAd treats it as
	 * current; commit writes synchronously.
	 */
	public static final void savePicName() {
		SharedPreferences preferences = activity.getSharedPreferences("homePre",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("picname", adImageFileName);
		editor.commit();
	}

	public static final void openSelfScreenAd() {
		Intent selfAdsActivity = new Intent(activity, SelfScreenAdActivity.class);
		activity.startActivity(selfAdsActivity);
	}

	static void markAdReady() {
		adReadyFlag = true;
	}

	/**
	 * Adds package name and country to the SelfServiceAd path, then the product name at index 1
	 * from the product catalog when that name is present and non-empty.
	 */
	static String buildSelfServiceAdUrl() {
		String urlPath = "http://www.adserver.example" + GameUtils.buildHomeAdsPath("Android/SelfServiceAd");
		urlPath = AdFlowHelper.appendCountry(AdFlowHelper.appendPackageName(urlPath, GameUtils.packageName),
				GameUtils.countryCode);
		ProductCache productConfig = activity.getProductCatalog().getProductConfig();
		if (productConfig != null) {
			String extraParam = productConfig.getProductName(1);
			if (extraParam != null && extraParam.length() > 0) {
				urlPath = AdFlowHelper.appendFullAdPackageName(urlPath, extraParam);
			}
		}
		return urlPath;
	}
	
	/**
	 * Downloads adImageUrl to the cache directory when one was chosen in init, else to the bare
	 * file name, on a thread named "loadads".
	 */
	private static void sendAdLoadMessage() {
		if (adCachePath != null) {
			loadAdsAsync(adImageUrl, adCachePath + "/" + adImageFileName);
		} else {
			loadAdsAsync(adImageUrl, adImageFileName);
		}
	}
}
