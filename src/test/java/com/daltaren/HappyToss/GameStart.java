/*
 * A single test that works as a command runner: it serves the folder named by -Dads, launches the
 * activity, then runs each ";"-separated command from -Dcalls in order. A command is either "wait
 * N" or the name of a public activity method with its arguments, invoked by reflection and its
 * non-void result printed. After launch and after every command, report prints a newly shown
 * dialog's texts and drains the activity's started intents; lastDialog carries between reports so
 * one dialog is printed once.
 */
package com.daltaren.HappyToss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches GamePlayActivity, then the calls of -Dcalls run on it in order, as
 * the game's Unity scripts make them ("wait 500" gives the game's threads time). The ad-server
 * stand-in serves the folder -Dads, or an empty one.
 *   mvn -q test -Dtest=GameStart -Dcalls="savePaperPoints 120; showQuitNotify 0; showRateView"
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private Dialog lastDialog = null;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String ads = System.getProperty("ads", "");
		GameHost.startServer(ads.isEmpty() ? Files.createTempDirectory("ads").toFile() : new File(ads));
		GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
		GameHost.settle();
		report(activity);
		// An empty -Dcalls or a trailing ";" yields an empty command, whose first word is empty
		// and is skipped.
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + call.trim());
			if (words[0].equals("wait")) {
				Thread.sleep(Long.parseLong(words[1]));
			} else {
				// rest is everything after the method name, kept whole for a method that takes one
				// String, so text with spaces survives.
				call(activity, words, call.trim().substring(words[0].length()).trim());
			}
			GameHost.settle();
			report(activity);
		}
	}

	/**
	 * A method matches by name and either by taking one parameter per given word or by taking a
	 * single String. The first match in getMethods order wins, and "savePaperPoints 120" calls a
	 * one-int method with 120.
	 */
	private static void call(GamePlayActivity activity, String[] words, String rest) throws Exception {
		for (Method method : GamePlayActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(words[0])
					|| (types.length != words.length - 1 && !(types.length == 1 && types[0] == String.class))) {
				continue;
			}
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				// int and float words are parsed, so a word like "abc" throws
				// NumberFormatException. A lone String parameter gets the whole rest, and any
				// other type gets its word as a String.
				args[i] = types[i] == int.class ? (Object) Integer.valueOf(words[i + 1])
						: types[i] == float.class ? (Object) Float.valueOf(words[i + 1])
						: types.length == 1 ? rest : words[i + 1];
			}
			Object result = method.invoke(activity, args);
			if (method.getReturnType() != void.class) {
				System.out.println("returned " + result);
			}
			return;
		}
		System.out.println("no such call: " + words[0]);
	}

	private void report(GamePlayActivity activity) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog is printed only when it differs from the one seen last time and is still on
		// screen.
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			StringBuilder texts = new StringBuilder();
			collectTexts(dialog.getWindow().getDecorView(), texts);
			System.out.println("dialog shown:" + texts);
		}
		// Updated even when nothing was printed, so a dialog that was already closed is not
		// printed on a later report.
		lastDialog = dialog;
		// Loops until the queue is empty, so every activity started since the last report is
		// printed.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("started " + intent.toUri(0));
		}
	}

	/**
	 * Walks the view tree depth-first and appends each shown, non-empty text in brackets; buttons
	 * are TextViews, so their labels appear too.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
