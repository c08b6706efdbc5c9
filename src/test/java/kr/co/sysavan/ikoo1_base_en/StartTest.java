/*
 * Each test makes a Device without playsMedia unless it calls it, so the intro video counts as
 * unplayable by default; tests then launch, move the clock and wait for screens. Tests that stop
 * the server rely on tearDown to restart it for the tests after them.
 */
package kr.co.sysavan.ikoo1_base_en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Process;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (intro, Opening, main menu), leaving the app and its music.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Device device;

	@Before
	public void setUp() throws Exception {
		device = new Device();
	}

	@After
	public void tearDown() throws Exception {
		Device.startServer();
	}

	@Test
	public void startPlaysIntroThenOpeningReachesMainmenu() throws Exception {
		device.playsMedia();
		device.launch();
		assertTrue(device.top() instanceof IntroView);

		// The intro is still up at 2900 ms and gone by 3500 ms.
		device.advance(2900);
		assertTrue(device.top() instanceof IntroView);
		device.advance(600);
		assertTrue(device.top() instanceof Opening);

		device.waitFor(() -> device.top() instanceof Mainmenu);
		// Intro and Opening have closed; only the menu is left.
		assertEquals(1, device.stack.size());
		// 19 is below the version 20 in the server's notice, which is why MainmenuTest meets the
		// update notice.
		assertEquals(19.0, AppConfig.appVersion, 0.0);
		assertEquals("Song Album", AppConfig.appName);
		assertTrue(FeatureFlags.moviePlayable);
		assertTrue(device.stored("catalogue.json").isFile());
	}

	@Test
	public void introShowsStillWhenVideoCannotPlay() throws Exception {
		// No playsMedia here, so the intro shows its still image instead of the video.
		device.launch();
		device.advance(600);
		IntroView intro = (IntroView) device.top();
		assertFalse(FeatureFlags.moviePlayable);
		ImageView still = intro.backgroundView;
		assertEquals(R.drawable.intro_still_1920x1080, intro.stillResId);
		assertTrue(still.getDrawable() instanceof BitmapDrawable);
		RelativeLayout root = (RelativeLayout) intro.findViewById(R.id.rl_root);
		// The still is the last child of the root, drawn above the rest.
		assertEquals(still, root.getChildAt(root.getChildCount() - 1));

		device.waitFor(() -> device.top() instanceof Mainmenu);
		device.advance(100);
		// The unplayable state is reported again once the main menu is up.
		assertEquals(device.app.getString(R.string.movie_can_not_playable), Device.dialogMessage());
	}

	@Test
	public void openingWithoutServerAndNothingStoredAsksToRetry() throws Exception {
		Device.stopServer();
		device.launch();
		device.waitFor(() -> device.top() instanceof Opening && Device.dialog() != null);
		// No server and nothing stored leave nothing to start from, so Opening asks to retry.
		assertEquals(device.app.getString(R.string.sspatcher_fatal_failed_to_connect_to_server), Device.dialogMessage());

		// The server comes back before the positive answer, so the retry succeeds.
		Device.startServer();
		device.answer(AlertDialog.BUTTON_POSITIVE);
		device.waitFor(() -> device.top() instanceof Mainmenu);
	}

	@Test
	public void failedCheckExitsOnExit() throws Exception {
		Device.stopServer();
		device.launch();
		device.waitFor(() -> Device.dialog() != null);
		// The negative answer closes every screen.
		device.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(device.stack.isEmpty());
	}

	@Test
	public void startWithoutServerUsesTheStoredCopy() throws Exception {
		device.playsMedia();
		// This first start leaves the stored copy that the second process reads.
		device.startToMainmenu();
		device.back();
		device.back();

		Device.stopServer();
		device = new Device();
		// Stopped again after the new Device so the second start has no server.
		Device.stopServer();
		device.newProcess();
		device.playsMedia();
		device.startToMainmenu();
		// The notice still appears, read from the stored appinfo.json.
		assertEquals("Version 20 is out, with new songs. Update now?", Device.dialogMessage());
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		Mainmenu menu = device.startToMainmenu();
		// The first back only shows the exit toast.
		device.back();
		assertEquals(device.app.getString(R.string.exit_program), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());

		// 3100 ms is past the three-second window, so the next back counts as a first back again.
		device.advance(3100);
		device.back();
		assertFalse(menu.isFinishing());
		// A back within the window finishes the menu, empties the stack and kills the process.
		device.back();
		assertTrue(menu.isFinishing());
		assertTrue(device.stack.isEmpty());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void musicPausesWithTheMenuAndResumes() throws Exception {
		device.playsMedia();
		device.startToMainmenu();
		assertTrue(music().isPlaying());

		device.click("btn_camera");
		assertTrue(device.top() instanceof Takepicmenu);
		// The music pauses while another screen covers the menu and plays again once the menu is
		// back.
		assertFalse(music().isPlaying());

		device.top().finish();
		device.settle();
		assertTrue(device.top() instanceof Mainmenu);
		assertTrue(music().isPlaying());

		device.back();
		device.back();
		// Leaving the app clears the player.
		assertNull(music());
	}

	private static MediaPlayer music() throws Exception {
		// player is read by reflection, so renaming that field in BgmPlayer makes getDeclaredField
		// throw here.
		Field player = BgmPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		return (MediaPlayer) player.get(BgmPlayer.getInstance());
	}
}
