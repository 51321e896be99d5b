package com.daltaren.HappyToss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.adserver.AdServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, for the tests and the start: the ad-server stand-in, the launch, and waiting
 * for the game's own threads and main-thread messages.
 */
final class GameHost {
	static AdServer server = null;
	static File folder = null;
	static final PrintStream console = System.out;
	static final ByteArrayOutputStream unity = new ByteArrayOutputStream();

	static void startServer(File folder) throws IOException {
		if (server != null) {
			server.stop();
		}
		GameHost.folder = folder;
		server = new AdServer(folder, Integer.getInteger("http.proxyPort"));
	}

	/** Before each test: an empty ad server, the game's statics as at a first start, Unity's messages kept. */
	static void reset() throws IOException {
		if (server == null) {
			startServer(Files.createTempDirectory("ads").toFile());
		}
		delete(new File(folder, "www.adserver.example"));
		server.requests.clear();
		SlideAdView.ads.clear();
		AdManager.adReadyFlag = false;
		GameUtils.remoteDate = 0;
		unity.reset();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				unity.write(b);
			}
		}, true));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/** Serves data at http://www.adserver.example/path. */
	static void serve(String path, byte[] data) throws IOException {
		File file = new File(folder, "www.adserver.example/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
	}

	static GamePlayActivity launch() throws InterruptedException {
		GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
		settle();
		return activity;
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Lets the game's threads finish (they may start more), then runs the main looper. */
	static void settle() throws InterruptedException {
		ThreadGroup root = Thread.currentThread().getThreadGroup();
		while (root.getParent() != null) {
			root = root.getParent();
		}
		for (boolean waited = true; waited;) {
			shadowOf(Looper.getMainLooper()).idle();
			waited = false;
			// A thread group lists a thread from its start on, before it runs.
			Thread[] threads = new Thread[root.activeCount() + 16];
			for (Thread thread : Arrays.copyOf(threads, root.enumerate(threads))) {
				if (thread.getClass().getName().startsWith("com.daltaren") && thread.isAlive()) {
					thread.join(10000);
					waited = true;
				}
			}
		}
	}
}
