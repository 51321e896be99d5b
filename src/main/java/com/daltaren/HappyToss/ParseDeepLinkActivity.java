/*
 * Reads the deep-link id from the launching intent with PlusShare, hands it to Unity as
 * ReceiveNewDeepLink, and finishes at once without showing any interface.
 */
package com.daltaren.HappyToss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.plus.PlusShare;

public class ParseDeepLinkActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String deepLinkId = PlusShare.getDeepLinkId(intent);
		GameUtils.sendUnityMessage("ReceiveNewDeepLink", deepLinkId);
		
		// No longer need to be seen
		finish();
	}
}
