package kr.co.sysavan.ikoo1_base_en;

/**
 * Flags that the start-up checks clear: soundEnabled when the intro video fails, bannerEnabled
 * when offline, touchEnabled on a mobile network, and analyticsEnabled, which the album also reads
 * as the consent to download on a mobile network.
 */
public class FeatureFlags {
	public static boolean soundEnabled = true;
	public static boolean bannerEnabled = true;
	public static boolean touchEnabled = true;
	public static boolean analyticsEnabled = true;
	public static boolean debugMode = false;
	// the push message the app was started with
	public static String overrideLocale = null;

	/**
	 * Result code with which a child screen asks the main menu to open the camera. It differs from
	 * RESULT_OK, RESULT_CANCELED and the AboutPopup codes.
	 */
	public static final int minVersionCode = 10003;
}
