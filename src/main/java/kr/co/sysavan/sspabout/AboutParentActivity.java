/*
 * Loads the address from the intent's "url" extra into the layout's WebView, and the back button
 * finishes the activity, which returns to whatever started it.
 */
package kr.co.sysavan.sspabout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows the page of the intent's "url" with a back button.
 */
public class AboutParentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which search this layout.
		setContentView(Resources.Layouts.about);

		((WebView) findViewById(Resources.Ids.about_web)).loadUrl(getIntent().getStringExtra("url"));

		findViewById(Resources.Ids.about_btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
