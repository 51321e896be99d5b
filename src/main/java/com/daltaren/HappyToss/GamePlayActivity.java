/*
 * The entry activity installs a ResIDController through the base class's onCreateStart hook, so it
 * is in place before the helpers are built.
 */
package com.daltaren.HappyToss;

import android.os.Bundle;

public class GamePlayActivity extends GameSceneActivity {
	@Override
	 public void onCreateStart(final Bundle savedInstanceState){
		setRIController(new ResIDController());
	}
}
