/*
 * Background thread that rebuilds SlideAdView.ads from a JSON object with a "rows" array. It
 * clears the map, then adds an AdItem keyed by package name for each row whose package is not
 * installed. The icon is read from a cached file under the icon directory when one is non-empty;
 * otherwise a download thread is started. Rows whose link names no png, jpg or gif, or whose local
 * path would fall outside the icon directory, are skipped. A JSON error ends the loop and keeps
 * the entries added so far.
 */
package com.daltaren.HappyToss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdListParser extends Thread {
	private final String json;

	AdListParser(String json) {
		super();
		this.json = json;
	}

	/**
	 * Compares canonical paths with a trailing separator, so a sibling such as icons2 does not
	 * count as inside icons; an IOException counts as outside.
	 */
	private static boolean isInsideDirectory(String base, String path) {
		try {
			String basePath = new File(base).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public final void run() {
		try {
			SlideAdView.ads.clear();
			// Empty input leaves the map empty after the clear above.
			if (this.json.length() > 0) {
				JSONObject wrapper = new JSONObject(this.json);
				JSONArray list = (JSONArray) wrapper.get("rows");
				for (int i = 0; i < list.length(); ++i) {
					JSONObject adInfo = list.getJSONObject(i);

					String packageName = adInfo.getString("ownerPackageName");
					if (!GameConfig.isPackageInstalled(packageName)) {
						String imageUrl = adInfo.getString("httpLink");

						String localPath = GameConfig.iconDirectory() + "/"
								+ packageName;
						// The extension may appear anywhere in the URL and is checked in the order
						// png, jpg, gif; for example, a.jpg?x.png gets .png.
						if (-1 != imageUrl.indexOf(".png")) {
							localPath += ".png";
						} else if (-1 != imageUrl.indexOf(".jpg")) {
							localPath += ".jpg";
						} else if (-1 != imageUrl.indexOf(".gif")) {
							localPath += ".gif";
						} else {
							continue;
						}

						// The package name comes from the JSON, so a name containing ../ could
						// point the file elsewhere; such rows are dropped.
						if (!isInsideDirectory(GameConfig.iconDirectory(), localPath)) {
							continue;
						}

						AdItem ad = new AdItem();
						ad.title = adInfo.getString("title");
						ad.description = adInfo.getString("desc");
						ad.packageName = packageName;
						// The entry is inserted before its image exists so the download thread can
						// find it by package name.
						SlideAdView.ads.put(packageName, ad);

						if (GameConfig.isNonEmptyFile(localPath)) {
							try {
								FileInputStream in = new FileInputStream(localPath);
								Bitmap bitmap = BitmapFactory.decodeStream(in);
								in.close();
								ad.image = bitmap;
							} catch (IOException e) {
								ad.image = null;
								e.printStackTrace();
							}
						} else {
							SlideAdView.loadAdImage(imageUrl, packageName,
									localPath);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
