/*
 * Keeps one process-wide music player, built from a raw resource URI in the application's package;
 * init must supply the Application before play. Each play releases the previous player first. stop
 * releases the player and sets the field to null, after which pause and resume do nothing.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;

import kr.co.sysavan.sspatcher.Logger;

/**
 * The background music: one looping MediaPlayer. When the device cannot make the player, the menu
 * runs without music.
 */
public class BgmPlayer {
	private static BgmPlayer instance = null;

	private Application application = null;
	private MediaPlayer player = null;

	public static BgmPlayer getInstance() {
		if ( instance == null ) instance = new BgmPlayer();
		return instance;
	}

	public void init(Application application) {
		this.application = application;
	}

	/**
	 * Plays the raw resource from its start, replacing what played before.
	 */
	public void play(int rawResId, boolean loop) {
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(application, Uri.parse("android.resource://" + application.getPackageName() + "/" + rawResId));
			player.setLooping(loop);
			// prepare is synchronous, so start follows at once; any failure in creating, preparing
			// or starting lands in the catch.
			player.prepare();
			player.start();
		} catch (Exception e) {
			Logger.error("BgmPlayer", "", e);
			// Releases the half-built player, so later pause and resume find null.
			stop();
		}
	}

	public void pause() {
		if ( player != null && player.isPlaying() )
			player.pause();
	}

	/**
	 * Pauses the music that plays; a player that does not play is released.
	 */
	public void pauseOrStop() {
		if ( player != null && player.isPlaying() )
			player.pause();
		else
			stop();
	}

	public void resume() {
		// Only restarts a paused player; after stop or a failed play there is none, and the call
		// does nothing.
		if ( player != null && !player.isPlaying() )
			player.start();
	}

	public void stop() {
		if ( player != null ) {
			player.release();
			player = null;
		}
	}
}
