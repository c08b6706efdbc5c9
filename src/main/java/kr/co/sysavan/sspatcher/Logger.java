/*
 * Forwards to android.util.Log only while the static enabled flag is true. While it is false,
 * every call does nothing, including the error reports from Analytics and AppManager.
 */
package kr.co.sysavan.sspatcher;

import android.util.Log;

/**
 * android.util.Log behind one switch, off until the app turns it on.
 */
public class Logger {
	public static boolean enabled = false;

	public static void debug(String tag, String message) {
		if ( enabled ) Log.d(tag, message);
	}

	public static void info(String tag, String message) {
		if ( enabled ) Log.i(tag, message);
	}

	public static void error(String tag, String message, Throwable error) {
		if ( enabled ) Log.e(tag, message, error);
	}
}
