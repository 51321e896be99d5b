/*
 * Drives the game end to end under Robolectric. Each test resets GameHost, launches
 * GamePlayActivity and calls the public methods Unity would call. It then uses settle to let the
 * game's threads and queued main-thread messages finish before checking. Results are read from
 * what was printed for Unity, started intents, shown dialogs, SharedPreferences, files on external
 * storage, the ad server's request list and log lines per tag. The static helpers reduce views,
 * intents and dialogs to values a test can compare.
 */
package com.daltaren.HappyToss;

import static com.daltaren.HappyToss.GameHost.launch;
import static com.daltaren.HappyToss.GameHost.log;
import static com.daltaren.HappyToss.GameHost.serve;
import static com.daltaren.HappyToss.GameHost.settle;
import static com.daltaren.HappyToss.GameHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test a job, each from the game's own start: Android launches GamePlayActivity and the
 * Unity scripts call its public methods.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	/**
	 * Same text as GameConfig.storeUrlPrefix; expected store intents are this plus a package name.
	 */
	static final String STORE = "market://details?id=";

	@Before
	public void setUp() throws Exception {
		// Clears served files, slide ads, the home ad flag and the remote date, and restarts the
		// Unity capture, so no test sees another's state.
		GameHost.reset();
	}

	/**
	 * Everything printed to System.out since the last reset, which GameHost tees into this buffer.
	 * Checks look for "object.method(argument)" substrings.
	 */
	static String unityMessages() {
		return unity.toString();
	}

	/**
	 * The index follows the order of addContentView; in these tests 0 is the banner and 1 the
	 * slide bar.
	 */
	static View child(Activity activity, int index) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
	}

	/**
	 * Consumes the most recently started intent and reduces it to one string. That is the data URI
	 * if present, else the action, else the component class name; null when none is left.
	 */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString() != null ? intent.getDataString()
				: intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName();
	}

	/**
	 * Reads the private Message the alert keeps for a button, whose obj is the listener given to
	 * the builder. Any which other than positive reads the negative button.
	 */
	static Object buttonListener(AlertDialog dialog, int which) {
		Message message = ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"),
				which == DialogInterface.BUTTON_POSITIVE ? "mButtonPositiveMessage" : "mButtonNegativeMessage");
		return message.obj;
	}

	/**
	 * Java serialization, the form in which the home ad list is served.
	 */
	static byte[] serialized(Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		return bytes.toByteArray();
	}

	/**
	 * One home ad entry as a string map. The game argument sets both the store link and the image
	 * path; flag and v are passed through as given.
	 */
	static HashMap<String, String> homeAd(String flag, String v, String game) {
		HashMap<String, String> ad = new HashMap<String, String>();
		ad.put("flag", flag);
		ad.put("v", v);
		ad.put("date", "20261216");
		ad.put("freeurl", STORE + game);
		ad.put("adurl", "http://www.adserver.example/img/" + game + ".png");
		ad.put("closepos", "274,6,313,43");
		ad.put("freepos", "12,428,106,467");
		ad.put("art", "2,1,100");
		return ad;
	}

	/**
	 * A real PNG from the app's resources, so image decoding succeeds.
	 */
	static byte[] png() throws Exception {
		return Files.readAllBytes(Paths.get("src/main/res/drawable/banner_ad_icon.png"));
	}

	/**
	 * Creates the settings folder first; Files.write fails when the parent folder is missing.
	 */
	static void writeProducts(String json) throws Exception {
		new File(GameConfig.settingsDirectory()).mkdirs();
		Files.write(Paths.get(ProductDataStore.productsFilePath()), json.getBytes("UTF-8"));
	}

	/**
	 * The proxy flags file named after the package is written before launch. The test expects its
	 * values copied as "key_"-prefixed ints into the "google_play" preferences.
	 */
	@Test
	public void launchSetsUpEveryService() throws Exception {
		new File(GameConfig.proxyAdDirectory()).mkdirs();
		Files.write(Paths.get(GameConfig.proxyAdDirectory(), "com.daltaren.HappyToss.dat"),
				"{\"flag_id\":1,\"enable_proxy_inmobi\":0,\"enable_proxy_imagcn\":1,\"enable_proxy_prepare\":0}".getBytes());
		serve("GameHomeAds/gametm", "20261216".getBytes());

		GamePlayActivity activity = launch();

		SharedPreferences rater = activity.getSharedPreferences("apprater", 0);
		// A first launch counts once and records a first-launch time above 0.
		assertEquals(1, rater.getLong("launch_count", 0));
		assertTrue(rater.getLong("date_firstlaunch", 0) > 0);
		SharedPreferences flags = activity.getSharedPreferences("google_play", 0);
		assertEquals(1, flags.getInt("key_flag_id", -1));
		assertEquals(0, flags.getInt("key_enable_proxy_inmobi", -1));
		assertEquals(View.VISIBLE, child(activity, 0).getVisibility());
		assertTrue(activity.getAdController().isFullscreenReady());
		assertEquals(100, activity.getVedioFreePoints());
		assertEquals(20261216, GameUtils.remoteDate);
		assertTrue(GameHost.server.requests.toString().contains(
				"/GameHomeAds/Android/SelfServiceAd?packageName=com.daltaren.HappyToss&country="));
		// Sign-in result 0 reaches Unity during the launch itself.
		assertTrue(unityMessages().contains("Main Camera.OnSignInResult(0)"));
	}

	@Test
	public void signInReportsToUnity() throws Exception {
		GamePlayActivity activity = launch();
		// Drops the launch's own OnSignInResult(0), so the next check sees only the one from
		// showSignInDialog.
		unity.reset();
		activity.showSignInDialog();
		settle();
		assertTrue(unityMessages().contains("OnSignInResult(0)"));
		assertEquals(1, activity.isSignedInCenter());

		// RESULT_CANCELED is neither RESULT_OK nor a named failure code. GamesClientHelper's
		// default case therefore shows the unknown-error string and reports failure, which reaches
		// Unity as 1.
		activity.onActivityResult(3, Activity.RESULT_CANCELED, null);
		assertEquals("An unknown error occurred.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(unityMessages().contains("OnSignInResult(1)"));
		assertTrue(log("Analytics").contains("UA-00000000-1 event app_flow/sign_in/"));
	}

	@Test
	public void scoresAreSavedAndSubmittedWhileSignedIn() throws Exception {
		GamePlayActivity activity = launch();
		// Scores are saved locally at every call but submitted to the games client only while
		// signed in.
		activity.savePaperPoints(120);
		activity.saveBestScore(2, 7);
		SharedPreferences progress = activity.getSharedPreferences("game_progress_local_data", 0);
		assertEquals(120, progress.getInt("key_name_Total_Lifetime_Paper_Points", 0));
		assertEquals(7, progress.getInt("key_name_Best_Streak_on_Hard", 0));
		assertEquals("[submitScore CgkI8vnxl5oHEAIQBg 120, submitScore CgkI8vnxl5oHEAIQCg 7]",
				log("GamesClient").toString());

		activity.signOut();
		// Level index 0 stores under the Easy key and 2 under the Hard key.
		activity.saveBestScore(0, 3);
		assertEquals(3, progress.getInt("key_name_Best_Streak_on_Easy", 0));
		// Still the two submissions from before signOut; the local save went through anyway.
		assertEquals(2, log("GamesClient").size());
	}

	@Test
	public void leaderboardsAndAchievementsOpenTheGamesScreens() throws Exception {
		GamePlayActivity activity = launch();
		activity.showLeaderboard();
		activity.showAchievements();
		settle();
		// started returns the newest intent first, so achievements come out before leaderboards
		// although requested second.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started(activity));
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started(activity));
		assertTrue(log("Analytics").contains("UA-00000000-1 event ui_action/button_press/leaderboard"));
	}

	@Test
	public void shareSendsTheGameWithItsStoreLink() throws Exception {
		GamePlayActivity activity = launch();
		activity.showShareDialog();
		settle();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("I'm playing Happy Toss https://play.google.com/store/apps/details?id=com.daltaren.HappyToss",
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(log("Analytics").contains("UA-00000000-1 event ui_action/show_share/"));
	}

	@Test
	public void deepLinkReachesUnityAndTheStore() throws Exception {
		// Listing com.other.game as a product is what makes it a valid deep link below.
		writeProducts("{\"products\":{\"com.other.game\":{}},\"productInstalled\":{}}");
		GamePlayActivity activity = launch();
		Intent link = new Intent("com.google.android.apps.plus.VIEW_DEEP_LINK",
				Uri.parse("vnd.google.deeplink://link/?deep_link_id=com.other.game"));
		assertEquals(ParseDeepLinkActivity.class.getName(),
				activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);

		// Building the parser with the link forwards its deep_link_id to Unity and finishes at
		// once.
		Activity parser = Robolectric.buildActivity(ParseDeepLinkActivity.class, link).setup().get();
		assertTrue(unityMessages().contains("Main Camera.ReceiveNewDeepLink(com.other.game)"));
		assertTrue(parser.isFinishing());
		assertEquals(1, activity.isValidDeepLink("com.other.game"));
		// A package absent from both products and productInstalled gives 0.
		assertEquals(0, activity.isValidDeepLink("com.unknown.game"));
		activity.handleDeepLink("com.other.game");
		settle();
		assertEquals(STORE + "com.other.game", started(activity));
	}

	@Test
	public void rateOpensTheStoreAndWaitsThreeDays() throws Exception {
		GamePlayActivity activity = launch();
		activity.showRateView();
		settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Happy Toss", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(STORE + "com.daltaren.HappyToss", started(activity));
		long next = activity.getSharedPreferences("apprater", 0).getLong("next_score_rate_tm", 0);
		// Three days are 3 × 86400000 ms after now, with one minute of slack for the test's own
		// run time.
		assertEquals(System.currentTimeMillis() + 3 * 86400000L, next, 60000);

		activity.showRateView();
		settle();
		// The stored time lies in the future, so no new dialog appears and the latest is still the
		// first.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void quitAsksOrListsAds() throws Exception {
		GamePlayActivity activity = launch();
		// Argument 0 gives the plain quit question; 1 gives the ExitDialog with ads.
		activity.showQuitNotify(0);
		settle();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit the game?", shadowOf(question).getMessage());
		assertTrue(buttonListener(question, DialogInterface.BUTTON_POSITIVE) instanceof ExitClickListener);
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(question.isShowing());

		AdItem ad = new AdItem();
		ad.packageName = "com.game.a";
		ad.title = "Game A";
		ad.image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner_ad_icon);
		// Goes into the static map that GameHost.reset clears before each test.
		SlideAdView.ads.put(ad.packageName, ad);
		activity.showQuitNotify(1);
		settle();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof ExitDialog && exit.isShowing());
		ListView list = (ListView) exit.findViewById(R.id.game_list);
		assertEquals(2, list.getAdapter().getCount());
		// Tapping an item's download button opens that ad's store page.
		list.getAdapter().getView(0, null, list).findViewById(R.id.download).performClick();
		assertEquals(STORE + "com.game.a", started(activity));
		exit.findViewById(R.id.no).performClick();
		assertFalse(exit.isShowing());
	}

	@Test
	public void backShowsAReadyAdWhichBackThenCloses() throws Exception {
		GamePlayActivity activity = launch();
		// 0 means an ad was shown; the first Android back then closes the ad and only the second
		// finishes the activity.
		assertEquals(0, activity.onUnityBackPressed());
		settle();
		assertEquals("[interstitial shown]", log("Chartboost").toString());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerShowsHidesAndFades() throws Exception {
		GamePlayActivity activity = launch();
		View banner = child(activity, 0);
		// 0 hides with GONE rather than INVISIBLE, and 1 shows again.
		activity.setBannerVisible(0);
		settle();
		assertEquals(View.GONE, banner.getVisibility());
		activity.setBannerVisible(1);
		settle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.changeBannerAdAlpha(1f, 0.5f, 300);
		settle();
		Animation fade = banner.getAnimation();
		assertEquals(300, fade.getDuration());
	}

	@Test
	public void slideAdsAreParsedShownAndOpenTheStore() throws Exception {
		serve("icons/a.png", png());
		GamePlayActivity activity = launch();
		// Three rows go in, and only the first is kept. The second names this game's own package,
		// and the third links a .bmp.
		activity.updateSlideData("{\"rows\":["
				+ "{\"ownerPackageName\":\"com.game.a\",\"httpLink\":\"http://www.adserver.example/icons/a.png\",\"title\":\"A\",\"desc\":\"Game A\"},"
				+ "{\"ownerPackageName\":\"com.daltaren.HappyToss\",\"httpLink\":\"http://www.adserver.example/icons/b.png\",\"title\":\"B\",\"desc\":\"\"},"
				+ "{\"ownerPackageName\":\"com.game.c\",\"httpLink\":\"http://www.adserver.example/icons/c.bmp\",\"title\":\"C\",\"desc\":\"\"}]}");
		settle();
		assertEquals("[com.game.a]", SlideAdView.ads.keySet().toString());
		assertTrue(SlideAdView.hasAds());

		activity.setSlideVisible(1);
		settle();
		SlideAdView slide = (SlideAdView) child(activity, 1);
		assertEquals("com.game.a", slide.getCurrentLink());
		assertEquals("Game A", slide.descView.getText().toString());
		// Clicking the bar opens the store page of its current link.
		slide.root.performClick();
		assertEquals(STORE + "com.game.a", started(activity));
	}

	@Test
	public void fullscreenAdShowsAReadyNetwork() throws Exception {
		GamePlayActivity activity = launch();
		// While disabled nothing counts as ready, so back returns 1 and no ad is shown. An
		// explicit showFullscreenAd still shows the Chartboost ad.
		activity.disableFullscreenAd();
		assertEquals(1, activity.onUnityBackPressed());
		settle();
		assertEquals("[]", log("Chartboost").toString());
		activity.showFullscreenAd(0, 0);
		assertEquals("[interstitial shown]", log("Chartboost").toString());
		assertTrue(log("Analytics").contains("UA-00000000-1 event ui_action/show_fullscreen/chartboost"));
		assertEquals(0, activity.onUnityBackPressed());
	}

	@Test
	public void homeAdIsDownloadedShownAndOpensTheStore() throws Exception {
		ArrayList<HashMap<String, String>> ads = new ArrayList<HashMap<String, String>>();
		ads.add(homeAd("1", "9", "com.home.game"));
		serve("GameHomeAds/Android/SelfServiceAd", serialized(ads));
		serve("img/com.home.game.png", png());
		GamePlayActivity activity = launch();
		assertTrue(AdManager.isHomeAdReady());

		// With the home ad ready, these arguments pick the self home ad, which opens
		// SelfScreenAdActivity.
		activity.showFullscreenAd(1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelfScreenAdActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<SelfScreenAdActivity> screen = Robolectric.buildActivity(SelfScreenAdActivity.class, intent).setup();
		View view = screen.get().adView;
		// Touches at x 50 and y 440 on a 480-high scale, values that fall between the freepos
		// numbers. The test expects this touch to open the store and close the screen.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 440 * view.getHeight() / 480f, 0));
		settle();
		assertEquals(STORE + "com.home.game", started(activity));
		assertTrue(screen.get().isFinishing());
		String requests = GameHost.server.requests.toString();
		// Showing and leaving the home ad each produce one request to the ad server.
		assertTrue(requests.contains("/GameHomeAds/adinflow?packageName=com.daltaren.HappyToss"));
		assertTrue(requests.contains("/GameHomeAds/adoutflow?packageName=com.daltaren.HappyToss"));
	}

	@Test
	public void videoRewardGivesUnityThePoints() throws Exception {
		GamePlayActivity activity = launch();
		assertEquals(100, activity.getVedioFreePoints());
		activity.showFreePointsNotify();
		// The reward goes to Unity, after which the offered points drop from 100 to 50.
		assertTrue(unityMessages().contains("Main Camera.OnRewardPoints(100)"));
		assertEquals(50, activity.getVedioFreePoints());
		assertTrue(log("Analytics").contains("UA-00000000-1 event ui_action/show_fullscreen/vungle"));
	}

	@Test
	public void moreGamesLoadsThePageAndOpensStoreLinksOutside() throws Exception {
		GamePlayActivity activity = launch();
		activity.showMoreGames();
		settle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
		// The WebView is the first child of the activity's first content view.
		WebView web = (WebView) ((ViewGroup) child(more, 0)).getChildAt(0);
		assertEquals("http://www.devstudio.example/android/moregame.html?packageName=com.daltaren.HappyToss",
				shadowOf(web).getLastLoadedUrl());
		MoreGameWebViewClient client = (MoreGameWebViewClient) shadowOf(web).getWebViewClient();
		// Page links load inside the web view, store links start an outside activity, and
		// about:blank is left to the web view itself.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://www.devstudio.example/next.html"));
		settle();
		assertEquals("http://www.devstudio.example/next.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(web, STORE + "com.game.a"));
		assertEquals(STORE + "com.game.a", started(more));
		assertFalse(client.shouldOverrideUrlLoading(web, "about:blank"));
	}

	@Test
	public void productDataIsSavedAndReadOnTheNextLaunch() throws Exception {
		GamePlayActivity activity = launch();
		activity.updateProductData("{\"com.a.game\":{},\"com.b.game\":{},\"com.daltaren.HappyToss\":{},\"productQueryHours\":12}");
		settle();
		JSONObject saved = new JSONObject(new String(Files.readAllBytes(Paths.get(ProductDataStore.productsFilePath()))));
		// Only this game's own package lands in productInstalled; the other two stay products.
		assertEquals("{\"com.daltaren.HappyToss\":{}}", saved.getJSONObject("productInstalled").toString());

		activity = launch();
		assertEquals(12, activity.getProductQueryHours());
		// Index 1 is com.b.game; index 2 is past the two products left, so the name is empty.
		assertEquals("com.b.game", activity.getPromptApkName(1));
		assertEquals("", activity.getPromptApkName(2));
		// Seconds since the save, well under a minute right after it.
		assertTrue(activity.getUpdatedPassedTime() < 60);
		// Empty until a PNG file exists at pngPath for that package.
		assertEquals("", activity.getIconPath("com.a.game"));
		new File(GameConfig.iconDirectory()).mkdirs();
		new File(GameConfig.pngPath("com.a.game")).createNewFile();
		assertEquals(GameConfig.pngPath("com.a.game"), activity.getIconPath("com.a.game"));
	}

	@Test
	public void pushIsLoggedAndItsTimeSaved() throws Exception {
		Activity activity = launch();
		Intent push = new Intent("com.daltaren.HappyToss.PUSH_MESSAGE");
		activity.sendBroadcast(push.putExtra("com.parse.Data", "{\"url\":\"http://www.devstudio.example/news\"}"));
		settle();
		SharedPreferences prefs = activity.getSharedPreferences("push_notification", 0);
		long time = prefs.getLong("last_notify_time", 0);
		assertTrue(time > 0);
		assertEquals("http://www.devstudio.example/news", log("PushContent").get(0));

		// Unreadable push data is still logged, but the saved time stays unchanged.
		activity.sendBroadcast(push.putExtra("com.parse.Data", "{bad"));
		settle();
		assertEquals(time, prefs.getLong("last_notify_time", 0));
		assertEquals(2, log("PushContent").size());
	}

	@Test
	public void leavingTellsUnityToSave() throws Exception {
		ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
		// Leaving the activity tells Unity to save at once.
		controller.userLeaving();
		assertTrue(unityMessages().contains("Main Camera.SaveImmediately()"));
	}
}
