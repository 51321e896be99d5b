/*
 * Rate button handler that opens this app's store page from the dispatcher's activity, closes the
 * dialog, and, when an editor was given, saves a time three days ahead under next_score_rate_tm.
 */
package com.daltaren.HappyToss;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// rate 按钮点击响应
final class RateClickListener implements DialogInterface.OnClickListener {
	final AdEventDispatcher owner;

	private final SharedPreferences.Editor editor;

	RateClickListener(AdEventDispatcher adEventDispatcher,
			SharedPreferences.Editor editor) {
		owner = adEventDispatcher;
		this.editor = editor;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(GameConfig.storeUrlPrefix() + GameUtils.packageName);

		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		dialog.dismiss();

		if (editor != null) {
			// 3 days
			editor.putLong("next_score_rate_tm",
					System.currentTimeMillis()
							+ 259200000L);
			// commit writes synchronously. Without it, the put above is never saved.
			editor.commit();
		}
	}
}
