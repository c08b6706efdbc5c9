/*
 * Keeps one pending gift flag, cleared when taken.
 */
package stubs;

/**
 * Stand-in for the Kakao gift service, a host that cannot be had here. No gift comes in unless a
 * test's own call to sendGift sends one; it is handed out once.
 */
public class KakaoGiftService {
	private static boolean pendingGift = false;

	public static void sendGift() {
		pendingGift = true;
	}

	public static boolean takeGift() {
		boolean gift = pendingGift;
		pendingGift = false;
		return gift;
	}
}
