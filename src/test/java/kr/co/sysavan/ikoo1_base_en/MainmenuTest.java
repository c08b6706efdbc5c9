/*
 * Drives the app through a Device helper made fresh for each test, with media playable, up to the
 * main menu, then taps views by id name, answers the queued dialogs and checks the top screen, the
 * dialog text and the intents collected in device.external. The server's appinfo.json carries
 * version 20, above the app's 19, so every start with it queues the update notice, and most tests
 * close that notice before tapping. Purchases go through stubs.BillingService, which leaves a SKU
 * unpaid until a test calls setPaid. tearDown restarts the server so that a test which stopped it
 * does not leave later tests without one.
 */
package kr.co.sysavan.ikoo1_base_en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;

import stubs.BillingService;
import stubs.KakaoGiftService;

/**
 * The main menu: its start-up dialogs, buttons, banners, the discount popup and the parent popup,
 * with what the server's appinfo.json says.
 */
@RunWith(RobolectricTestRunner.class)
public class MainmenuTest {
	Device device;

	@Before
	public void setUp() throws Exception {
		device = new Device();
		// Without this the intro video counts as unplayable, as
		// StartTest.introShowsStillWhenVideoCannotPlay shows, and an extra dialog would come
		// before the update notice these tests expect first.
		device.playsMedia();
	}

	@After
	public void tearDown() throws Exception {
		Device.startServer();
	}

	@Test
	public void noticeAsksToUpdateAndCancelShowsThePopup() throws Exception {
		Mainmenu menu = device.startToMainmenu();
		assertEquals("Version 20 is out, with new songs. Update now?", Device.dialogMessage());
		RelativeLayout root = (RelativeLayout) menu.findViewById(R.id.rl_root);
		// Counted while the dialog is up, so the one view the cancel adds can be found at index
		// views and then checked to go away on its click.
		int views = root.getChildCount();

		device.answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Device.dialog());
		assertEquals(views + 1, root.getChildCount());
		View popup = root.getChildAt(views);
		assertTrue(((ImageView) popup).getDrawable() instanceof BitmapDrawable);

