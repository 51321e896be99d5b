/*
 * Bottom popup promo bar that shows one ad from the shared static ads map. AdListParser fills the
 * map and AdImageDownloader completes its images on background threads. The constructor inflates
 * the layout through delegate resource IDs and marks the bar ready only if every step succeeds.
 * showRandomAd picks an entry at random, falls back to the first loaded one, fills the row and
 * shows the popup, and openLink opens the store page for the shown package. collectAds and hasAds
 * report which entries have images.
 */
package com.daltaren.HappyToss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SlideAdView extends LinearLayout {
	TextView titleView;
	TextView descView;
	Button downloadButton;
	ImageView icon;
	private PopupWindow popup;
	private boolean loaded = false;
	private Bitmap iconBitmap;
	private Activity activity;
	private String currentLink = "";

	RelativeLayout root;

	/**
	 * Keyed by package name and shared by every instance; entries are added with a null image and
	 * get one once it is loaded.
	 */
	static HashMap<String, AdItem> ads = new HashMap<String, AdItem>();

	public SlideAdView(Context context, ResIDControllerDelegate delegate) {
		super(context);

		this.activity = ((Activity) context);
		try {
			this.popup = new PopupWindow(context);

			this.root = ((RelativeLayout) inflate(context,
					delegate.GetID_layout_slide_ad(), null));

			this.root.setBackgroundResource(delegate
					.GetID_drawable_ad_item_bg());
			this.root.setOnClickListener(new SlideAdClickListener(this));

			this.icon = ((ImageView) this.root.findViewById(delegate
					.GetID_id_game_icon()));
			this.titleView = ((TextView) this.root.findViewById(delegate
					.GetID_id_game_name()));
			this.descView = ((TextView) this.root.findViewById(delegate
					.GetID_id_game_desc()));
			this.downloadButton = ((Button) this.root.findViewById(delegate
					.GetID_id_download()));

			this.icon.setImageResource(delegate.GetID_drawable_ad_icon());

			this.iconBitmap = BitmapFactory.decodeResource(
					this.activity.getResources(),
					delegate.GetID_drawable_ad_icon());

			this.downloadButton.setBackgroundResource(delegate
					.GetID_drawable_ad_button_bg());
			this.downloadButton
					.setOnClickListener(new SlideAdDownloadListener(this));

			this.popup.setContentView(this.root);
			DisplayMetrics dm = new DisplayMetrics();
			Display display = this.activity.getWindowManager()
					.getDefaultDisplay();
			display.getMetrics(dm);
			// The height is fixed at 100 pixels until showRandomAd resizes it to the default
			// icon's scaled height.
			this.popup.setHeight(100);
			this.popup.setWidth(dm.widthPixels);
			this.popup.setAnimationStyle(delegate.GetID_style_popup_dialog());

			this.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills list with at most two loaded ads in map order and returns how many distinct ones it
	 * found; a single ad is added twice so callers can always read two entries. For example, with
	 * only a loaded the list is [a, a] and the result is 1; with none loaded the list is empty and
	 * the result is 0.
	 */
	public static final int collectAds(List<AdItem> list) {
		list.clear();
		Iterator<String> it = ads.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			AdItem ad = ads.get(key);
			if (null != ad.image) {
				list.add(ad);
			}
			if (list.size() == 2) {
				break;
			}
		}
		if (list.size() == 1) {
			list.add(list.get(0));
			return 1;
		} else if (list.size() == 2) {
			return 2;
		}

		return 0;
	}

	/**
	 * Parsing starts only if the icon directory exists or can be created; otherwise the map is
	 * left as it was.
	 */
	public static final void loadAdsFromJson(String json) {
		if (GameConfig.ensureDirectory(GameConfig.iconDirectory())) {
			Thread loader = new AdListParser(json);
			loader.start();
		}
	}

	static void loadAdImage(String url, String packageName, String localPath) {
		Thread downloadThread = new AdImageDownloader(url, localPath,
				packageName);
		downloadThread.setName("loadslideAd");
		downloadThread.start();
	}

	public static final boolean hasAds() {
		Iterator<String> it = ads.keySet().iterator();
		while (it.hasNext()) {
			AdItem ad = ads.get(it.next());
			if (null != ad.image) {
				return true;
			}
		}
		return false;
	}

	public final void dismiss() {
		if (null != this.popup) {
			this.popup.dismiss();
		}
	}

	public final void showRandomAd() {
		if ( null == this.popup || 0 == ads.size() ) {
			return;
		}
		int nRandMin = 0;
		int nRandMax = ads.size() - 1;
		// Random index in 0..size-1; for example, with 3 ads it is a large random value mod 3.
		int nRand = ((int) (Math.random() * Integer.MAX_VALUE) % (nRandMax
				- nRandMin + 1))
				+ nRandMin;

		int i = 0;
		AdItem ad = null;
		AdItem spare = null;
		Iterator<String> it = ads.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			AdItem temp = ads.get(key);
			// spare is the first entry, in iteration order, that has an image; it is used when the
			// random pick has none.
			if (null == spare && null != temp.image) {
				spare = temp;
			}
			if (i == nRand) {
				ad = ads.get(key);
			}
			i++;
		}

		// The random pick may land on an ad whose image is still downloading. In that case the
		// first loaded ad is shown instead, and nothing is shown when none has loaded.
		if (null == ad.image) {
			// what if all ads are dummies?
			if ( null == spare ) {
				return;
			}

			ad = spare;
		}

		Bitmap image = ad.image;

		if (null != this.icon) {
			this.icon.setImageBitmap(image);
		}
		this.titleView.setText(ad.title);
		this.descView.setText(ad.description);

		// Stored so openLink and AdController.updateSlideAd know which package the bar is
		// advertising.
		this.currentLink = ad.packageName;

		if ( null != this.popup && null != this.iconBitmap) {
			DisplayMetrics dm = new DisplayMetrics();
			Display display = this.activity.getWindowManager()
					.getDefaultDisplay();
			display.getMetrics(dm);
			// The popup height follows the bundled default icon scaled to screen density, not the
			// ad image.
			int viewHeight = this.iconBitmap.getScaledHeight(dm);

			this.popup.setHeight(viewHeight);
		}

		this.popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
	}

	public final String getCurrentLink() {
		return this.currentLink;
	}

	public final boolean isReady() {
		return this.loaded;
	}

	/**
	 * The popup is dismissed before the store activity opens, and the link is the store URL prefix
	 * followed by the package name.
	 */
	protected final void openLink() {
		dismiss();
		Uri uri = Uri.parse(GameConfig.storeUrlPrefix()
				+ this.currentLink);
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				uri));
	}
}
