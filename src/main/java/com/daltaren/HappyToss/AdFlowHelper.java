/*
 * Starts a background flow thread for a store URL once a connected network is found, and builds
 * query strings for ad requests. The URL is stored in the static flowUrl before the network check,
 * so it is set even when no thread starts. With no active connected network, only a debug log is
 * written.
 */
package com.daltaren.HappyToss;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class AdFlowHelper
{
	public static String flowUrl = null;
	
	public static void startFlow( Activity activity, String storeURL)
	{
		flowUrl = storeURL;
		
        boolean hasNetwork = false;
		
        ConnectivityManager manager = (ConnectivityManager)activity.getSystemService( Context.CONNECTIVITY_SERVICE );
		
		NetworkInfo nActiveNetInfo = manager.getActiveNetworkInfo();

		if ( null != nActiveNetInfo && nActiveNetInfo.isConnected() )
		{
			hasNetwork = true;
		}
		
		if ( !hasNetwork )
		{
			Log.d("TAG", "network error!");
		
			return;
		}

		Thread thread = new FlowThread();
		thread.setName( "flow" );
		thread.start();
		
	}

	/**
	 * firstParam chooses '?' or '&' as the separator, and values go in as given, without encoding.
	 * Example: appendPackageName("u", "a.b") gives "u?packageName=a.b", then appendCountry with
	 * "US" gives "u?packageName=a.b&country=US". Only the package name uses '?', so it must be
	 * appended first.
	 */
	private static final String appendParam( String url, String paramName, String paramValue, boolean firstParam)
	{
		String str ="";
	
		if( firstParam )
		{
			str = String.format( "%s?%s=%s", url, paramName, paramValue );
		}
		else
		{
			str = String.format("%s&%s=%s", url, paramName, paramValue );
		}
		
		return str;
	}

	public static final String appendCountry( String url, String countryCode )
	{
		return appendParam(url, "country", countryCode, false );
	}

	public static final String appendPackageName(String url, String packageName)
	{
		return appendParam(url, "packageName", packageName, true);
	}
	
	public static final String appendFullAdPackageName(String url, String fullAdPackageName)
	{
		return appendParam(url, "fulladPackageName", fullAdPackageName, false);
	}
}
