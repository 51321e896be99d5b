package com.daltaren.HappyToss;

/**
 * Told by GamesClientHelper how a sign-in ended.
 */
public interface GameServiceCallback {
	public void onSignInSucceeded();

	public void onSignInFailed();
}
