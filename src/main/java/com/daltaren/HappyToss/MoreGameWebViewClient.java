/*
 * Decides how a WebView handles each link, based on the type that MoreGameActivity.urlType reports
 * for the URL.
 */
package com.daltaren.HappyToss;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MoreGameWebViewClient extends WebViewClient {
	final MoreGameActivity activity;
	public MoreGameWebViewClient(MoreGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Type 0 lets the WebView load the page itself. Type 1 loads it through the activity on a
		// thread, and type 2 is opened by the activity. Any other type is swallowed, because
		// returning true stops the WebView from loading.
		switch (MoreGameActivity.urlType(url)) {
			case 0:
				return false;
			case 1:
				activity.loadUrlInThread(view, url);
				break;
			case 2:
				activity.openUrl(url);
				break;
			default:
				break;
		}
		return true;
	}
}
