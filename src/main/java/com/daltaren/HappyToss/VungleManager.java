/*
 * Sets up the Vungle SDK with the game's event handler and computes the reward offered for the
 * next video. The reward halves with each counted view (100, 50, 25, then 12) and stays at 5 from
 * the fourth view on. It is 0 when no video is available.
 */
package com.daltaren.HappyToss;

import android.util.FloatMath;

import com.vungle.sdk.VunglePub;

public final class VungleManager
{
	private VungleEventHandler listener = null;
	private GameSceneActivity activity = null;
	
	public VungleManager( GameSceneActivity activity )
	{
		this.activity = activity;
		this.listener = new VungleEventHandler( this.activity );

		VunglePub.init( this.activity, GameConfig.secondaryAppId() );
		VunglePub.setEventListener( this.listener );
	}
	
	public final int getRewardPoints()
	{
    	int res = 0;

    	if ( VunglePub.isVideoAvailable() )
    	{
    		int times = this.listener.getShowTimes();
    		if ( times < 4 )
    		{
    			res = (int) Math.max( FloatMath.floor( (float) (100 / Math.pow( 2, times ) ) ), 5.0f );
    		}
    		else
    		{
    			res = 5;
    		}
    	}
    	
    	return res;
	}
}
