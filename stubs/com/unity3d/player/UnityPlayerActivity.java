/*
 * Stand-in for the Unity engine's player activity: a plain Activity. The real one hosts the game's
 * scene, which this project does not have.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
