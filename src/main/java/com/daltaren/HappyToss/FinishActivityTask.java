/*
 * Runnable posted to the UI thread that finishes the activity behind the self-ad view.
 */
package com.daltaren.HappyToss;

final class FinishActivityTask implements Runnable
{
	final SelfAdView view;

	FinishActivityTask( SelfAdView view )
	{
		this.view = view;
	}
	@Override
	public final void run()
	{
		this.view.activity.activity.finish();
	}	
}
