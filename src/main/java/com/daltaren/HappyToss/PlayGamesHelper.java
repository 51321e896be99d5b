/*
 * Connects game progress to Google Play Games. Scores and achievement flags are first stored in
 * the "game_progress_local_data" preferences and then sent when the games client is connected.
 * saveAndSubmitScore stores one score by index and tries to submit it. submitSavedProgress sends
 * every stored score and flagged achievement later, for example once a connection exists. A null
 * or disconnected client makes each of these calls do nothing. The class also opens the
 * leaderboard and achievement screens and builds a share intent.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusShare;

public final class PlayGamesHelper {
	private final String totalLifetimePointsKey = "key_name_Total_Lifetime_Paper_Points";
	private final String easyStreakKey = "key_name_Best_Streak_on_Easy";
	private final String mediumStreakKey = "key_name_Best_Streak_on_Medium";
	private final String hardStreakKey = "key_name_Best_Streak_on_Hard";
	private final String roomCornerStreakKey = "key_name_Best_Streak_on_RoomCorner";
	private final String balconyStreakKey = "key_name_Best_Streak_on_Balcony";
	private final String poolStreakKey = "key_name_Best_Streak_on_Pool";
	
	private final String firstAchievementId = "CgkI8vnxl5oHEAIQAQ";
	private final String secondAchievementId = "CgkI8vnxl5oHEAIQAg";
	private final String thirdAchievementId = "CgkI8vnxl5oHEAIQAw";
	private final String fourthAchievementId = "CgkI8vnxl5oHEAIQBA";
	private final String fifthAchievementId = "CgkI8vnxl5oHEAIQBQ";
	/**
	 * Each id is also a preference key: an int of 1 stored under it makes submitSavedProgress
	 * unlock that achievement.
	 */
	private final String[] streakAchievementIds = {
			firstAchievementId,
			secondAchievementId,
			thirdAchievementId,
			fourthAchievementId,
			fifthAchievementId
	};
	
	private final String totalLifetimePointsLeaderboardId = "CgkI8vnxl5oHEAIQBg";
	private final String easyStreakLeaderboardId = "CgkI8vnxl5oHEAIQBw";
	private final String mediumStreakLeaderboardId = "CgkI8vnxl5oHEAIQCA";
	private final String hardStreakLeaderboardId = "CgkI8vnxl5oHEAIQCg";
	private final String roomCornerStreakLeaderboardId = "CgkI8vnxl5oHEAIQCw";
	private final String balconyStreakLeaderboardId = "CgkI8vnxl5oHEAIQDA";
	private final String poolStreakLeaderboardId = "CgkI8vnxl5oHEAIQDQ";
	/**
	 * leaderboardKeys and leaderboardIds are parallel and must keep the same order and length of
	 * seven: the score stored under key i is submitted to board i. A scoreType outside 0–6 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final String[] leaderboardKeys = {
			totalLifetimePointsKey,
			easyStreakKey,
			mediumStreakKey,
			hardStreakKey,
			roomCornerStreakKey,
			balconyStreakKey,
			poolStreakKey
	};
	private final String[] leaderboardIds = {
			totalLifetimePointsLeaderboardId,
			easyStreakLeaderboardId,
			mediumStreakLeaderboardId,
			hardStreakLeaderboardId,
			roomCornerStreakLeaderboardId,
			balconyStreakLeaderboardId,
			poolStreakLeaderboardId
	};
	
	final int resolutionRequestCode = 5000;
	/**
	 * Request code passed with the leaderboard and achievement screens.
	 */
	final int intentRequestCode = 5001;
	
	private GameSceneActivity activity = null;
	private SharedPreferences progressPrefs;
    
    public PlayGamesHelper(GameSceneActivity activity) {
    	this.activity = activity;
    	this.progressPrefs = this.activity.getSharedPreferences("game_progress_local_data", Context.MODE_PRIVATE);
    }

	/**
	 * Skips the submission when the client is null or disconnected, or the score is zero or
	 * negative.
	 */
	private void submitScore(GamesClient gameClient, int score, int scoreType) {
		if (gameClient != null && score > 0) {
			if (gameClient.isConnected()) gameClient.submitScore(leaderboardIds[scoreType], score);
		}
	}
	
	/**
	 * Resends every stored score above zero, plus the achievements flagged with 1. Because the
	 * stored values stay, the same data is sent again on each call.
	 */
	public final void submitSavedProgress() {
		GamesClient gameClient = getGamesClient();
		if (gameClient != null && gameClient.isConnected()) {
			for (int i = 0; i < leaderboardKeys.length; ++i) {
				int score = progressPrefs.getInt(leaderboardKeys[i], 0);
				if (score > 0) submitScore(gameClient, score,i);
			}
			for (int i = 0; i < streakAchievementIds.length; ++i) {
				if (progressPrefs.getInt(streakAchievementIds[i],0) == 1) {
					gameClient.unlockAchievement(streakAchievementIds[i]);
				}
			}
		}
	}
	
	/**
	 * The score is stored before it is submitted, so a score saved while offline is sent later by
	 * submitSavedProgress. It overwrites the stored value even when lower: saving 3 after 10
	 * leaves 3. A score of 0 is stored but not submitted.
	 */
	public final void saveAndSubmitScore(int score, int scoreType) {
		SharedPreferences.Editor editor = progressPrefs.edit();
		editor.putInt(leaderboardKeys[scoreType], score);
		editor.commit();
		GamesClient gameClient = getGamesClient();
		submitScore(gameClient, score, scoreType);
	}
	
	public final void showLeaderboards() {
		GamesClient gameClient = getGamesClient();
		if (gameClient != null && gameClient.isConnected()) {
			activity.startActivityForResult(gameClient.getAllLeaderboardsIntent(), intentRequestCode);
		}
	}
	
	public final void showAchievements() {
		GamesClient gameClient = getGamesClient();
		if (gameClient != null && gameClient.isConnected()) {
			activity.startActivityForResult(gameClient.getAchievementsIntent(), intentRequestCode);
		}
	}
	
	public final void shareGame() {
		PackageManager pm = activity.getPackageManager();
        String appName = "I'm playing this amazing game";
        try {
            appName = "I'm playing "
                + pm.getApplicationLabel(
                        pm.getApplicationInfo(GameUtils.packageName,
                                PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Uri deepLink = Uri.parse("https://play.google.com/store/apps/details?id=" + GameUtils.packageName);
        String deepLinkId = GameUtils.packageName;
        Intent shareIntent =
                new PlusShare.Builder(activity)
                        .addCallToAction("VIEW_ITEM", deepLink, deepLinkId)
                        .setType("text/plain")
                        .setText(appName)
                        .setContentUrl(deepLink)
                        .getIntent();

        activity.startActivityForResult(shareIntent, 0);
        activity.getAnalytics().trackEvent("ui_action", "show_share", "");
	}
	
	/**
	 * Returns null when the activity throws IllegalStateException, so callers only need a null
	 * check.
	 */
	private GamesClient getGamesClient() {
    	GamesClient gameClient = null;
		try {
			gameClient = activity.getGamesClient();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
    	return gameClient;
    }
}
