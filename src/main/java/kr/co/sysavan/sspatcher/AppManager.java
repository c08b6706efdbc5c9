/*
 * A lazily created single instance links the app to its content server. init reads the server
 * address from resources and reloads the last stored appinfo.json through StorageChecker, so
 * getAppInfo, getNotice and showPopup work before any network call. checkContents then fetches a
 * fresh appinfo.json, downloads and stores every file it lists, and only after all of them succeed
 * stores the new appinfo.json and swaps it in; any failure keeps the previous AppInfo. setAppInfo
 * must come before checkContents because its ids go into the request URL, and setActivity must
 * come before openUpdatePage.
 */
package kr.co.sysavan.sspatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.sysavan.ssiap.Resources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's link to its content server: the network state, and the content check that fetches
 * appinfo.json and the files it lists into storage. The last good copy stays in storage, so a
 * start without network still has the notice, popup, banners and remote config.
 */
public class AppManager {
	/**
	 * The values that getNetworkType derives from the active connection.
	 */
	public enum NetworkType {
		None,
		Airplane,
		ThreeG,
		Wifi
	}

	public static class AppNotice {
		/**
		 * Stays at -1.0 when the notice gives no version, as parse sets it.
		 */
		public double version = -1.0;
		public String message = "";
		public boolean forceUpdate = false;
	}

	/**
	 * appinfo.json as read: the popup holds its "image", each banner its "image", "action" and
	 * "value", and files the paths to fetch.
	 */
	public static class AppInfo {
		public AppNotice notice = null;
		public JSONObject popup = null;
		public JSONArray banners = null;
		public JSONObject config = null;
		public JSONArray files = null;
	}

	/**
	 * Used both as the request path on the server and as the name of the stored copy.
	 */
	static final String APP_INFO = "appinfo.json";

	private static AppManager instance = null;

	private Context context = null;
	private Activity activity = null;
	private String serverUrl = null;
	private String appId = null;
	private String storeAppId = null;
	private boolean debug = false;
	private AppInfo appInfo = null;

	public static AppManager getInstance() {
		if ( instance == null ) instance = new AppManager();
		return instance;
	}

	/**
	 * Reads the server address and the stored copy of appinfo.json, if there is one.
	 */
	public void init(Context context) {
		this.context = context;
		// Every fetch URL is this string followed directly by a path.
		serverUrl = context.getString(Resources.Strings.sspatcher_server_url);
		try {
			// readAll closes the stream. A missing file or bad JSON leaves appInfo null, so
			// getNotice returns null and showPopup returns false until a check succeeds.
			appInfo = parse(new String(StorageChecker.readAll(new FileInputStream(getStoredFile(APP_INFO))), "UTF-8"));
		} catch (Exception e) {
			appInfo = null;
		}
	}

	public void setAppInfo(String appId, String storeAppId) {
		this.appId = appId;
		this.storeAppId = storeAppId;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Without a connection it tells airplane mode apart; a mobile connection is ThreeG.
	 */
	public NetworkType getNetworkType() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if ( info == null || !info.isConnected() ) {
			// With no connection, the global airplane setting separates Airplane from None; it
			// defaults to 0, which reads as off.
			if ( Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0 )
				return NetworkType.Airplane;
			return NetworkType.None;
		}
		// Any other connected type counts as Wifi, not only Wi-Fi itself.
		if ( info.getType() == ConnectivityManager.TYPE_MOBILE )
			return NetworkType.ThreeG;
		return NetworkType.Wifi;
	}

