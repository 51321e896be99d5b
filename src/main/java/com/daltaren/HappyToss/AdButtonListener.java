/*
 * Click handler for one row of the exit list: it forwards the row's package name to the adapter's
 * exit dialog, and does nothing while no dialog is attached.
 */
package com.daltaren.HappyToss;

import android.view.View;

final class AdButtonListener implements android.view.View.OnClickListener
{
	final ExitListAdapter owner;
	AdButtonListener( ExitListAdapter owner, String packageName )
	{
		this.owner = owner;
		this.packageName = packageName;
	}

	@Override
	public final void onClick( View v )
	{
		if( this.owner.exitDialog != null )
		{
			this.owner.exitDialog.onItemClicked(this.packageName);
		}
	}

	private final String packageName;
}
