/*
 * Shows the about screen inherited from AboutParentActivity, and sets a fade-in and fade-out
 * activity transition each time it pauses.
 */
package kr.co.sysavan.ikoo1_base_en;

import kr.co.sysavan.sspabout.AboutParentActivity;

public class AboutView extends AboutParentActivity {
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
