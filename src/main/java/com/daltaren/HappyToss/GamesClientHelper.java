package com.daltaren.HappyToss;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Keeps the games client of an activity and signs it in: automatically on start, or when the user
 * asks. The callback hears how each sign-in ended.
 */
public final class GamesClientHelper {
	// Result codes the games sign-in screen answers with.
	static final int RESULT_SIGN_IN_FAILED = 10002;
	static final int RESULT_LICENSE_FAILED = 10003;
	static final int RESULT_APP_MISCONFIGURED = 10004;

	private final Activity activity;
	private GameServiceCallback callback = null;
	private GamesClient gamesClient = null;
	private int requestCode = 0;
	private boolean debugLog = false;
	private String debugTag = "GamesClientHelper";

	public GamesClientHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Creates the games client; nothing is connected until onStart.
	 */
	public final void setup(GameServiceCallback callback, int requestCode, String[] scopes) {
		this.callback = callback;
		this.requestCode = requestCode;
		this.gamesClient = new GamesClient(activity, scopes);
	}

	public final void enableDebugLog(boolean enabled, String tag) {
		debugLog = enabled;
		debugTag = tag;
	}

	public final void onStart(Activity activity) {
		connect();
	}

	public final void onStop() {
		if (gamesClient != null) {
			gamesClient.disconnect();
		}
	}

	public final GamesClient getGamesClient() {
		if (gamesClient == null) {
			throw new IllegalStateException("No GamesClient: setup was not called");
		}
		return gamesClient;
	}

	public final boolean isSignedIn() {
		return gamesClient != null && gamesClient.isConnected();
	}

	public final void signOut() {
		if (isSignedIn()) {
			gamesClient.signOut();
		}
	}

	public final void beginUserInitiatedSignIn() {
		connect();
	}

	/**
	 * Only results of this helper's request code count: RESULT_OK connects again, any other result
	 * shows its message and fails the sign-in.
	 */
	public final void onActivityResult(int requestCode, int responseCode) {
		if (requestCode != this.requestCode) {
			return;
		}
		if (responseCode == Activity.RESULT_OK) {
			connect();
			return;
		}
		ResIDControllerDelegate res = ((GameServiceActivity) activity).getResIdController();
		int message;
		switch (responseCode) {
			case RESULT_SIGN_IN_FAILED:
				message = res.GetID_string_gamehelper_sign_in_failed();
				break;
			case RESULT_LICENSE_FAILED:
				message = res.GetID_string_gamehelper_license_failed();
				break;
			case RESULT_APP_MISCONFIGURED:
				message = res.GetID_string_gamehelper_app_misconfigured();
				break;
			default:
				message = res.GetID_string_gamehelper_unknown_error();
				break;
		}
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
		callback.onSignInFailed();
	}

	private void connect() {
		if (debugLog) {
			Log.d(debugTag, "connecting the games client");
		}
		gamesClient.connect();
		if (gamesClient.isConnected()) {
			callback.onSignInSucceeded();
		} else {
			callback.onSignInFailed();
		}
	}
}
