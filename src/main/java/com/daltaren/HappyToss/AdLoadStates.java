/*
 * Keeps a private LoadState that starts as Not_Loaded; preload, startLoading and release take no
 * action.
 */
package com.daltaren.HappyToss;

public final class AdLoadStates {
	private static LoadState loadState = LoadState.Not_Loaded;

	public static void preload() {}

	public static void startLoading() {}

	public static void release() {}
}
