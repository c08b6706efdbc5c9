/*
 * Runs the content check on a background executor and acts on its result. Success replaces this
 * screen with the main menu. Failure shows a dialog that cannot be cancelled, whose retry runs the
 * same check again. A new check starts only from that dialog, after the previous one has finished.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.sspatcher.TaskPool;

/**
 * Runs the content check, then opens the main menu. When the server cannot be read and nothing is
 * stored, it asks to retry or exit.
 */
public class Opening extends TransitionActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkContents();
	}

	private void checkContents() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				// Runs off the main thread on the shared TaskPool executor.
				return AppManager.getInstance().checkContents();
			}

			@Override
			protected void onPostExecute(Boolean checked) {
				if ( checked ) {
					startActivity(new Intent(Opening.this, Mainmenu.class));
					// Finishing removes Opening from the back stack, so Back in the main menu does
					// not return here.
					finish();
				} else {
					showFailure();
				}
			}
		}.executeOnExecutor(TaskPool.getExecutor());
	}

	private void showFailure() {
		// The dialog cannot be cancelled, so Back cannot dismiss it and leave an empty screen;
		// only retry or exit closes it.
		new AlertDialog.Builder(this)
		.setTitle(R.string.sspatcher_fatal_dlg_title)
		.setMessage(R.string.sspatcher_fatal_failed_to_connect_to_server)
		.setCancelable(false)
		.setPositiveButton(R.string.sspatcher_dlg_retry, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				checkContents();
			}
		})
		.setNegativeButton(R.string.sspatcher_dlg_exit, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		})
		.show();
	}
}
