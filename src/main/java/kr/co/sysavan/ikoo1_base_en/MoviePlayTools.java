/*
 * Three parts that run in order. MoviePlayManager builds a play list from AppStore's owned,
 * downloaded songs; MovieView walks that list; VideoPlayer plays each file on the view's surface.
 * The list lives in the shared manager instance, so prepareMovie must run before MovieView starts.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import kr.co.sysavan.ikoo1_base_en.store.AlbumData;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.StorageChecker;

/**
 * Video playback: the player on a surface, the choice of songs to play, and the screen that plays
 * them.
 */
public class MoviePlayTools {

	/**
	 * One video at a time on the surface view. A video that cannot be played makes play return
	 * false.
	 */
	public static class VideoPlayer {
		private final Application application;
		private final SurfaceView surfaceView;
		private MediaPlayer player = null;
		private MediaPlayer.OnCompletionListener completionListener = null;
		private MediaPlayer.OnErrorListener errorListener = null;

		public VideoPlayer(Application application, SurfaceView surfaceView) {
			this.application = application;
			this.surfaceView = surfaceView;
			// a video started before its surface exists is shown once it does
			surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					// Attaches the display once the surface exists, if a video is already running.
					if ( player != null ) player.setDisplay(holder);
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {}
			});
		}

		public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
			completionListener = listener;
		}

		public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
			errorListener = listener;
		}

		public boolean play(int rawResId) {
			return play(Uri.parse("android.resource://" + application.getPackageName() + "/" + rawResId));
		}

		public boolean play(Uri uri) {
			release();
			try {
				player = new MediaPlayer();
				player.setDataSource(application, uri);
				Surface surface = surfaceView.getHolder().getSurface();
				// Only a surface that is already valid is attached here; otherwise surfaceCreated
				// attaches it later.
				if ( surface != null && surface.isValid() )
					player.setDisplay(surfaceView.getHolder());
				// The listeners are read at play time, so a listener set later reaches only the
				// next video.
				player.setOnCompletionListener(completionListener);
				player.setOnErrorListener(errorListener);
				player.prepare();
				player.start();
				return true;
			} catch (Exception e) {
				// Releases the partly set-up player, so a false result leaves nothing running.
				release();
				return false;
			}
		}

		public void release() {
			if ( player != null ) {
				player.release();
				player = null;
			}
		}
	}

	/**
	 * Chooses what MovieView plays, from the owned songs that are downloaded.
	 */
	public static class MoviePlayManager {
		private static MoviePlayManager instance = null;

		private ArrayList<AlbumData.AlbumItem> playList = new ArrayList<AlbumData.AlbumItem>();

		public static MoviePlayManager getInstance() {
			if ( instance == null ) instance = new MoviePlayManager();
			return instance;
		}

		/**
		 * itemId -1 plays every song, or the selected ones when there is a selection; -2 plays the
		 * title song; any other id that song. Returns false when none of them can play.
		 */
		public boolean prepareMovie(int itemId, Set<Integer> selectedIds) {
			AppStore store = AppStore.getInstance();
			// Walks the owned keys, which AppStore keeps sorted, so the play list follows
			// ascending id.
			playList = new ArrayList<AlbumData.AlbumItem>();
			for ( Integer id : store.getKeys() ) {
				AlbumData.AlbumItem item = store.getItems().get(id);
				boolean chosen;
				// Example for -1: with owned songs 1, 3 and 5 and selectedIds {3, 5}, songs 3 and
				// 5 are chosen; an empty set chooses all three. selectedIds is read only in this
				// branch, so it may be null for other ids.
				if ( itemId == -1 )
					chosen = selectedIds.isEmpty() || selectedIds.contains(id);
				else if ( itemId == -2 )
					chosen = item.title;
				else
					chosen = id == itemId;

				// Checks the file on storage now instead of the cached downloaded flag, so a song
				// that finished downloading after the last refresh counts.
				if ( chosen && store.isDownloaded(item) )
					playList.add(item);
			}
			return !playList.isEmpty();
		}

		ArrayList<AlbumData.AlbumItem> getPlayList() {
			return playList;
		}
	}

	/**
	 * Plays the prepared songs one after another and closes after the last. Each song played adds
	 * one to VIEW_COUNT.
	 */
	public static class MovieView extends TransitionActivity {
		private VideoPlayer player = null;
		private int nextIndex = 0;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SurfaceView surfaceView = new SurfaceView(this);
			setContentView(surfaceView);

			// Completion drives the chain: each finished video calls playNext for the next one.
			player = new VideoPlayer(getApplication(), surfaceView);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					playNext();
				}
			});
			// Starts at index 0; on an empty list the screen finishes at once.
			playNext();
		}

		private void playNext() {
			ArrayList<AlbumData.AlbumItem> playList = MoviePlayManager.getInstance().getPlayList();
			while ( nextIndex < playList.size() ) {
				// nextIndex advances before the attempt, so a file that fails to play is skipped,
				// not retried.
				AlbumData.AlbumItem item = playList.get(nextIndex++);
				File file = new File(StorageChecker.getInstance().getLocalPath(item.file.localPath));
				if ( player.play(Uri.fromFile(file)) ) {
					// Counted only when play returns true; a skipped file adds nothing.
					ActivityHelper.putInt("VIEW_COUNT", ActivityHelper.getInt("VIEW_COUNT", 0) + 1);
					return;
				}
			}
			// Reached when the list runs out, including when every remaining file failed to start.
			finish();
		}

		@Override
		protected void onDestroy() {
			// The player is created in onCreate, so it is non-null here; releasing it frees the
			// current MediaPlayer.
			player.release();
			super.onDestroy();
		}
	}
}
