/*
 * Static, mutable settings for one build of the app: store type, identifiers, links to related
 * apps and the messages shown before jumping to them. No field is final, so each value is whatever
 * was last assigned. The strings start as null, except storeQuery.
 */
package kr.co.sysavan.ikoo1_base_en;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.sspatcher.AppManager;

/**
 * Per-title settings. MainApplication fills them before BaseApplication.initialize, and the
 * screens read them.
 */
public class AppConfig {
	public enum PlayMode {
		NotDefine,
		SongMode
	}

	/**
	 * NotDefine until a title assigns a mode; SongMode is the only other value.
	 */
	public static PlayMode playMode = PlayMode.NotDefine;
	public static IapManager.StoreType storeType = IapManager.StoreType.GoogleStoreV3;

	public static String language = null;
	public static boolean debugLog = false;
	public static boolean isRestored = false;
	public static boolean skipIntro = false;
	// false until the main menu first gains focus and starts its start-up dialogs
	public static boolean startupDialogsStarted = false;

	public static String storeAppId = null;
	public static String appId = null;
	public static String patchAppId = null;
	public static String countryCode = null;
	public static String deviceId = null;
	public static String logTag = null;
	/**
	 * Starts empty, so getNoticesUrl yields the bare page until a query is assigned. The value is
	 * appended as it stands, so it must carry its own leading "?".
	 */
	public static String storeQuery = "";
	public static String appScheme = null;
	public static String publicKey = null;

	public static String appName = null;
	public static double appVersion = 0.0;

	public static String nStoreAppId = null;
	public static String bodlebookJumpAlertMessage = null;
	public static String seasonJumpAlertMessage = null;
	public static String recommendInstall = null;
	public static String recommendInstallOk = null;
	public static String bodlebookScheme = null;
	public static String bodlebookPackageName = null;
	public static String bodlebookStoreId = null;
	public static String moreAppsInstall = null;
	public static String moreAppsInstallOk = null;
	public static String moreAppsScheme = null;
	public static String moreAppsPackageName = null;
	public static String moreAppsStoreId = null;
	public static String bodlebookMainClass = null;
	public static String otherSeasonScheme = null;
	public static String otherSeasonPackageName = null;
	public static String otherSeasonStoreId = null;
	public static String otherSeasonMainClass = null;

	/**
	 * The content server's notices page, with the store type as its query.
	 */
	public static String getNoticesUrl() {
		// getServerUrl is joined with no separator, so it must end in "/"; with an empty
		// storeQuery the result is that URL followed by "notices.html".
		return AppManager.getInstance().getServerUrl() + "notices.html" + storeQuery;
	}
}
