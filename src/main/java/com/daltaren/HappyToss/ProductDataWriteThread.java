/*
 * Writes the in-memory product cache back to the products file on a background thread. It first
 * removes every product whose package is installed and stores the pruned set back into the owner's
 * ProductCache. It then writes the cache's raw data, replacing the file under an exclusive lock in
 * the same way as ProductDataSaveThread.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.channels.FileLock;
import java.util.List;

import org.json.JSONObject;

final class ProductDataWriteThread extends Thread {
	final ProductDataStore owner;
	private final Context context;
	ProductDataWriteThread(ProductDataStore configStore, Context context) {
		owner = configStore;
		this.context = context;
	}

	@Override
	public final void run() {
		// owner.productConfig must be non-null; refreshProducts checks this before starting the
		// thread.
		JSONObject products = owner.productConfig.getProducts();
		if (products != null) {
			// Drop products that are already installed
			List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < packageList.size(); i++) {
				PackageInfo packageInfo = packageList.get(i);
				String packageName = packageInfo.packageName;
				if (products.has(packageName)) {
					products.remove(packageName);
				}
			}
			owner.productConfig.setProducts(products);
			
			// The whole raw data object is written, not just the pruned products.
			JSONObject productData = owner.productConfig.getRawData();
			if (productData != null) {
				String productsPath = ProductDataStore.productsFilePath();
				if (GameConfig.ensureDirectory(GameConfig.settingsDirectory())) {
					try {
						File productsFile = new File(productsPath);
						// Append mode avoids truncating before the lock is held; if tryLock
						// returns null the write is skipped.
						FileOutputStream fos = new FileOutputStream(productsFile, true);
						FileLock fl = fos.getChannel().tryLock(0, Long.MAX_VALUE, false);
						if (fl != null) {
							fos.getChannel().truncate(0);
							PrintStream ps = new PrintStream(fos);
							ps.print(productData.toString());
							fl.release();
							ps.close();
						} else {
							fos.close();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
