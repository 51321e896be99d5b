/*
 * Background thread that fetches the self-service ad list and copies the first usable entry into
 * AdManager's static fields. The request is tried twice, and if both attempts return null nothing
 * changes. Each entry's flag sets adsEnabled: true for "1", false otherwise. The scan stops at the
 * first enabled entry whose minimum SDK fits this device and whose package is not installed, and
 * refreshHomeAd is then called.
 */
package com.daltaren.HappyToss;

import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.Map;

final class AdsInfoLoader extends Thread
{
	@Override
	public final void run()
	{
		final String url = AdManager.buildSelfServiceAdUrl();
		Object result = HttpHelper.requestObject(url );
		
		if( result == null )
		{
			result = HttpHelper.requestObject( url );
			if( result == null )
			{
				return;
			}
		}
	
		int osVersion = Build.VERSION.SDK_INT;
		// The result is treated as a list of string maps; a malformed entry throws, is printed,
		// and the loop moves on, possibly leaving AdManager fields partly written.
		List list = ( List )result;
		for( int i = 0; i < list.size(); i++ )
		{	
			try
			{
				Map map = ( Map )list.get( i );
				
				if( map.get( "flag" ) == null )
					Log.i( "getAdsInfo", "ERROR : localMap.get(\"flag\") == null" );

				if( "1".equals( map.get( "flag" ) ) )
				{
					AdManager.adsEnabled = true;
					// Only the first entry's date is recorded, and only when that entry is
					// enabled.
					if( i == 0 )
					{
						AdManager.adListDate = ( String )map.get( "date" );
					}

					if( Integer.parseInt( ( String )map.get( "v" ) ) <= osVersion )
					{
						String storeUrl = AdManager.adStoreUrl = ( String )map.get( "freeurl" );

						// The package name is everything after the last "id=" in the store URL;
						// for example, a URL ending in ?id=com.example.game gives
						// com.example.game.
						String packageName = AdManager.adPackageName = storeUrl.substring( storeUrl.lastIndexOf( "id=" ) + 3 );
						if( !GameConfig.isPackageInstalled( packageName ) )
						{
							String imageUrl = AdManager.adImageUrl = ( String )map.get( "adurl" );
							AdManager.adImageFileName = imageUrl.substring( imageUrl.lastIndexOf( "/" ) + 1 );
							
							String strClosePos = ( String )map.get( "closepos" );
							// Position strings are comma lists in the order left, top, right,
							// bottom, for example "10,20,60,70", in 320x480 design units as
							// SelfAdView tests them.
							String[] closePos = strClosePos.split( "," );

							AdManager.closeRect.left = Integer.parseInt( closePos[ 0 ] );
							AdManager.closeRect.top = Integer.parseInt( closePos[ 1 ] );
							AdManager.closeRect.right = Integer.parseInt( closePos[ 2 ] );
							AdManager.closeRect.bottom = Integer.parseInt( closePos[ 3 ] );

							String strFreePos = ( String )map.get( "freepos" );
							String[] freePos = strFreePos.split( "," );

							AdManager.freeRect.left = Integer.parseInt( freePos[ 0 ] );
							AdManager.freeRect.top = Integer.parseInt( freePos[ 1 ] );
							AdManager.freeRect.right = Integer.parseInt( freePos[ 2 ] );
							AdManager.freeRect.bottom = Integer.parseInt( freePos[ 3 ] );
							
							String strArt = ( String )map.get( "art" );
							// art holds type, mode and delay in that order; adDelay is the delay
							// SelfAdView uses for its timer.
							String[] artArry = strArt.split( "," );
							AdManager.adType = Integer.parseInt( artArry[ 0 ] );
							AdManager.adMode = Integer.parseInt( artArry[ 1 ] );
							AdManager.adDelay = Integer.parseInt( artArry[ 2 ] );

							AdManager.refreshHomeAd();

							break;
						}
					}
				}
				else
				{
					AdManager.adsEnabled = false;
				}
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
	}
}
