package com.daltaren.HappyToss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.adserver.AdServer;

import java.io.File;
import java.io.IOException;

/**
 * The host's part, for the tests and the start: the ad-server stand-in, and waiting for the
 * game's own threads and main-thread messages.
 */
final class GameHost {
	static AdServer server = null;

	static void startServer(File folder) throws IOException {
		if (server != null) {
			server.stop();
		}
		server = new AdServer(folder, Integer.getInteger("http.proxyPort"));
	}

	/** Lets the game's threads finish (they may start more), then runs the main looper. */
	static void settle() throws InterruptedException {
		for (boolean waited = true; waited;) {
			waited = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getName().startsWith("com.daltaren") && thread.isAlive()) {
					thread.join(10000);
					waited = true;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
