/*
 * Launches the image capture intent and finishes when the camera returns, whatever the result; it
 * also finishes at once when no camera app exists. The picture itself is never read.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Takes a picture with the device's camera app, then returns to the menu.
 */
public class Takepicmenu extends TransitionActivity {
	private static final int REQUEST_CAPTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
		} catch (ActivityNotFoundException e) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request and result codes are ignored, so a cancel and a success both just close the
		// screen.
		finish();
	}
}
