/*
 * Holder for one slide ad; a null image marks it as not yet loaded.
 */
package com.daltaren.HappyToss;

import android.graphics.Bitmap;

public final class AdItem {
	public String packageName;
	public String title;
	public String description;
	public Bitmap image;

	public AdItem() {
		this.title = null;
		this.description = null;
		this.packageName = null;

		this.image = null;
	}
}
