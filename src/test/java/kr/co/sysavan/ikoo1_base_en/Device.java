/*
 * Keeps its own stack of ActivityController screens in place of the system's activity stack. open
 * pushes a screen after pausing the one below, closeFinished pops finished screens and resumes the
 * next one, and advance drives both between small clock steps. Tests create one Device each,
 * before launching; its constructor resets static flags and singletons. Helpers find views by id
 * name or by the catalogue id in their tag, and read or answer the latest AlertDialog.
 */
package kr.co.sysavan.ikoo1_base_en;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.sysavan.ikoo1_base_en.MoviePlayTools.MoviePlayManager;
import kr.co.sysavan.ikoo1_base_en.download.DownloadManager;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.sspatcher.StorageChecker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.BillingService;
import stubs.ContentServer;
import stubs.KakaoGiftService;

/**
 * The device's part under Robolectric: it starts the activities that the app asks for, pauses and
 * resumes them, hands results back, moves the clock on and waits for background work. Activities
 * that the app does not hold (the store, the camera) are only recorded. It also runs the content
 * server stand-in on the address that the app's setting names.
 */
public class Device {
	/**
	 * The port the app's server setting points to; tests that need a second server use the next
	 * port.
	 */
	static final int SERVER_PORT = 8642;
	/**
	 * One frame in milliseconds, the step used after each screen change.
	 */
	static final long FRAME = 17;
	/**
	 * Static, so a server left running by an earlier Device is reused instead of started twice.
	 */
	static ContentServer server = null;

	static class Screen {
		/**
		 * Built by open from the intent, then driven through the lifecycle by open and
		 * closeFinished.
		 */
		ActivityController<? extends Activity> controller;
		/**
		 * -1 when the screen was started without a request for a result, so no result is handed
		 * back when it closes.
		 */
		int requestCode;
	}

	/**
	 * Ordered bottom to top; the last entry is the visible activity.
	 */
	final ArrayList<Screen> stack = new ArrayList<Screen>();
	/**
	 * Intents aimed at activities outside the app, kept so that tests can check them.
	 */
	final List<Intent> external = new ArrayList<Intent>();
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * A fresh device: the app's static state as a new process has it, the server running.
	 */
	Device() throws Exception {
		// Statics outlive a test, so every flag the app reads is put back to its starting value
		// here.
		FeatureFlags.moviePlayable = true;
		FeatureFlags.networkConnected = true;
		FeatureFlags.noMobileNetwork = true;
		FeatureFlags.downloadAllowed = true;
		FeatureFlags.pushMessage = null;
		AppConfig.startupDialogsStarted = false;
		BillingService.reset();
		KakaoGiftService.takeGift();
		// Each of these classes holds its single instance in a private static field named
		// "instance", cleared by reflection so no earlier test's state survives. A class without
		// that field makes the constructor throw.
		for ( Class<?> single : new Class<?>[] { DownloadManager.class, MoviePlayManager.class, BgmPlayer.class, BannerManager.class } ) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// frames come with the clock, as on a device, so that an animation takes its time
		ShadowChoreographer.setPaused(true);
		// Mounted storage makes StorageChecker.isAvailable true once the app has a root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Wi-Fi by default, so downloads start without the consent dialog that a mobile connection
		// brings.
		network(ConnectivityManager.TYPE_WIFI);
		startServer();
	}

	/**
	 * The active connection: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, or -1 for none.
	 */
	void network(int type) {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Subtype 0, available and connected. AppManager.getNetworkType reads TYPE_MOBILE as
		// ThreeG, and null as None unless airplane mode is on.
		shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * This device plays every video for two seconds, and the background music for an hour: the
	 * player stand-in would repeat a short loop ever more often.
	 */
	void playsMedia() {
		DataSource bgm = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bgm);
		// Sources are told apart by their data source: the bgm resource gets 3600000 ms, anything
		// else 2000 ms, both with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(bgm) ? 3600000 : 2000, 0));
	}

