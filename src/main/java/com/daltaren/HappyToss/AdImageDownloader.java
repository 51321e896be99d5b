/*
 * Background thread that downloads one slide-ad image to a local file, decodes the saved file, and
 * sets the bitmap on the matching entry in SlideAdView.ads, looked up by package name. If the
 * entry is gone from the map by then, the bitmap is dropped. Any exception is only printed,
 * leaving the entry's image as it was.
 */
package com.daltaren.HappyToss;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

final class AdImageDownloader extends Thread {
	private final String url;
	private final String filePath;
	private final String packageName;

	AdImageDownloader(String url, String path, String packageName) {
		super();
		this.url = url;
		this.filePath = path;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		try {
			final URL url = new URL(this.url);
			url.openConnection();
			InputStream is = url.openStream();
			File file = new File(this.filePath);
			FileOutputStream fos = new FileOutputStream(file);
			final int bufferSize = 30 * 1024;
			byte[] buffer = new byte[bufferSize];

			// Each read takes up to 30 KB; a full read writes the whole buffer, and a shorter one
			// writes only its copied bytes.
			while (true) {
				int readLength = is.read(buffer);
				if (readLength == -1) {
					break;
				}

				byte[] bytes = new byte[readLength];
				System.arraycopy(buffer, 0, bytes, 0, readLength);
				if (readLength < bufferSize) {
					fos.write(bytes);
				} else {
					fos.write(buffer);
				}
			}

			// the network stream is used up, so decode the saved file
			Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);

			AdItem ad = SlideAdView.ads.get(this.packageName);
			if (ad != null) {
				ad.image = bitmap;
			}

			is.close();
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
