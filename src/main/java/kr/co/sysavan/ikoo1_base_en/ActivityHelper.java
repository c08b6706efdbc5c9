/*
 * Static helpers shared by the whole app: a private preferences file named "ActivityHelper",
 * toasts through the Application context, dialogs on the last resumed activity, design-size
 * scaling, installed package names and store pages. init must run before any preference, toast or
 * scaling call, since those read the static application and prefs. attach must register its
 * callbacks before showMessage can find an activity.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * App-wide helpers: preferences, toasts and messages on the current activity, design-size
 * scaling, installed packages and store pages.
 */
public class ActivityHelper {
	/**
	 * Layouts are designed 1136 pixels wide.
	 */
	static final float DESIGN_WIDTH = 1136f;

	static Application application = null;
	static SharedPreferences prefs = null;
	/**
	 * Set when an activity is resumed and cleared only when that same activity is destroyed;
	 * pausing or stopping it leaves the field set.
	 */
	static Activity currentActivity = null;

	public static void init(Application app) {
		application = app;
		prefs = app.getSharedPreferences("ActivityHelper", Context.MODE_PRIVATE);
	}

	/**
	 * Tracks the resumed activity, on which showMessage shows its dialog.
	 */
	public static void attach(Application app) {
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
			@Override public void onActivityDestroyed(Activity activity) {
				// Clears only when the tracked activity is the one destroyed, so a newer resumed
				// activity survives the destruction of an older one.
				if ( currentActivity == activity ) currentActivity = null;
			}
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		});
	}

	public static Boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		// commit writes synchronously before returning, and each put opens its own editor.
		prefs.edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public static long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public static void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public static float getFloat(String key, float defValue) {
		return prefs.getFloat(key, defValue);
	}

	public static void putFloat(String key, float value) {
		prefs.edit().putFloat(key, value).commit();
	}

	public static void showToast(String text) {
		Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToastRes(int resId) {
		showToast(application.getString(resId));
	}

	/**
	 * A message with one confirm button on the resumed activity; nothing without one.
	 */
	public static void showMessage(int resId) {
		// Before attach, or once the tracked activity is destroyed, the message is dropped without
		// notice.
		if ( currentActivity == null )
			return;

		// The confirm button has no listener; an AlertDialog button dismisses the dialog by
		// itself.
		new AlertDialog.Builder(currentActivity)
		.setMessage(resId)
		.setPositiveButton(R.string.confirm, null)
		.show();
	}

	/**
	 * Design pixels to screen pixels: 1136 design pixels span the longer side of the screen.
	 */
	public static float scaleSize(float designSize) {
		DisplayMetrics metrics = application.getResources().getDisplayMetrics();
		// The longer side keeps the factor the same in both orientations: on a 1920 by 1080
		// screen, 100 design pixels give 100 * 1920 / 1136, about 169 pixels.
		return designSize * Math.max(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH;
	}

	public static ArrayList<String> getInstalledPackages(Context context) {
		ArrayList<String> names = new ArrayList<String>();
		// Flags 0 asks for basic PackageInfo only; just the package names are kept, in the
		// manager's order.
		for ( PackageInfo info : context.getPackageManager().getInstalledPackages(0) ) {
			names.add(info.packageName);
		}
		return names;
	}

	/**
	 * Store pages. On Google Play a store id is the package name.
	 */
	public static class ReviewLauncher {
		public static void openMarket(Context context, String appId, String packageName) {
			// The market: scheme opens whichever store app handles it, with the package name as
			// the details id.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			// NEW_TASK lets a non-activity context, such as the Application, start the store page.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}

		public static void openStore(Context context, String storeId, String packageName) {
			// Every store goes to the same market page, keyed by packageName.
			openMarket(context, storeId, packageName);
		}
	}
}
