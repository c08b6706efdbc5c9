/*
 * start drives the run and calls report after each change; report compares the top screen, the
 * shown dialogs and the latest toast with what it already printed, so each is printed once, and
 * hands pictures to save, which numbers them in the order taken. The steps run once Mainmenu is on
 * top or once 300 waits of 50 ms have passed.
 */
package kr.co.sysavan.ikoo1_base_en;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the landscape device of robolectric.properties does: the launcher icon, then
 * the clock moved on through the intro and Opening into the main menu. It prints each screen,
 * dialog and toast, saves a picture of each screen under target/screens, then does the steps of
 * -Dsteps, one after another: a view id name taps that view; "item:N" taps the cell of catalogue
 * entry N; "ok" and "cancel" answer the dialog on show; "back" presses back; "wait:MS" lets MS
 * milliseconds pass, on the clock and for background work.
 * Not part of the test suite; the README names its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private Device device;
	private Activity shownScreen = null;
	/**
	 * getShownDialogs keeps every dialog shown so far, so this set picks out the ones not yet
	 * printed.
	 */
	private final HashSet<Dialog> shownDialogs = new HashSet<Dialog>();
	private String shownToast = null;
	/**
	 * Counter for the file prefix; save raises it before use, so the first picture is 01.
	 */
	private int pictures = 0;

	@Test
	public void start() throws Exception {
		device = new Device();
		device.playsMedia();
		device.launch();
		report(false);
		// At most 300 passes of 50 ms, 15 s of both clock and real time, in case the menu never
		// comes.
		for ( int i = 0; i < 300 && !(device.top() instanceof Mainmenu); i++ ) {
			pass(50);
			report(false);
		}
		// Lets the menu settle, then pictures it even if the loop pictured it already.
		device.advance(500);
		report(true);

		// With no -Dsteps the empty default splits into one empty step, which is skipped.
		for ( String step : System.getProperty("steps", "").split(",") ) {
			step = step.trim();
			if ( step.isEmpty() ) continue;
			System.out.println("step: " + step);
			if ( step.equals("ok") ) device.answer(AlertDialog.BUTTON_POSITIVE);
			else if ( step.equals("cancel") ) device.answer(AlertDialog.BUTTON_NEGATIVE);
			else if ( step.equals("back") ) device.back();
			else if ( step.startsWith("wait:") ) pass(Long.parseLong(step.substring(5)));
			else if ( step.startsWith("item:") ) device.clickTagged(Integer.parseInt(step.substring(5)));
			else device.click(step);
			// Every step is followed by 300 ms and a picture, whether the screen changed or not.
			device.advance(300);
			report(true);
		}
		// An intent prints its data, or its component when it carries no data.
		for ( Intent intent : device.external )
			System.out.println("outside the app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getDataString() : intent.getComponent()));
	}

	/**
	 * The clock moves on while background work gets as much real time.
	 */
	private void pass(long millis) throws InterruptedException {
		// Rounds up to a multiple of 50: wait:120 runs steps 0, 50 and 100, so 150 ms pass.
		for ( long step = 0; step < millis; step += 50 ) {
			Thread.sleep(50);
			device.advance(50);
		}
	}

	/**
	 * Prints what is new on screen; a picture of the screen when it changed or when asked.
	 */
	private void report(boolean picture) throws Exception {
		Activity top = device.top();
		// Printed once, because shownScreen becomes null below and the next call skips this.
		if ( top == null && shownScreen != null )
			System.out.println("screen: none, the app has closed");
		// A new screen always gets a picture; shownScreen is set only after, so this compares with
		// the previous call.
		if ( top != shownScreen && top != null ) {
			picture = true;
			System.out.println("screen: " + top.getClass().getSimpleName());
			if ( top instanceof AboutView )
				System.out.println("web page: " + shadowOf((WebView) device.view("about_web")).getLastLoadedUrl());
		}
		shownScreen = top;
		if ( top != null && picture )
			save(top.getClass().getSimpleName(), top.getWindow().getDecorView());
		for ( Dialog dialog : ShadowDialog.getShownDialogs() ) {
			// add is false for a dialog already printed.
			if ( dialog.isShowing() && shownDialogs.add(dialog) ) {
				System.out.println("dialog: " + Device.dialogMessage());
				save("dialog", dialog.getWindow().getDecorView());
			}
		}
		String toast = ShadowToast.getTextOfLatestToast();
		// Only a change of text prints, so a second toast with the same text as the last goes
		// unprinted.
		if ( toast != null && !toast.equals(shownToast) ) {
			shownToast = toast;
			System.out.println("toast: " + toast);
		}
	}

	private void save(String name, View view) throws Exception {
		if ( view.getWidth() == 0 ) {
			// a dialog's window is laid out here at its own size
			view.measure(View.MeasureSpec.makeMeasureSpec(1136, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File folder = new File("target/screens");
		folder.mkdirs();
		// For example the third picture, of Mainmenu, is 03-Mainmenu.png.
		File file = new File(folder, String.format("%02d-%s.png", ++pictures, name));
		FileOutputStream output = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		output.close();
		System.out.println("picture: " + file);
	}
}
