/*
 * Answers the gift check with the value that KakaoGiftService.takeGift returns, calling it once
 * per check.
 */
package kr.co.sysavan.ikoo1_base_en.store;

import android.content.Context;

import stubs.KakaoGiftService;

/**
 * Asks the Kakao gift service whether a gift came in since the last time.
 */
public class KakaoGiftChecker {
	public static boolean hasReceivedGift(Context context) {
		return KakaoGiftService.takeGift();
	}
}