		popup.performClick();
		assertEquals(views, root.getChildCount());
	}

	@Test
	public void noticeConfirmOpensThisAppsStorePage() throws Exception {
		device.startToMainmenu();
		device.answer(AlertDialog.BUTTON_POSITIVE);
		// Index 0 is the first intent device.external recorded in this test.
		assertEquals("market://details?id=kr.co.sysavan.ikoo1_us_googlemarket", device.external.get(0).getDataString());
	}

	@Test
	public void threePartVersionNameComparesByItsFirstTwoParts() throws Exception {
		// Changed on the package before newProcess and the start, so the version check reads
		// 20.0.1 rather than the build's own name.
		shadowOf(device.app.getPackageManager()).getInternalMutablePackageInfo(device.app.getPackageName()).versionName = "20.0.1";
		device.newProcess();
		device.startToMainmenu();
		// 20.0 is not older than the notice's version 20
		assertNull(Device.dialog());
	}

	@Test
	public void offlineAndUnplayableDialogsComeFirst() throws Exception {
		// With network(-1) the start records networkConnected as false.
		device.network(-1);
		// this device cannot play the intro
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		device.startToMainmenu();
		// The dialogs come in a fixed order: network, then the unplayable movie, then the update
		// notice, and each positive answer brings up the next.
		assertEquals(device.app.getString(R.string.network_not_connected), Device.dialogMessage());
		assertFalse(FeatureFlags.networkConnected);
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(device.app.getString(R.string.movie_can_not_playable), Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Version 20 is out, with new songs. Update now?", Device.dialogMessage());
	}

	@Test
	public void mobileNetworkTakesBackTheDownloadConsent() throws Exception {
		// On a mobile connection the start sets downloadAllowed back to false even though the
		// network counts as connected, and noMobileNetwork stays false.
		device.network(ConnectivityManager.TYPE_MOBILE);
		device.startToMainmenu();
		assertFalse(FeatureFlags.noMobileNetwork);
		assertFalse(FeatureFlags.downloadAllowed);
		assertTrue(FeatureFlags.networkConnected);
	}

	@Test
	public void seasonTwoAsksToInstallWhileRemoteConfigIsOn() throws Exception {
		device.startToMainmenu();
		// Closes the update notice first, so the next dialog read is the one the tap brings up.
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		device.click("btn_season2");
		assertEquals("Season 2 has new songs. Install it from the store?", Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		// Index 0 again, because the cancelled notice sent nothing outside the app.
		assertEquals("market://details?id=com.example.season2", device.external.get(0).getDataString());
	}

	@Test
	public void seasonTwoStaysDimWithoutRemoteConfigOn() throws Exception {
		// Turning otherseasonjump off in the stored copy, which is read while the server is
		// stopped, leaves btn_season2 with no click listener.
		startWithStoredAppInfo("\"otherseasonjump\": \"on\"", "\"otherseasonjump\": \"off\"");
		assertFalse(device.view("btn_season2").hasOnClickListeners());
	}

	@Test
	public void forcedUpdateCancelLeavesTheApp() throws Exception {
		// With forceUpdate true, cancelling the notice finishes the menu instead of showing the
		// popup, and nothing is sent to the store.
		startWithStoredAppInfo("\"forceUpdate\": false", "\"forceUpdate\": true");
		Mainmenu menu = (Mainmenu) device.top();
		assertEquals("Version 20 is out, with new songs. Update now?", Device.dialogMessage());
		// cancel() takes the dialog's cancel path rather than a button; settle then runs the
		// posted work before isFinishing is checked.
		Device.dialog().cancel();
		device.settle();
		assertTrue(menu.isFinishing());
		assertTrue(device.external.isEmpty());
	}

	/**
	 * A start without the server, from a stored appinfo.json that differs from the server's.
	 */
	private void startWithStoredAppInfo(String from, String to) throws Exception {
		// Read from stubs/www, so the stored copy differs from the server's only by the one
		// replacement.
		String appInfo = new String(Files.readAllBytes(Paths.get("stubs/www/appinfo.json")), "UTF-8");
		// Fails if the text to replace is gone, since String.replace would then change nothing and
		// the test would run on the server's settings.
		assertTrue(appInfo.contains(from));
		// A full start with the server, then two backs to leave the app, as
		// StartTest.backTwiceWithinThreeSecondsExits shows, before the stored appinfo.json is
		// overwritten.
		device.startToMainmenu();
		device.back();
		device.back();

		Device.stopServer();
		FileOutputStream stored = new FileOutputStream(device.stored("appinfo.json"));
		stored.write(appInfo.replace(from, to).getBytes("UTF-8"));
		stored.close();
		device = new Device();
		// Stopped again after the new Device so the second start has only the stored copy.
		Device.stopServer();
		// newProcess and playsMedia repeat the setup for this second start.
		device.newProcess();
		device.playsMedia();
		device.startToMainmenu();
	}

	@Test
	public void cameraAsksTheCameraAppAndReturns() throws Exception {
		device.startToMainmenu();
		device.click("btn_camera");
		// Takepicmenu is on top while the capture intent is the first one recorded outside the
		// app.
		Takepicmenu camera = (Takepicmenu) device.top();
		Intent capture = device.external.get(0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		// Handing the capture intent back with RESULT_OK and no data is enough for Takepicmenu to
		// return to the menu.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		device.settle();
		assertTrue(device.top() instanceof Mainmenu);
	}

	@Test
	public void otherAppAsksToInstallThenLaunchesOnceInstalled() throws Exception {
		device.startToMainmenu();
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		device.click("btn_other_app");
		// Before the install the tap asks first and the positive answer opens the store page;
		// after it the same tap launches the app directly, recorded as the second intent.
		assertEquals(device.app.getString(R.string.bodlebook_jump_alert_message), Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.bodlebook", device.external.get(0).getDataString());

		device.install("com.example.bodlebook");
		device.click("btn_other_app");
		assertEquals(Intent.ACTION_MAIN, device.external.get(1).getAction());
		assertEquals("com.example.bodlebook", device.external.get(1).getComponent().getPackageName());
	}

	@Test
	public void frameAnimationShowsWhetherTheOtherAppIsInstalled() throws Exception {
		Mainmenu menu = device.startToMainmenu();
		// each breathe of the highlighted button ends with a frame animation check
		device.advance(3000);
		assertEquals(R.drawable.before0001, firstFrame(menu));

		// The next 3000 ms bring another check, which now finds the app installed and switches the
		// frames.
		device.install("com.example.bodlebook");
		device.advance(3000);
		assertEquals(R.drawable.after0001, firstFrame(menu));
	}

	@Test
	public void focusComingBackLeavesOneButtonBreathing() throws Exception {
		Mainmenu menu = device.startToMainmenu();
		// as when each queued dialog shows and closes
		for ( int i = 0; i < 5; i++ ) {
			menu.onWindowFocusChanged(false);
			menu.onWindowFocusChanged(true);
			device.settle();
		}
		// Counts the four buttons whose breathe animation is set and still running; repeated focus
		// gains must not start a second one.
		int breathing = 0;
		for ( int id : new int[] { R.id.btn_camera, R.id.btn_album, R.id.btn_season2, R.id.btn_other_app } ) {
			Animation breathe = menu.findViewById(id).getAnimation();
			if ( breathe != null && !breathe.hasEnded() ) breathing++;
		}
		assertEquals(1, breathing);
	}

	private static int firstFrame(Mainmenu menu) {
		AnimationDrawable frames = (AnimationDrawable) ((ImageView) menu.findViewById(R.id.fongfrmae)).getDrawable();
		// The animation must be running, not only set.
		assertTrue(frames.isRunning());
		// Returns the resource id the first frame's bitmap was made from, so frames are compared
		// by drawable id.
		return shadowOf(((BitmapDrawable) frames.getFrame(0)).getBitmap()).getCreatedFromResId();
	}

	@Test
	public void bannersBuyOpenTheCameraOrInstall() throws Exception {
		Mainmenu menu = device.startToMainmenu();
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		ViewPager pager = (ViewPager) menu.findViewById(R.id.vp_playground_banner);
		// Three banners: position 0 buys product 1002, 1 opens the camera, 2 opens the Season 2
		// store page.
		assertEquals(3, pager.getAdapter().getCount());

		tapBanner(pager, 1);
		assertTrue(device.top() instanceof Takepicmenu);
		// Closes the camera screen so the next banner is tapped from the menu.
		device.top().finish();
		device.settle();

		tapBanner(pager, 2);
		// The last intent, since the camera's capture intent was recorded before it.
		assertEquals("market://details?id=com.example.season2", device.external.get(device.external.size() - 1).getDataString());

		// BillingService answers unpaid until setPaid, so only with this does the purchase of
		// pkg1002 complete and mark product 1002 owned.
		BillingService.setPaid("pkg1002");
		tapBanner(pager, 0);
		assertTrue(device.top() instanceof Moviemenu);
		// Time for Moviemenu to run the purchase and show its result.
		device.advance(100);
		assertEquals("The purchase is complete.", Device.dialogMessage());
		assertTrue(owned(1002));
	}

	/**
	 * Looks the product up in the AppStore singleton; an id missing from the list throws, so a
	 * wrong id fails the test instead of reading as not owned.
	 */
	static boolean owned(int productId) {
		for ( AlbumData.ProductItem item : AppStore.getInstance().getProducts() ) {
			if ( item.id == productId ) return item.owned;
		}
		throw new AssertionError("no product " + productId);
	}

	private void tapBanner(ViewPager pager, int position) {
		// false jumps to the page without a smooth scroll.
		pager.setCurrentItem(position, false);
		pager.getChildAt(0).performClick();
		// Lets the tap's follow-up work, such as starting a screen, run before the caller checks.
		device.settle();
	}

	@Test
	public void discountPopupBuysProduct1002() throws Exception {
		// A LocalPush10026 time one second in the past makes the start show the discount popup
		// with btn_buy.
		ActivityHelper.putLong("LocalPush10026", System.currentTimeMillis() - 1000);
		device.startToMainmenu();
		assertTrue(device.view("btn_buy").isShown());

		// No setPaid this time, so the purchase ends cancelled and 1002 stays unowned.
		device.click("btn_buy");
		assertTrue(device.top() instanceof Moviemenu);
		device.advance(100);
		assertEquals("The purchase was cancelled.", Device.dialogMessage());
		assertFalse(owned(1002));
	}

	@Test
	public void discountPopupClosesOnYesAndForgetsPastTimes() throws Exception {
		// LocalPush10027 in the past shows the popup with btn_close, while LocalPush10026, an hour
		// ahead, must survive the close.
		ActivityHelper.putLong("LocalPush10027", System.currentTimeMillis() - 1000);
		long later = System.currentTimeMillis() + 3600000;
		ActivityHelper.putLong("LocalPush10026", later);
		device.startToMainmenu();
		assertTrue(device.view("btn_close").isShown());

		device.click("btn_close");
		assertEquals(device.app.getString(R.string.event_close_msg), Device.dialogMessage());
		// A negative answer keeps the popup.
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(device.view("btn_close").isShown());

		device.click("btn_close");
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(device.view("btn_close").isShown());
		// A positive answer hides the popup and sets the past time to -1, leaving the future one
		// as it was.
		assertEquals(-1L, ActivityHelper.getLong("LocalPush10027", 0L));
		assertEquals(later, ActivityHelper.getLong("LocalPush10026", 0L));
	}

	@Test
	public void noticesButtonOpensAboutWithTheNoticesPage() throws Exception {
		device.startToMainmenu();
		device.click("btn_noti");
		assertTrue(device.top() instanceof AboutView);
		// About loads the notices page with the store name as a query parameter.
		assertEquals("http://localhost:8642/notices.html?store=googlemarket", shadowOf((WebView) device.view("about_web")).getLastLoadedUrl());

		device.click("about_btn_back");
		assertTrue(device.top() instanceof Mainmenu);
	}

	@Test
	public void noticesButtonOnTheAlbumReturnsAndOpensAbout() throws Exception {
		device.startToMainmenu();
		device.click("btn_album");
		assertTrue(device.top() instanceof Moviemenu);
		// From the album the tap returns first; the 200 ms cover that before About is on top.
		device.click("btn_noti");
		device.advance(200);
		assertTrue(device.top() instanceof AboutView);
		// Two screens on the stack, not three.
		assertEquals(2, device.stack.size());
	}

	@Test
	public void restoreButtonRestoresNothingBought() throws Exception {
		device.startToMainmenu();
		device.click("btn_about");
		assertTrue(device.top() instanceof Moviemenu);
		// BUY_STORE_ID -1 opens Moviemenu to restore rather than buy; with no SKU paid, the
		// restore finds no history.
		assertEquals(-1, device.top().getIntent().getIntExtra("BUY_STORE_ID", 0));
		device.advance(100);
		assertEquals(device.app.getString(R.string.restore_all_success_but_nohistory), Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);
		assertNull(Device.dialog());
	}

	@Test
	public void kakaoGiftShowsItsDialogAndUnlocksItsSong() throws Exception {
		// The gift is queued before the start, and its dialog follows the update notice.
		KakaoGiftService.sendGift();
		device.startToMainmenu();
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("\uce74\ud1a1 \uc120\ubb3c\uc774 \uc9c0\uae09\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Device.dialogMessage());
		device.answer(AlertDialog.BUTTON_POSITIVE);

		device.click("btn_album");
		// The entry tagged 111 appears in the album once the gift is taken.
		assertNotNull(device.tagged(111));
	}
}
