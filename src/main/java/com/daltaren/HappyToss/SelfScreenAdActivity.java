/*
 * Full-screen, title-less activity whose whole content is a SelfAdView. The view is refreshed each
 * time the activity resumes. It is recycled only when the activity pauses because it is finishing.
 * openStore is a static helper that opens AdManager's store URL from AdManager's activity.
 */
package com.daltaren.HappyToss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SelfScreenAdActivity extends Activity {
	protected SelfAdView adView;
	protected Activity activity;

	/**
	 * Opens AdManager.adStoreUrl from AdManager.activity, not from this activity. NEW_TASK is added
	 * so the view intent can start a new task.
	 */
	protected static void openStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.adStoreUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AdManager.activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		adView = new SelfAdView(this,this);
		setContentView(adView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A pause that is not finishing keeps the view alive for the next onResume.
		if (isFinishing()) {
			adView.recycle();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.scheduleRefresh();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
