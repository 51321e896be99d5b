/*
 * Stand-in for the Google Play games client: connect signs in a local player at once; scores and
 * achievements are logged under the tag "GamesClient" instead of being sent.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class GamesClient {
	private boolean connected = false;

	public GamesClient(Context context, String[] scopes) {
	}

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	public void signOut() {
		connected = false;
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("GamesClient", "submitScore " + leaderboardId + " " + score);
	}

	public void unlockAchievement(String achievementId) {
		Log.i("GamesClient", "unlockAchievement " + achievementId);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
