/*
 * Plain static flags that all start true, so each feature counts as available until a check
 * assigns false; debugMode alone starts false, and pushMessage starts null. Nothing in the class
 * sets them back, so a cleared flag stays cleared for the life of the process.
 */
package kr.co.sysavan.ikoo1_base_en;

/**
 * Flags that the start-up checks clear: moviePlayable when the intro video fails, networkConnected
 * when offline, noMobileNetwork on a mobile network, and downloadAllowed in both of those cases;
 * the album reads downloadAllowed as the consent to download on a mobile network.
 */
public class FeatureFlags {
	public static boolean moviePlayable = true;
	public static boolean networkConnected = true;
	public static boolean noMobileNetwork = true;
	public static boolean downloadAllowed = true;
	public static boolean debugMode = false;
	// the push message the app was started with
	public static String pushMessage = null;

	/**
	 * Result code with which a child screen asks the main menu to open the camera. It differs from
	 * RESULT_OK, RESULT_CANCELED and the AboutPopup codes.
	 */
	public static final int RESULT_OPEN_CAMERA = 10003;
}
