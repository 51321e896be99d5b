/*
 * Dialog button handler that closes the dialog and then ends the whole process with exit status 0
 * through System.exit.
 */
package com.daltaren.HappyToss;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final AdEventDispatcher owner;

	// 退出游戏
	ExitClickListener(AdEventDispatcher adEventDispatcher) {
		owner = adEventDispatcher;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		System.exit(0);
	}

}
