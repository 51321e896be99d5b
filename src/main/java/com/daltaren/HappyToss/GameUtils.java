/*
 * Keeps static app-wide values that init fills from the game activity: the activity, the context,
 * the package name and the default locale's country code. Other classes read packageName and
 * countryCode when they build ad-server URLs, so init must run before them. Also provides
 * local-to-UTC time conversion, path building and messages to Unity.
 */
package com.daltaren.HappyToss;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.Locale;

public final class GameUtils {
	public static GameSceneActivity activity = null;
	public static Context context = null;
	public static String packageName = "";
	public static String countryCode = "";
	
	public static int remoteDate = 0;
	
	/**
	 * Subtracts the zone and daylight offsets in effect at that instant; e.g. at an offset of
	 * +7,200,000 ms, 10,000,000 becomes 2,800,000. Zero and negative inputs are returned
	 * unchanged.
	 */
	public static long toUtcMillis(long timeInMills)
	{
		if (timeInMills > 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timeInMills);
			int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

			calendar.add(Calendar.MILLISECOND, -offset);
			return calendar.getTimeInMillis();
		}
		else return timeInMills;
	}

    public static String buildHomeAdsPath(String jsonName) {
        // For example "adinflow" gives "/GameHomeAds/adinflow".
        return String.format("/%s/%s", "GameHomeAds", jsonName);
    }

	/**
	 * Initialize
	 * @param activity game scene activity
	 * @param context context
	 */
	public static void init(GameSceneActivity activity, Context context) {
		GameUtils.activity = activity;
		GameUtils.context = context;
		GameUtils.packageName = activity.getPackageName();
		GameUtils.countryCode = Locale.getDefault().getCountry();
	}
	
	public static void sendUnityMessage(final String method, final String arg) {
		// Every message goes to the Unity object named "Main Camera".
		UnityPlayer.UnitySendMessage("Main Camera", method, arg);
	}
}
