/*
 * Vungle event listener that tracks playback state and counts rewarded views against
 * GameUtils.remoteDate, keeping both in SharedPreferences. The constructor loads the count and its
 * date, resetting both when remoteDate is newer than the stored date. Each view of at least 80
 * percent increments the count and logs a points event whose value shrinks as the count grows.
 * VungleManager reads the count to quote the next reward.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.vungle.sdk.VunglePub;

public final class VungleEventHandler implements VunglePub.EventListener
{
	public boolean adPlaying = false;
	public boolean adCompleted = false;

	public boolean rewardGranted = false;

	private GameSceneActivity activity = null;
	
	public VungleEventHandler( GameSceneActivity activity )
	{
		this.activity = activity;

		prefs = this.activity.getSharedPreferences( prefsName, Context.MODE_PRIVATE );
		editor = prefs.edit();

		// Missing keys are staged in the editor with their defaults but saved only by a later
		// commit. On a first run the stored date starts at remoteDate, so no reset happens.
		int times = getOrCreateInt( prefs, editor, showTimesKey, 0 );
		int date = getOrCreateInt( prefs, editor, recordDateKey, GameUtils.remoteDate );

		this.showTimes = times;
		this.recordDate = date;
		
		if ( this.recordDate < GameUtils.remoteDate )
		{
			this.showTimes = 0;
			this.recordDate = GameUtils.remoteDate;

			editor.putInt( showTimesKey, this.showTimes );
			editor.putInt( recordDateKey, this.recordDate );
			editor.commit();
		}
	}

	private static int getOrCreateInt( SharedPreferences prefs, SharedPreferences.Editor editor, String key, int defaultVal )
	{
		int res = defaultVal;
		
		if ( prefs.contains( key ) )
		{
			res = prefs.getInt( key, defaultVal );
		}
		else
		{
			editor.putInt( key, defaultVal );
		}
		
		return res;
	}

	private final String prefsName = "VEDIO_SHOW_TIMES_RECORD";
	private final String showTimesKey = "VUNGLE_SHOW_TIMES_KEY";
	private final String recordDateKey = "VUNGLE_RECORD_DATE_KEY";
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;
	private int showTimes = 0;
	private int recordDate = 0;
	
	public final int getShowTimes()
	{
		return this.showTimes;
	}
	
	@Override
	public final void onVungleView( double watched, double length )
	{
        this.rewardGranted = false;

        double percentage = watched / length;
        Log.i( "onVungleView", String.format( "watched = %f, length = %f, percentage = %f", watched, length, percentage ) );
        if ( percentage * 100 >= 80 )
        {
            this.rewardGranted = true;

            // Covers remoteDate advancing after construction, so the count restarts before this
            // view is added.
            if ( this.recordDate < GameUtils.remoteDate )
            {
            	this.showTimes = 0;
    			this.recordDate = GameUtils.remoteDate;
    			
    			this.editor.putInt( showTimesKey, this.showTimes );
    			this.editor.putInt( recordDateKey, this.recordDate );
    		}

            ++this.showTimes;
            
            this.editor.putInt( this.showTimesKey, this.showTimes );
            this.editor.commit();
            
            // Points are the watched percentage divided by the new count, with a floor of 5; for
            // example, a full view as the third counted one gives floor(100/3) = 33, and the
            // seventh gives 14.
            final int points = (int) Math.max( Math.floor( percentage * 100 / this.showTimes ), 5 );
            
            this.activity.getAdEvents().logEvent( AdEvent.REWARD_POINTS_BY_VEDIO_AD, String.valueOf( points ) );
        }
	}

	@Override
	public final void onVungleAdStart()
	{
        this.adPlaying = true;
        this.adCompleted = false;
        
        // Starting a video also asks the activity to fetch remote data.
        this.activity.getRemoteDataFetcher().fetchRemoteData();
	}

	@Override
	public final void onVungleAdEnd()
	{
        this.adPlaying = false;
        this.adCompleted = true;
	}
}
