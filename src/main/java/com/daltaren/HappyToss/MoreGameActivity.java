/*
 * Full-screen activity that shows a web page of other games in a WebView filling a vertical
 * LinearLayout. The page URL is a server path with the app's package name appended by
 * AdFlowHelper. Link handling goes through MoreGameWebViewClient. The helpers here classify URLs,
 * open them with an ACTION_VIEW intent, or load them on a UrlLoadThread.
 */
package com.daltaren.HappyToss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class MoreGameActivity extends Activity {
	public static int urlType(String text) {
		if (text.contains("http://")) {
			return 1;
		} else if (text.contains("market:")) {
			return 2;
		} else {
			return 0;
		}
	}

	public final void loadUrlInThread(WebView view, String url) {
		new UrlLoadThread(this, view, url).start();
	}

	public final void openUrl(String strUri) {
		Uri uri = Uri.parse(strUri);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the target app open in its own task instead of this activity's.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Add the schema side
		String server = "http://www.devstudio.example";
		String url = server + "/android/moregame.html";
		url = AdFlowHelper.appendPackageName(url, GameUtils.packageName);

		// Create the layout
		final LinearLayout container = new LinearLayout(this);
		LinearLayout.LayoutParams maxWidthAndHeight = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(maxWidthAndHeight);
		container.setOrientation(LinearLayout.VERTICAL);
		addContentView(container, maxWidthAndHeight);

		// Create the webview
		final WebView webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new MoreGameWebViewClient(this));
		
		webView.loadUrl(url);

		// A height of 0 with weight 1 makes the WebView take all the container's vertical space.
		container.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
