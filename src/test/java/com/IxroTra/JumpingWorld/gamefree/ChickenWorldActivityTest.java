/*
 * Drives ChickenWorldActivity under Robolectric through its IHandler methods and checks the
 * effects on the layout, the log and the static ChickenWorld.bannerLoaded flag. Every test gets a
 * freshly set-up activity from start, with AsyncTasks routed to a paused executor so no background
 * work runs until settle drains it together with the main looper. Ads and analytics come from the
 * stub SDKs, which decide each load by connectivity and log hits under GAV3, so calling offline
 * turns every load into a failure. bannerView reads the activity's private adsManager by
 * reflection.
 */
package com.IxroTra.JumpingWorld.gamefree;

import static android.os.Looper.getMainLooper;
import static com.IxroTra.JumpingWorld.gamefree.ChickenWorldActivity.LOAD_ADMOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.creativadev.games.chickenworld.ChickenWorld;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;
import com.revmob.ads.banner.RevMobBanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ChickenWorldActivityTest {

	/**
	 * Holds every AsyncTask once start overrides the executor; tasks wait here until settle calls
	 * runAll.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private ActivityController<ChickenWorldActivity> controller;
	private ChickenWorldActivity activity;
	private RelativeLayout mainLayout;

	@Before
	public void start() {
		// Set before setup so any AsyncTask the activity starts while being created is also held
		// on the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// bannerLoaded is static and outlives each test, so every test starts from true; tests
		// that need false set it themselves.
		ChickenWorld.bannerLoaded = true;
		controller = Robolectric.buildActivity(ChickenWorldActivity.class).setup();
		activity = controller.get();
		// The content view's first child is a RelativeLayout whose child 0 is the game view;
		// banners are added after it as child 1.
		mainLayout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startsWithTheGameViewInAFullscreenLayout() {
		assertEquals(1, mainLayout.getChildCount());
		assertTrue(mainLayout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void gameCreateInitsTheBannerButRevmobFirstLoadsNothing() throws Exception {
		// The activity doubles as the IHandler, so create's code 111 reaches its sendMessage
		// directly.
		new ChickenWorld(activity).create();
		// Without settling, the posted and background work would not run and every log count below
		// would read zero.
		settle();
		assertEquals(1, logged("init banner"));
		assertFalse(ChickenWorld.bannerLoaded);
		assertEquals(0, logged("loadAdmobBanner"));
		assertNull(bannerView());
	}

	@Test
	public void admobBannerIsWrappedFullWidth() throws Exception {
		send(LOAD_ADMOB);
		assertTrue(ChickenWorld.bannerLoaded);
		// The ad sits at child 0 inside the RelativeLayout that bannerView returns, so its layout
		// params are RelativeLayout ones.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView().getChildAt(0).getLayoutParams();
		assertTrue(bannerView().getChildAt(0) instanceof AdView);
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params.height);
	}

	@Test
	public void admobOfflineFailsWithoutRetry() throws Exception {
		// Cleared first so the assertion below shows that the failed load left it false, instead
		// of seeing the true left by start.
		ChickenWorld.bannerLoaded = false;
		offline();
		send(LOAD_ADMOB);
		assertEquals(1, logged("admob not loaded"));
		assertEquals(0, logged("load revmob"));
		assertFalse(ChickenWorld.bannerLoaded);
		assertNull(bannerView());
	}

	@Test
	public void showAtTopAttachesOrToggles() throws Exception {
		// Trace: before any load both codes are refused; after LOAD_ADMOB, 114 attaches at the
		// top, a second 114 detaches, and after 114 re-attaches, 112 leaves the banner attached at
		// the top.
		send(112, 114);
		assertEquals(2, logged("not loaded yet"));
		assertEquals(1, mainLayout.getChildCount());
		send(LOAD_ADMOB, 114);
		assertAttached(RelativeLayout.ALIGN_PARENT_TOP);
		send(114);
		assertEquals(1, mainLayout.getChildCount());
		send(114, 112);
		assertAttached(RelativeLayout.ALIGN_PARENT_TOP);
	}

	@Test
	public void hideRemovesTheBanner() {
		// In both orders the banner ends detached: 113 after 114 removes it, and so does 115 after
		// 114.
		send(LOAD_ADMOB, 114, 113);
		assertEquals(1, mainLayout.getChildCount());
		send(114, 115);
		assertEquals(1, mainLayout.getChildCount());
	}

	@Test
	public void bottomAndCenterToggleTheBannerAndShowAnInterstitial() throws Exception {
		// Each getNextStartedActivity call consumes the earliest started intent, so each check
		// reads an activity start the check before it has not already taken.
		send(LOAD_ADMOB, 117);
		assertAttached(RelativeLayout.ALIGN_PARENT_BOTTOM);
		assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		send(117, 118);
		assertAttached(RelativeLayout.CENTER_VERTICAL);
		assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void disposeDestroysOnlyALoadedAdmobView() {
		// Before any load, 116 must not log a destruction; only a loaded AdMob view gets destroyed
		// when the activity is torn down.
		send(116);
		assertEquals(0, logged("admob destroyed"));
		send(LOAD_ADMOB);
		controller.pause().stop().destroy();
		settle();
		assertEquals(1, logged("admob destroyed"));
	}

	@Test
	public void revmobBannerIsWrappedAtSixtyPercentWidth() {
		// Built directly, with the activity passed for both arguments, so this load does not go
		// through sendMessage.
		AdsManager adsManager = new AdsManager(activity, activity);
		adsManager.loadRevmobBanner();
		settle();
		assertTrue(ChickenWorld.bannerLoaded);
		// Example on a 320 px wide screen: width = (int) (320 × 0.60) = 192 and height = (int)
		// (192 × 50 / 320) = 30, keeping the 320:50 banner shape.
		int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.60f);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adsManager.getBannerView().getChildAt(0).getLayoutParams();
		assertTrue(adsManager.getBannerView().getChildAt(0) instanceof RevMobBanner);
		assertEquals(width, params.width);
		assertEquals((int) (width * 50f / 320f), params.height);
	}

	@Test
	public void revmobOfflineFallsBackToAdmob() {
		// Trace: offline, RevMob's delayed callback reports not received, the manager falls back
		// to AdMob, and AdMob's load also fails, each step logged once.
		offline();
		new AdsManager(activity, activity).loadRevmobBanner();
		settle();
		assertEquals(1, logged("onRevMobAdNotReceived"));
		assertEquals(1, logged("loadAdmobBanner"));
		assertEquals(1, logged("admob not loaded"));
	}

	@Test
	public void trackScreenSendsAScreenHit() {
		activity.trackScreen("Menu");
		// The stub Tracker writes the tracking id first, then the parameters in the order
		// MapBuilder set them.
		assertEquals(List.of("Dispatching hit: &tid=UA-XXXXXXXX-X&t=appview&cd=Menu"), hits());
	}

	@Test
	public void sendEventSendsAnEventHitWithTheCategory() {
		activity.sendEvent("jump");
		assertEquals(List.of("Dispatching hit: &tid=UA-XXXXXXXX-X&t=event&ec=jump"), hits());
	}

	private static List<String> hits() {
		// Only the GAV3 tag is read, so other log output never enters the comparison.
		return ShadowLog.getLogsForTag("GAV3").stream().map(log -> log.msg).toList();
	}

	private void send(int... codes) {
		for (int code : codes) {
			activity.sendMessage(code);
			// Settling after each code keeps codes in order: the work one code posts finishes
			// before the next is sent.
			settle();
		}
	}

	/** Runs what the main thread and the AsyncTasks have pending, through the ads' load delays. */
	private void settle() {
		// Three one-second rounds cover chains such as RevMob's 500 ms delay, its fallback to
		// AdMob and AdMob's posted answer, since each step queues the next only when it runs.
		for (int round = 0; round < 3; round++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			background.runAll();
		}
	}

	private void offline() {
		// With no active network every stub ad load reports failure.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	private static long logged(String message) {
		// Counts exact message matches across all tags.
		return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
	}

	private RelativeLayout bannerView() throws Exception {
		// adsManager is private in the activity, so it is read by reflection; renaming that field
		// breaks this lookup at run time.
		Field adsManager = ChickenWorldActivity.class.getDeclaredField("adsManager");
		adsManager.setAccessible(true);
		return ((AdsManager) adsManager.get(activity)).getBannerView();
	}

	private void assertAttached(int verb) throws Exception {
		// Child 0 is the game view, so an attached banner must be child 1 and the only other
		// child.
		assertEquals(2, mainLayout.getChildCount());
		assertSame(bannerView(), mainLayout.getChildAt(1));
		// getRule gives RelativeLayout.TRUE for a verb added without an anchor, as parent
		// alignment and centring are.
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) bannerView().getLayoutParams()).getRule(verb));
	}
}
