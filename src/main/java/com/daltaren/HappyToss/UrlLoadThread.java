/*
 * Calls loadUrl on the given WebView from a separate thread.
 */
package com.daltaren.HappyToss;

import android.webkit.WebView;

final class UrlLoadThread extends Thread {
	final MoreGameActivity activity;
	private final WebView view;
	private final String url;
	UrlLoadThread(MoreGameActivity activity, WebView view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}
	@Override
	public final void run() {
		try {
			// Exceptions from loadUrl are printed and end the thread quietly.
			view.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
