/*
 * The intro screen sizes a background image and a video surface to the screen width, clears the
 * push notification and keeps its message, initialises the storage, download and store singletons,
 * syncs products, and then plays the intro. With skipIntro it goes straight to Opening. Below API
 * 10 it shows the still image for 2.5 s. Otherwise the video starts after 500 ms: on completion it
 * opens Opening, and if the video failed it falls back to the still. Every path ends in
 * openOpeningDelayed, which starts Opening after another 500 ms and finishes this activity. The
 * player is released in onDestroy.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kr.co.sysavan.ikoo1_base_en.MoviePlayTools.VideoPlayer;
import kr.co.sysavan.ikoo1_base_en.download.DownloadManager;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.Logger;
import kr.co.sysavan.sspatcher.StorageChecker;

public class IntroView extends TransitionActivity {
	VideoPlayer player = null;
	ImageView backgroundView = null;
	SurfaceView videoView = null;
	/**
	 * Both resources default to the 640x360 assets, and onCreate switches them to 1920x1080 on
	 * wide displays.
	 */
	int videoResId = R.raw.intro_640x360;
	int stillResId = R.drawable.intro_still_640x360;
	/**
	 * Notification 0 is cleared. pushMessage takes the "push_msg" extra, which is null when the
	 * activity starts without it.
	 */
	private void handlePushIntent() {
		kr.co.sysavan.sspush.PushManager.clearNotification(this, 0);
		
		FeatureFlags.pushMessage = getIntent().getStringExtra("push_msg");
	}
	
	/*
	 * 스토어, 스토리지 등 주요 유틸리티 클래스를 초기화
	 */
	private void initServices() {
		StorageChecker storageChecker = StorageChecker.getInstance();
		storageChecker.init(getApplication());
		storageChecker.setPatchAppId(AppConfig.patchAppId);
		DownloadManager.getInstance().setAppContext(getApplication());
		AppStore store = AppStore.getInstance();
		store.init(getApplication());
		AppStore.getInstance().syncProducts();
	}
	
	/**
	 * Raises the still image above the video surface, then waits 2500 ms before
	 * openOpeningDelayed. With that method's own 500 ms delay, Opening starts about 3 s after the
	 * still appears.
	 */
	private void showStillImage() {
		
		if( backgroundView != null ) {
			backgroundView.setImageDrawable(kr.co.sysavan.halib.CachedDrawable.fromResource(kr.co.sysavan.halib.ImageCache.getInstance(), 
					getResources(), stillResId, false, true));
			backgroundView.bringToFront();
		}
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				openOpeningDelayed();
			}
		}, 2500);
		
	}
	
	/**
	 * skipIntro goes straight to Opening. Below API 10 only the still image is shown. Otherwise the
	 * video starts 500 ms later.
	 */
	private void playIntro() {
		
		if( AppConfig.skipIntro ) {
			openOpeningDelayed();
		} else if( Build.VERSION.SDK_INT < 10 ) {
			showStillImage();
		} else {
			
			// The player is created only on this path, which is why onDestroy checks it for null.
			if( player == null ) {
				player = new VideoPlayer(getApplication(), videoView);
			}
			
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// moviePlayable is false once the video has failed, so the still image is shown
					// instead.
					if( FeatureFlags.moviePlayable ) {
						openOpeningDelayed();
					} else {
						showStillImage();
					}
				}
			});
			// For a MediaPlayer, returning false means the error is not treated as handled. The
			// flag set here is what makes the completion listener pick the still image.
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					FeatureFlags.moviePlayable = false;
					return false;
				}
			});
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// A false return from play, meaning the video could not start, goes straight
					// to the still image without waiting for a completion.
					if( player.play(videoResId) == false) {
						FeatureFlags.moviePlayable = false;
						showStillImage();
					}
				}
			}, 500);
		}
	}
	
	private void openOpeningDelayed() {
		// If the activity is already finishing, for example because the user left during the
		// intro, Opening is not started.
		if( this.isFinishing() == false ) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(IntroView.this, Opening.class);
					// NO_HISTORY keeps Opening out of the back stack once it is left, and
					// CLEAR_TOP with SINGLE_TOP reuses an Opening already on the stack. Together
					// with finish(), the intro cannot be returned to with Back.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							|Intent.FLAG_ACTIVITY_CLEAR_TOP
							|Intent.FLAG_ACTIVITY_SINGLE_TOP
							); 
					startActivity(intent);
					finish();
				}
			}, 500);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.intro);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_root);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();
		
		int baseWidth = 640, baseHeight = 360;
		// Displays at least 1024 px wide use the 1920x1080 assets and base size.
		if( displayWidth >= 1024 ) {
			videoResId = R.raw.intro_1920x1080;
			stillResId = R.drawable.intro_still_1920x1080;
			baseWidth = 1920; baseHeight = 1080;
		}
		
		// The base frame is scaled to the full display width and centred vertically. For example,
		// on 1280x800 the base is 1920x1080, the scale is about 0.667, the scaled size is
		// 1280x720, topMargin is 40 and leftMargin is 0.
		float scaleFactor = ((float)displayWidth/baseWidth);
		
		int scaledWidth = (int) (baseWidth*(scaleFactor));
		int scaledHeight = (int) (baseHeight*(scaleFactor));
		int topMargin = (displayHeight-scaledHeight)/2;
		int leftMargin = (displayWidth-scaledWidth)/2;
		
		backgroundView = new ImageView(this);
		// The width is the display width, which equals scaledWidth up to float truncation, so
		// leftMargin is normally 0.
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(displayWidth, scaledHeight);
		bgParams.topMargin = topMargin;
		bgParams.leftMargin = leftMargin;

		backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
		backgroundView.setLayoutParams(bgParams);
		
		layout.addView(backgroundView);
		
		// The video surface is added after the background, so it lies on top until showStillImage
		// brings the background to the front.
		videoView = new SurfaceView(this);
		RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(displayWidth, scaledHeight);
		videoParams.topMargin = topMargin;
		videoParams.leftMargin = leftMargin;
		
		videoView.setLayoutParams(videoParams);
		layout.addView(videoView);
		
		
		if (AppConfig.debugLog) {
			Logger.enabled = true;
		}
		// The push extra is read and the services are initialised before the intro starts, since
		// every intro path ends in leaving this activity.
		handlePushIntent();
		initServices();
		playIntro();
	}
	@Override
	protected void onDestroy() {
		if( player != null ) {
			player.release();
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
