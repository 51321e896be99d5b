/*
 * Later button handler that closes the rate dialog and, when an editor was given, sets
 * next_score_rate_tm to one day from now.
 */
package com.daltaren.HappyToss;

import android.content.DialogInterface;
import android.content.SharedPreferences;

// later按钮点击响应
final class RateLaterClickListener implements DialogInterface.OnClickListener {
	final AdEventDispatcher owner;

	private final SharedPreferences.Editor editor;

	RateLaterClickListener(AdEventDispatcher adEventDispatcher,
			SharedPreferences.Editor editor) {
		owner = adEventDispatcher;
		this.editor = editor;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// With a null editor, only the dismiss happens.
		if (editor != null) {
			// 1 day
			editor.putLong("next_score_rate_tm",
					System.currentTimeMillis()
							+ 86400000L);
			editor.commit();
		}

	}
}
