/*
 * Stand-in for Google+ sharing: the Builder makes a plain text share Intent that carries the deep
 * link id; getDeepLinkId reads it back from such an Intent or from a deep link's query.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
	private static final String EXTRA_DEEP_LINK_ID = "deep_link_id";

	public static String getDeepLinkId(Intent intent) {
		String id = intent.getStringExtra(EXTRA_DEEP_LINK_ID);
		if (id == null && intent.getData() != null) {
			id = intent.getData().getQueryParameter(EXTRA_DEEP_LINK_ID);
		}
		return id;
	}

	public static final class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND);
		private String text = "";
		private Uri contentUrl = null;

		public Builder(Activity activity) {
		}

		public Builder addCallToAction(String label, Uri uri, String deepLinkId) {
			intent.putExtra(EXTRA_DEEP_LINK_ID, deepLinkId);
			return this;
		}

		public Builder setType(String type) {
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			this.text = text.toString();
			return this;
		}

		public Builder setContentUrl(Uri uri) {
			contentUrl = uri;
			return this;
		}

		public Intent getIntent() {
			intent.putExtra(Intent.EXTRA_TEXT, contentUrl == null ? text : text + " " + contentUrl);
			return intent;
		}
	}
}
