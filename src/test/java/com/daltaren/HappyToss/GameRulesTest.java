/*
 * Robolectric tests of the game activity's rules for home ads, the ad screen, slide ads, video
 * reward points, product data, rating and sign-in results. Each test drives the activity and then
 * checks static fields of the classes involved, dialogs, started activities and how many requests
 * reached the server. setUp resets the shared host state before every test, so static fields such
 * as AdManager's start fresh. Responses are served before launch because launching makes the
 * requests that read them, and each action is followed by settle before its effects are checked.
 */
package com.daltaren.HappyToss;

import static com.daltaren.HappyToss.GameHost.launch;
import static com.daltaren.HappyToss.GameHost.log;
import static com.daltaren.HappyToss.GameHost.serve;
import static com.daltaren.HappyToss.GameHost.settle;
import static com.daltaren.HappyToss.GameHost.unity;
import static com.daltaren.HappyToss.GameJobsTest.STORE;
import static com.daltaren.HappyToss.GameJobsTest.homeAd;
import static com.daltaren.HappyToss.GameJobsTest.png;
import static com.daltaren.HappyToss.GameJobsTest.serialized;
import static com.daltaren.HappyToss.GameJobsTest.started;
import static com.daltaren.HappyToss.GameJobsTest.writeProducts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	@Before
	public void setUp() throws Exception {
		// Without this reset, static fields set by one test (the chosen ad, the ready flag,
		// recorded requests) would leak into the next.
		GameHost.reset();
	}

	/**
	 * Counts recorded requests by substring, so "/img/" matches every image download whatever its
	 * file name; with no matching request it returns 0.
	 */
	static int requestsFor(String part) {
		int count = 0;
		for (String request : GameHost.server.requests) {
			count += request.contains(part) ? 1 : 0;
		}
		return count;
	}

	/**
	 * Each ad's image is served under img/ plus its freeurl with the STORE prefix cut off, so
	 * every freeurl given here must start with STORE or substring throws; the list itself is
	 * served last, serialized in the given order.
	 */
	private static void serveHomeAds(HashMap<String, String>... ads) throws Exception {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (HashMap<String, String> ad : ads) {
			list.add(ad);
			serve("img/" + ad.get("freeurl").substring(STORE.length()) + ".png", png());
		}
		serve("GameHomeAds/Android/SelfServiceAd", serialized(list));
	}

	@Test
	public void homeAdSkipsBadOffFlaggedTooNewAndInstalledEntries() throws Exception {
		serveHomeAds(homeAd("1", "not-a-number", "com.bad.game"), homeAd("0", "9", "com.off.game"),
				homeAd("1", "99", "com.new.game"), homeAd("1", "9", "com.daltaren.HappyToss"),
				homeAd("1", "9", "com.home.game"));
		launch();
		// Of the five entries only the last is expected to survive: the others carry an unparsable
		// number, a 0 flag, 99 where the kept one has 9, or this app's own package.
		assertEquals("com.home.game", AdManager.adPackageName);
		assertEquals("20261216", AdManager.adListDate);
		assertTrue(AdManager.isHomeAdReady());
		// Exactly one image request: no image of a skipped entry is fetched.
		assertEquals(1, requestsFor("/img/"));

		// The next launch finds the image it saved and downloads nothing.
		AdManager.adReadyFlag = false;
		launch();
		assertTrue(AdManager.isHomeAdReady());
		assertEquals(1, requestsFor("/img/"));
	}

	@Test
	public void homeAdClosesByItsCloseAreaOrAfterItsDelay() throws Exception {
		serveHomeAds(homeAd("1", "9", "com.home.game"));
		GamePlayActivity game = launch();
		SelfScreenAdActivity screen = Robolectric.buildActivity(SelfScreenAdActivity.class).setup().get();
		View view = screen.adView;
		// The y coordinate is 20 on a 480-high scale, so it lands at the same relative height on
		// any view; a 960-pixel view gives 40. With x 290 it is expected to fall in the close
		// area.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 290, 20 * view.getHeight() / 480f, 0));
		settle();
		assertTrue(screen.isFinishing());
		assertNull(started(game));
		// Closing by that area starts nothing and sends no adoutflow request.
		assertEquals(0, requestsFor("adoutflow"));

		screen = Robolectric.buildActivity(SelfScreenAdActivity.class).setup().get();
		assertFalse(screen.isFinishing());
		// The extra 400 ms is a margin so the screen's own timer has surely fired before settle
		// runs its work.
		Thread.sleep(AdManager.adDelay + 400);
		settle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void slideAdsUseSavedIconsAndExitListRepeatsASingleAd() throws Exception {
		List<AdItem> list = new ArrayList<AdItem>();
		// With no slide ads loaded the count is 0.
		assertEquals(0, SlideAdView.collectAds(list));

		GamePlayActivity activity = launch();
		// The icon is saved before updateSlideData, so the ad's image comes from disk and the icon
		// link is never requested.
		new File(GameConfig.iconDirectory()).mkdirs();
		Files.write(Paths.get(GameConfig.iconDirectory(), "com.game.a.png"), png());
		activity.updateSlideData("{\"rows\":[{\"ownerPackageName\":\"com.game.a\","
				+ "\"httpLink\":\"http://www.adserver.example/icons/a.png\",\"title\":\"A\",\"desc\":\"\"}]}");
		settle();
		assertNotNull(SlideAdView.ads.get("com.game.a").image);
		assertEquals(0, requestsFor("/icons/"));

		assertEquals(1, SlideAdView.collectAds(list));
		assertEquals(2, list.size());
		// One ad fills two slots with the same item, so the list never has a single entry.
		assertEquals(list.get(0), list.get(1));
	}

	@Test
	public void withoutSlideAdsQuitOnlyAsksAndTheSlideStaysHidden() throws Exception {
		GamePlayActivity activity = launch();
		activity.setSlideVisible(1);
		activity.showQuitNotify(1);
		settle();
		assertEquals("Do you want to quit the game?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// A single child under the content view means no slide view was added, despite
		// setSlideVisible(1).
		assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void videoPointsFallByTodaysViewsAndResetWithTheServerDate() throws Exception {
		GamePlayActivity activity = launch();
		int[] points = {100, 50, 25, 12, 5};
		for (int i = 0; i < points.length; i++) {
			// The award is read before each view, so it steps down 100, 50, 25, 12, 5 across five
			// views and then stays at 5.
			assertEquals(points[i], activity.getVedioFreePoints());
			activity.showFreePointsNotify();
		}
		assertEquals(5, activity.getVedioFreePoints());
		settle();

		// A video start asks the server for its date; the next view counts from a new day.
		serve("GameHomeAds/gametm", "20261217".getBytes());
		// This view is the one that asks the server for its date, so it still counts toward the
		// old day; the reset shows up only on the view after it.
		activity.showFreePointsNotify();
		settle();
		assertEquals(20261217, GameUtils.remoteDate);
		// Clears the recorded Unity messages so the check below sees only the next view's award.
		unity.reset();
		activity.showFreePointsNotify();
		assertTrue(unity.toString().contains("OnRewardPoints(100)"));
		assertEquals(50, activity.getVedioFreePoints());
	}

	@Test
	public void withNothingSavedProductQueriesGiveDefaults() throws Exception {
		GamePlayActivity activity = launch();
		assertEquals(-1, activity.getProductQueryHours());
		assertEquals("", activity.getPromptApkName(0));
		assertEquals(0, activity.isValidDeepLink("com.a.game"));
		// The third argument allows five seconds between the activity's clock reading and this
		// one.
		assertEquals(System.currentTimeMillis() / 1000, activity.getUpdatedPassedTime(), 5);

		activity.updateProductDataLocal();
		settle();
		// With no saved products the local update writes no products file.
		assertFalse(new File(ProductDataStore.productsFilePath()).exists());
	}

	@Test
	public void localProductUpdateDropsGamesInstalledSince() throws Exception {
		writeProducts("{\"products\":{\"com.a.game\":{},\"com.b.game\":{}},\"productInstalled\":{}}");
		GamePlayActivity activity = launch();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.a.game";
		// The package is installed only after launch, so the local update is what must notice it
		// and drop com.a.game.
		shadowOf(activity.getPackageManager()).installPackage(installed);
		activity.updateProductDataLocal();
		settle();
		String saved = new String(Files.readAllBytes(Paths.get(ProductDataStore.productsFilePath())));
		assertTrue(saved.contains("\"products\":{\"com.b.game\":{}}"));
	}

	@Test
	public void rateLaterWaitsADayAndNoOnlyCloses() throws Exception {
		GamePlayActivity activity = launch();
		SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
		activity.showRateView();
		settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		// Later stores now plus 86400000 ms, one day; the 60-second tolerance covers the time the
		// test takes.
		assertEquals(System.currentTimeMillis() + 86400000L, prefs.getLong("next_score_rate_tm", 0), 60000);

		// Moving the stored time into the past makes showRateView show the dialog again.
		prefs.edit().putLong("next_score_rate_tm", System.currentTimeMillis() - 1).commit();
		activity.showRateView();
		settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(dialog.isShowing());
		assertTrue(prefs.getLong("next_score_rate_tm", 0) < System.currentTimeMillis());
		assertNull(started(activity));
	}

	@Test
	public void signInResultsCountOnlyForTheHelpersRequest() throws Exception {
		GamePlayActivity activity = launch();
		unity.reset();
		// A request code of 5001 is not one the activity answers, so it neither shows a dialog nor
		// sends Unity a message.
		activity.onActivityResult(5001, Activity.RESULT_CANCELED, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("", unity.toString());

		activity.onActivityResult(3, GamesClientHelper.RESULT_LICENSE_FAILED, null);
		assertEquals("License check failed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(unity.toString().contains("OnSignInResult(1)"));
		activity.onActivityResult(3, Activity.RESULT_OK, null);
		assertTrue(unity.toString().contains("OnSignInResult(0)"));
	}

	@Test
	public void offlineNoAdIsReadySoBackExitsAndOnlyAUserRequestGetsMoreGames() throws Exception {
		ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class);
		// setup() runs onCreate, so the network has to be turned off before it for the activity to
		// start offline.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		GamePlayActivity activity = controller.setup().get();
		settle();
		assertEquals(0, requestsFor("SelfServiceAd"));
		// With no ad ready, back returns 1.
		assertEquals(1, activity.onUnityBackPressed());

		activity.showFullscreenAd(0, 0);
		assertNull(started(activity));
		// Mode 0 starts nothing offline, while mode 1 falls back to MoreGameActivity and logs a
		// norevenuead event.
		activity.showFullscreenAd(1, 0);
		assertEquals(MoreGameActivity.class.getName(), started(activity));
		assertTrue(log("Analytics").contains("UA-00000000-1 event ui_action/show_fullscreen/norevenuead"));
	}
}
