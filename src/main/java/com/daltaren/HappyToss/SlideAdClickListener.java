/*
 * Click handler for the promo bar's row background; it opens the store page for the current ad.
 */
package com.daltaren.HappyToss;

import android.view.View;

final class SlideAdClickListener implements android.view.View.OnClickListener {
	final SlideAdView slide;

	SlideAdClickListener(SlideAdView slide) {
		this.slide = slide;
	}

	@Override
	public final void onClick(View v) {
		this.slide.openLink();
	}
}
