package com.daltaren.HappyToss;

import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Settings of this build and the folders the games of this maker share on external storage.
 */
public final class GameConfig {
	public static StoreType storeType = StoreType.GooglePlay;

	public static String storeUrlPrefix() {
		return "market://details?id=";
	}

	/**
	 * The Vungle app id, which is the package name.
	 */
	public static String secondaryAppId() {
		return GameUtils.packageName;
	}

	public static String rootDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/daltaren";
	}

	public static String settingsDirectory() {
		return rootDirectory() + "/settings";
	}

	public static String iconDirectory() {
		return rootDirectory() + "/icons";
	}

	public static String proxyAdDirectory() {
		return rootDirectory() + "/proxyad";
	}

	public static String pngPath(String name) {
		return iconDirectory() + "/" + name + ".png";
	}

	public static String imagePath(String key) {
		return pngPath(key);
	}

	/**
	 * Makes the folder when it is missing; true when it is a folder.
	 */
	public static boolean ensureDirectory(String path) {
		File dir = new File(path);
		dir.mkdirs();
		return dir.isDirectory();
	}

	public static boolean isNonEmptyFile(String path) {
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}

	public static boolean isPackageInstalled(String packageName) {
		try {
			GameUtils.context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
