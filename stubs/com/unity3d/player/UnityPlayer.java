/*
 * Stand-in for the Unity engine: a message to the game's scripts is printed to standard output,
 * so a run shows what they receive.
 */
package com.unity3d.player;

public final class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
	}
}
