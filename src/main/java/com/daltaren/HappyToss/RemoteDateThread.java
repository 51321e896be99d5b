/*
 * Fetches one line of text for the gametm URL with the package name appended and parses it as an
 * int. The number goes into GameUtils.remoteDate and is saved as "GameRemoteDate" in the
 * "GameRemoteDataRecord" preferences. isFetching stays set for the length of the request.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

final class RemoteDateThread extends Thread {
	final RemoteDataFetcher owner;
	private final String url;
	
	RemoteDateThread(RemoteDataFetcher fetcher, String url) {
		owner = fetcher;
		this.url = url;
	}
	
	@Override
	public final void run() {
		owner.isFetching = true;
		String requestUrl = AdFlowHelper.appendPackageName(url, GameUtils.packageName);
		String result = HttpHelper.requestText(requestUrl);
		// A null reply leaves remoteDate and the saved value unchanged.
		if (result != null) {
			try {
				GameUtils.remoteDate = Integer.parseInt(result);
	            SharedPreferences pref = owner.activity.getSharedPreferences("GameRemoteDataRecord", Context.MODE_PRIVATE);
	            pref.edit().putInt("GameRemoteDate", GameUtils.remoteDate).commit();
			} catch (NumberFormatException e) {
				// Non-numeric text is logged and the previous remoteDate is kept.
				Log.i("RomoteDate_Parse_Error", "val=" + result + " error:" + e.toString());
			}
		}
		owner.isFetching = false;
	}
}
