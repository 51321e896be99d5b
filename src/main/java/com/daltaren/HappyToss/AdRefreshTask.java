/*
 * Timer task that, once the ad delay has passed, asks the self-ad view to finish its activity.
 */
package com.daltaren.HappyToss;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask
{
	final SelfAdView view;

	AdRefreshTask( SelfAdView view )
	{
		super();
		this.view = view;
	}

	@Override
	public final void run()
	{
		this.view.finishActivity();
	}
}
