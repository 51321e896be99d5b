/*
 * Turns a product JSON string from the server into the products file on a background thread. The
 * optional productQueryHours field is taken out, and entries whose key matches an installed
 * package move into a separate productInstalled object. Cached images older than the server's
 * fileUpdatedTime are deleted. The result, with a seconds timestamp, replaces the file under an
 * exclusive file lock.
 */
package com.daltaren.HappyToss;

import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.channels.FileLock;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductDataSaveThread extends Thread {
	final ProductDataStore owner;
	
	private final String serverJson;

	ProductDataSaveThread(ProductDataStore configStore, String requestJson) {
		owner = configStore;
		serverJson = requestJson;
	}

	@Override
	public final void run() {
		String productsPath = ProductDataStore.productsFilePath();
		// Nothing is parsed or written when the settings directory cannot be ensured.
		if (GameConfig.ensureDirectory(GameConfig.settingsDirectory())) {
			try {
				JSONObject serverData = new JSONObject(serverJson);
				
				// -1 means absent and keeps the field out of the output; optInt gives 0 for a
				// non-numeric value, so that is written as 0.
				int productQueryHours = -1;
				if (serverData.has("productQueryHours")) {
					productQueryHours = serverData.optInt("productQueryHours");
					serverData.remove("productQueryHours");
				}
				
				// Move entries for packages already installed on the device
				JSONObject installedData = new JSONObject();
				// Products are keyed by package name; each one found installed is removed from
				// products and kept under productInstalled.
				List<PackageInfo> packageList = owner.activity.getPackageManager().getInstalledPackages(0);
				for (int i = 0; i < packageList.size(); i++) {
					PackageInfo packageInfo = packageList.get(i);
					String packageName = packageInfo.packageName;
					if (serverData.has(packageName)) {
						Object json = serverData.remove(packageName);
						installedData.put(packageName, json);
					}
				}
				
				// Only object values that carry fileUpdatedTime are checked for stale images.
				Iterator<String> productKeys = serverData.keys();
				while (productKeys.hasNext()) {
					String key = productKeys.next();
					JSONObject value = serverData.optJSONObject(key);
					if (value != null && value.has("fileUpdatedTime")) {
						long serverTimeStamp = value.optLong("fileUpdatedTime");
						String imageFile = GameConfig.imagePath(key);
						File f = new File(imageFile);
						if (f.exists()) {
							// The file's modified time is converted with toUtcMillis before the
							// compare. A positive local time strictly below the server time
							// deletes the image: local 1000 against server 2000 deletes it, and
							// equal times keep it.
							long localTimeStamp = GameUtils.toUtcMillis(f.lastModified());
							if (localTimeStamp > 0 && localTimeStamp < serverTimeStamp) {
								f.delete();
							}
						}
					}
				}
				
				JSONObject result = new JSONObject();
				result.put("products", serverData);
				result.put("productInstalled", installedData);
				
				long currentTime = System.currentTimeMillis();
				// Stored in seconds: 1,234,567 ms becomes 1234.
				result.put("updateTime", currentTime / 1000);
				if (productQueryHours >= 0) {
					result.put("productQueryHours", productQueryHours);
				}
				
				File productsFile = new File(productsPath);
				// Append mode keeps the file intact until the lock is held; only then is it
				// truncated and rewritten. If tryLock returns null, nothing is written and the
				// stream is just closed.
				FileOutputStream fos = new FileOutputStream(productsFile, true);
				FileLock fl = fos.getChannel().tryLock(0, Long.MAX_VALUE, false);
				if (fl != null) {
					fos.getChannel().truncate(0);
					PrintStream ps = new PrintStream(fos);
					ps.print(result.toString());
					// Closing the PrintStream also closes the underlying file stream.
					fl.release();
					ps.close();
				} else {
					fos.close();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