	/**
	 * Installs another app with a launcher activity.
	 */
	void install(String packageName) {
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		packages.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		// The MAIN and LAUNCHER filter makes the package manager find a launch intent for the
		// package.
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);
	}

	/**
	 * What a new process of the app starts with: the services set up again from storage.
	 */
	void newProcess() throws Exception {
		// Only these two singletons are dropped; the rest keep the state of the current test.
		for ( Class<?> single : new Class<?>[] { AppManager.class, AppStore.class } ) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		BaseApplication.initialize(app);
	}

	static void startServer() throws Exception {
		if ( server == null ) server = ContentServer.start(SERVER_PORT, new File("stubs/www"));
	}

	static void stopServer() {
		if ( server != null ) server.stop();
		server = null;
	}

	/**
	 * Taps the launcher icon.
	 */
	void launch() {
		// -1 as the request code: nobody waits for the launcher activity's result.
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
		settle();
	}

	Activity top() {
		// The controller's live activity, or null once every screen has closed.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) {
		// An intent with no component, such as a market or camera intent, is only recorded.
		if ( intent.getComponent() == null ) {
			external.add(intent);
			return;
		}
		Class<? extends Activity> activityClass;
		try {
			activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A named class that is not on the classpath belongs to another app, so its intent is
			// recorded as well.
			external.add(intent);
			return;
		}
		Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// The lower screen is paused before the new one is created and stopped only after it is
		// set up, the order Android uses.
		if ( below != null ) below.controller.pause();
		Screen screen = new Screen();
		screen.requestCode = requestCode;
		screen.controller = Robolectric.buildActivity(activityClass, intent).setup();
		stack.add(screen);
		if ( below != null ) below.controller.stop();
		// its first frame attaches the window
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		// Focus is given by hand, because code that waits for window focus would otherwise never
		// run.
		screen.controller.windowFocusChanged(true);
	}

	/**
	 * Lets a frame pass, so that what waits for the next drawing runs too, then starts the
	 * activities asked for and closes the finished ones, a frame apart, until nothing more happens.
	 */
	void settle() {
		advance(FRAME);
	}

	private boolean switchActivities() {
		// Starting a new screen takes precedence over closing finished ones; each call does
		// exactly one of these, or nothing.
		ShadowActivity.IntentForResult next = nextStarted();
		if ( next != null ) {
			open(next.intent, next.requestCode);
			return true;
		}
		return closeFinished();
	}

	/**
	 * What the app asked to start since, from any of its contexts; nothing once it has closed.
	 */
	private ShadowActivity.IntentForResult nextStarted() {
		Activity top = top();
		return top == null ? null : shadowOf(top).getNextStartedActivityForResult();
	}

	private boolean closeFinished() {
		// Walks from the top down, so a finished top screen is handled before any below it.
		for ( int i = stack.size() - 1; i >= 0; i-- ) {
			Screen screen = stack.get(i);
			Activity activity = screen.controller.get();
			if ( !activity.isFinishing() ) continue;
			stack.remove(i);
			// After the removal, i equal to the size means the removed screen was the top one.
			if ( i == stack.size() ) {
				screen.controller.pause();
				Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
				if ( below != null ) {
					// A result goes back only when the screen was started for one; a screen opened
					// with -1 returns nothing.
					if ( screen.requestCode >= 0 )
						shadowOf(below.controller.get()).callOnActivityResult(screen.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
					// The screen below comes back through restart and resume and gets focus again,
					// as when a user returns to it.
					below.controller.restart().resume().windowFocusChanged(true);
				}
				screen.controller.stop();
			}
			// A finished screen below the top is only destroyed, without any result or resume.
			screen.controller.destroy();
			// Closes one screen per call; advance calls again until nothing is left to close.
			return true;
		}
		return false;
	}

	/**
	 * Moves the clock on, in small steps, settling after each.
	 */
	void advance(long millis) {
		// The clock moves in steps of 50 ms: advance(120) steps 50, 50 and 20.
		for ( long step = 0; step < millis; step += 50 ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - step)));
			// Up to 100 switches per step, each followed by a frame, so a chain of screens that
			// keep opening each other cannot loop forever.
			for ( int round = 0; round < 100 && switchActivities(); round++ )
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
	}

	/**
	 * Waits for background work until the condition holds, at most 15 seconds.
	 */
	void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 300 rounds of 50 ms give the 15 s limit. The real sleep lets background threads run,
		// while advance moves the main looper's simulated clock.
		for ( int i = 0; i < 300 && !condition.getAsBoolean(); i++ ) {
			Thread.sleep(50);
			advance(50);
		}
		// The condition is checked once more after the last round, so work that finishes exactly
		// then still counts.
		if ( !condition.getAsBoolean() ) throw new AssertionError("timed out waiting");
	}

	/**
	 * From the launcher icon to the main menu with its first focus handled.
	 */
	Mainmenu startToMainmenu() throws InterruptedException {
		launch();
		waitFor(() -> top() instanceof Mainmenu);
		// The extra 100 ms lets the main menu handle its first focus.
		advance(100);
		return (Mainmenu) top();
	}

	void back() {
		Activity top = top();
		// Both the down and the up event are sent, since back handling can react to either.
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	View view(String idName) {
		// The id is looked up by name in the app's resources; an unknown name gives 0, which no
		// view has.
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		View view = top().getWindow().getDecorView().findViewById(id);
		if ( view == null ) throw new AssertionError("no view " + idName + " on " + top());
		return view;
	}

	void click(String idName) {
		view(idName).performClick();
		settle();
	}

	/**
	 * The view whose tag is the catalogue entry (product or song) with this id.
	 */
	View tagged(int itemId) {
		// Searches the top screen's whole window, decor included.
		View view = findTagged(top().getWindow().getDecorView(), itemId);
		if ( view == null ) throw new AssertionError("no view for item " + itemId);
		return view;
	}

	private static View findTagged(View view, int itemId) {
		Object tag = view.getTag();
		if ( tag != null ) {
			try {
				// Any tag with a public int field "id" counts, so a product and a song with the
				// same id cannot be told apart; the first one found depth-first wins.
				if ( tag.getClass().getField("id").getInt(tag) == itemId ) return view;
			} catch (ReflectiveOperationException e) {
				// a tag that is no catalogue entry
			}
		}
		// Children are searched in order, and the first match stops the search.
		if ( view instanceof ViewGroup ) {
			for ( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ ) {
				View found = findTagged(((ViewGroup) view).getChildAt(i), itemId);
				if ( found != null ) return found;
			}
		}
		return null;
	}

	void clickTagged(int itemId) {
		tagged(itemId).performClick();
		settle();
	}

	static AlertDialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a dialog still on show counts; a dismissed latest dialog reads as none. The cast
		// assumes the latest dialog is an AlertDialog.
		return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	static String dialogMessage() {
		AlertDialog dialog = dialog();
		// The message is turned into text, and null stands for no dialog on show.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/**
	 * Taps a button of the dialog on show: AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	void answer(int which) {
		// Throws NullPointerException when no dialog is on show.
		dialog().getButton(which).performClick();
		settle();
	}

	File stored(String path) {
		// StorageChecker.getFile makes the parent folders, so a test can write a file here before
		// the app looks for it.
		return StorageChecker.getInstance().getFile(AppConfig.patchAppId, path);
	}
}