	/**
	 * Fetches appinfo.json and every file it lists, and stores them. Runs off the main thread.
	 * Returns false only when the server cannot be read and nothing is stored.
	 */
	public boolean checkContents() {
		try {
			// For example, ids "a" and "s" request "appinfo.json?app=a&store=s".
			byte[] data = fetch(APP_INFO + "?app=" + appId + "&store=" + storeAppId);
			AppInfo info = parse(new String(data, "UTF-8"));
			// Each listed file is fetched and stored in turn, and the first failure ends the loop.
			// Files stored before that failure stay replaced, but appinfo.json is written last, so
			// the stored copy changes only after every listed file has been stored.
			for ( int i = 0; i < info.files.length(); i++ ) {
				String path = info.files.getString(i);
				store(path, fetch(path));
			}
			store(APP_INFO, data);
			// Swapped in only after everything is stored, so getAppInfo never returns a version
			// whose files are missing.
			appInfo = info;
			return true;
		} catch (Exception e) {
			Logger.error("AppManager", "content check failed", e);
			// The result is still true when a copy loaded by init or by an earlier check is held,
			// since callers can go on with it.
			return appInfo != null;
		}
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public AppNotice getNotice() {
		return appInfo == null ? null : appInfo.notice;
	}

	/**
	 * Shows the server's popup image over the layout until it is tapped.
	 */
	public boolean showPopup(final RelativeLayout layout) {
		// Adds nothing when there is no popup object.
		if ( appInfo == null || appInfo.popup == null )
			return false;

		final ImageView popupView = new ImageView(layout.getContext());
		// The image path is resolved through StorageChecker, the same place store writes to, so it
		// finds the file a check fetched. decodeFile gives null when that file is missing, which
		// leaves only the background on show.
		popupView.setImageBitmap(BitmapFactory.decodeFile(StorageChecker.getInstance().getLocalPath(appInfo.popup.optString("image"))));
		popupView.setBackgroundColor(0xB0000000);
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view removes itself, so one tap dismisses the popup.
				layout.removeView(popupView);
			}
		});
		// MATCH_PARENT in both directions makes the view cover the layout and catch every tap.
		layout.addView(popupView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return true;
	}

	/**
	 * This app's page in the store.
	 */
	public void openUpdatePage() {
		// The market scheme is answered by the installed store app; activity must already be set,
		// or this throws.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}

	private AppInfo parse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		AppInfo info = new AppInfo();
		JSONObject notice = root.optJSONObject("notice");
		if ( notice != null ) {
			info.notice = new AppNotice();
			// Missing fields fall back to defaults: version -1.0, message empty through optString,
			// and forceUpdate false.
			info.notice.version = notice.optDouble("version", -1.0);
			info.notice.message = notice.optString("message");
			info.notice.forceUpdate = notice.optBoolean("forceUpdate");
		}
		info.popup = root.optJSONObject("popup");
		// has() followed by get() makes a present key of the wrong type throw JSONException and
		// fail the whole parse, while an absent key gives an empty container, so callers can loop
		// over these without null checks. popup, read with optJSONObject, instead stays null when
		// it is absent or is not an object.
		info.banners = root.has("banners") ? root.getJSONArray("banners") : new JSONArray();
		info.config = root.has("config") ? root.getJSONObject("config") : new JSONObject();
		info.files = root.has("files") ? root.getJSONArray("files") : new JSONArray();
		return info;
	}

	private byte[] fetch(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		// Caches are off, so every check reaches the server.
		connection.setUseCaches(false);
		try {
			// Any status other than 200 fails the fetch, and the message carries the path and the
			// status.
			if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK )
				throw new IOException(path + ": " + connection.getResponseCode());
			if ( debug ) Logger.debug("AppManager", "fetched " + path);
			// The whole body is read into memory before the finally block disconnects.
			return StorageChecker.readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The path is relative to the folder of StorageChecker's patch app id, and its parent folders
	 * are made along the way.
	 */
	private File getStoredFile(String path) {
		return new File(StorageChecker.getInstance().getLocalPath(path));
	}

	/**
	 * Written beside the old copy, then moved over it, so a failed fetch leaves the old copy.
	 */
	private void store(String path, byte[] data) throws IOException {
		File file = getStoredFile(path);
		// A neighbour file named after the target with ".part" added.
		File part = new File(file.getPath() + ".part");
		FileOutputStream output = new FileOutputStream(part);
		try {
			output.write(data);
		} finally {
			output.close();
		}
		// renameTo reports failure only through its return value, so the failure is turned into an
		// IOException here, which fails checkContents.
		if ( !part.renameTo(file) )
			throw new IOException("cannot store " + path);
	}
}
