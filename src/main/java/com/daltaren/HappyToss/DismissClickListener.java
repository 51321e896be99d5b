/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button fired, and holds
 * the dispatcher passed at construction.
 */
package com.daltaren.HappyToss;

import android.content.DialogInterface;

// 关闭对话框
final class DismissClickListener implements DialogInterface.OnClickListener {
	final AdEventDispatcher owner;
	
	DismissClickListener(AdEventDispatcher adEventDispatcher){
		owner = adEventDispatcher;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
