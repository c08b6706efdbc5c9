/*
 * A lazily created single instance holds the server URL and the two ids. logEvent wraps an event
 * name and a millisecond time stamp into JSON and passes the text to logJson, which posts it from
 * a TaskPool thread. Nothing is sent until setServerUrl gives a URL, and send failures reach only
 * Logger.
 */
package kr.co.sysavan.sspatcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends usage events, each a JSON string, to the analytics server. Sending happens off the main
 * thread, and an event that cannot be sent is dropped.
 */
public class Analytics {
	private static Analytics instance = null;

	private String serverUrl = null;
	private String appId = null;
	private String storeAppId = null;

	public static Analytics getInstance() {
		if ( instance == null ) instance = new Analytics();
		return instance;
	}

	public static boolean isDebugMode(Context context) {
		// True when the running build has the debuggable flag set in its application info.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * The time stamp that events carry, in milliseconds.
	 */
	public static long getTimestamp() {
		return System.currentTimeMillis();
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void init(Context context, String appId, String storeAppId) {
		this.appId = appId;
		this.storeAppId = storeAppId;
	}

	public void logEvent(String event) {
		try {
			JSONObject json = new JSONObject();
			// For example, logEvent("start") at time 1000 posts {"event":"start","time":1000}; a
			// JSONException while building it drops the event silently.
			json.put("event", event);
			json.put("time", getTimestamp());
			logJson(json.toString());
		} catch (JSONException e) {}
	}

	/**
	 * Posts the event with the app id and store app id as query parameters.
	 */
	public void logJson(final String eventJson) {
		// Checked on the caller's thread: an event logged before a URL is set is not queued, it is
		// lost.
		if ( serverUrl == null )
			return;

		TaskPool.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The URL and ids are read when the task runs, not when logJson is called, so
					// values set in between still apply.
					HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "?app=" + appId + "&store=" + storeAppId).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					OutputStream output = connection.getOutputStream();
					output.write(eventJson.getBytes("UTF-8"));
					output.close();
					// Reading the status completes the request; the response body is never read,
					// and the status does not change the outcome.
					connection.getResponseCode();
					connection.disconnect();
				} catch (Exception e) {
					// Timeouts after the 5 s limits above also end here, and the event is not
					// retried.
					Logger.error("Analytics", "dropped " + eventJson, e);
				}
			}
		});
	}
}
