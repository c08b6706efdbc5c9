/*
 * Sets the fade pair on every pause, so both leaving a screen and covering it with another one
 * fade.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.Activity;

/**
 * Base of the app's screens: each one fades in and out.
 */
public class TransitionActivity extends Activity {
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		super.onPause();
	}
}
