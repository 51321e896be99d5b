/*
 * Base activity that links the Unity player activity to a GamesClientHelper. onCreate builds and
 * sets up the helper with requestCode and requestScopes. onStart, onStop and activity results are
 * forwarded to it. Subclasses get sign-in state and sign-out through it and must supply
 * getResIdController.
 */
package com.daltaren.HappyToss;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.GamesClient;
import com.unity3d.player.UnityPlayerActivity;

public abstract class GameServiceActivity extends UnityPlayerActivity implements
		GameServiceCallback {
	protected int requestCode = 3;

	protected String logTag = "GameServiceActivity";

	protected boolean useLogTag = false;

	/**
	 * onCreate replaces this instance, so the helper used after creation is always the one built
	 * there.
	 */
	protected GamesClientHelper gamesHelper = new GamesClientHelper(this);

	private String[]	requestScopes;

	protected GameServiceActivity() {}

	protected final GamesClient getGamesClient() {
		return gamesHelper.getGamesClient();
	}

	protected final boolean isSignedIn() {
		return gamesHelper.isSignedIn();
	}

	protected final void signOut() {
		gamesHelper.signOut();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		gamesHelper.onActivityResult(requestCode, responseCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gamesHelper = new GamesClientHelper(this);
		// A subclass must set useLogTag and logTag before this runs for debug logging to take
		// effect.
		if (useLogTag) {
			gamesHelper.enableDebugLog(useLogTag, logTag);
		}

		gamesHelper.setup(this, requestCode, requestScopes);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		gamesHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		gamesHelper.onStop();
	}

	public abstract ResIDControllerDelegate getResIdController();

}
