package kr.co.sysavan.ikoo1_base_en;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.sspatcher.AppManager;

/**
 * Per-title settings. MainApplication fills them before BaseApplication.initialize, and the
 * screens read them. Several fields carry other values than their names say; loadJumpSettings in
 * Mainmenu tells which.
 */
public class AppConfig {
	public enum PlayMode {
		NotDefine,
		SongMode
	}

	public static PlayMode playMode = PlayMode.NotDefine;
	public static IapManager.StoreType iapManager = IapManager.StoreType.GoogleStoreV3;

	public static String pendingToken = null;
	public static boolean isPurchased = false;
	public static boolean isRestored = false;
	public static boolean skipEula = false;
	// false until the main menu first gains focus
	public static boolean useTestServer = false;

	public static String appVersion = null;
	public static String appLanguage = null;
	public static String userId = null;
	public static String countryCode = null;
	public static String deviceId = null;
	public static String storageFolder = null;
	public static String mode = "";
	public static String lastError = null;
	public static String publicKey = null;

	public static String appName = null;
	public static double playSpeed = 0.0;

	public static String tokenA = null;
	public static String tokenB = null;
	public static String tokenC = null;
	public static String storeUrl = null;
	public static String noticeText = null;
	public static String creditText = null;
	public static String recommendText = null;
	public static String titleText = null;
	public static String warningText = null;
	public static String infoText = null;
	public static String labelText = null;
	public static String buttonText = null;
	public static String dialogText = null;
	public static String shareText = null;
	public static String subtitleText = null;
	public static String footerText = null;
	public static String errorText = null;
	public static String helpText = null;

	/**
	 * The content server's notices page, with the store type as its query.
	 */
	public static String getNoticesUrl() {
		return AppManager.getInstance().getServerUrl() + "notices.html" + mode;
	}
}
