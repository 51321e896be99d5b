/*
 * Stand-in for the PlayHaven SDK's content request: preload succeeds while the device has a
 * network and fails without one; send shows the content, which the user closes at once.
 */
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.playhaven.src.common.PHAPIRequest;

import java.io.IOException;

import org.json.JSONObject;

public final class PHPublisherContentRequest extends PHAPIRequest {
	public enum PHDismissType {
		CloseButtonTriggered
	}

	public interface ContentDelegate {
		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);

		void requestSucceeded(PHAPIRequest request, JSONObject response);

		void requestFailed(PHAPIRequest request, Exception e);
	}

	private final Activity activity;
	private ContentDelegate delegate = null;

	public PHPublisherContentRequest(Activity activity, String placement) {
		this.activity = activity;
	}

	public void setDelegate(ContentDelegate delegate) {
		this.delegate = delegate;
	}

	public void preload() {
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			delegate.requestSucceeded(this, new JSONObject());
		} else {
			delegate.requestFailed(this, new IOException("no network"));
		}
	}

	/**
	 * Every callback runs synchronously before send returns, dismissal included, unlike the
	 * PlayHaven SDK, which reports dismissal only after the user closes the shown content.
	 */
	public void send() {
		PHContent content = new PHContent();
		delegate.willGetContent(this);
		delegate.willDisplayContent(this, content);
		delegate.didDisplayContent(this, content);
		delegate.didDismissContent(this, PHDismissType.CloseButtonTriggered);
	}
}
