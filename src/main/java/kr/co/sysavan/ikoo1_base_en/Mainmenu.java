/*
 * Runs the app's main menu. onCreate reads remote settings into AppConfig, then runs a series of
 * checks (network, movie playback, storage, server notice, received gift, startup message). Each
 * check that needs to warn the user adds a Runnable to pendingDialogs instead of showing a dialog
 * at once. The first window focus gain starts that queue, and each queued dialog that uses
 * okListener or cancelListener pulls the next one when it closes. Focus gains also rebuild the
 * banner pager and start a loop driven by a "breathe" animation; each time it ends, the loop
 * rotates the banner, refreshes the frame animation and highlights another random button. Buttons,
 * banners and popups lead to Moviemenu, Takepicmenu, AboutView, or to other apps through a launch
 * intent or their store page.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import kr.co.sysavan.halib.CachedDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.ikoo1_base_en.inflater.AboutPopup;
import kr.co.sysavan.ikoo1_base_en.inflater.TodayDiscountInflater;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.ikoo1_base_en.store.KakaoGiftChecker;
import kr.co.sysavan.ikoo1_base_en.store.RemoteConfig;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.sspatcher.Logger;
import kr.co.sysavan.sspatcher.StorageChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class Mainmenu extends TransitionActivity {

	/**
	 * Request code for Takepicmenu. onActivityResult never reads the request code, so this value
	 * does not affect how a result is handled.
	 */
	private static final int REQUEST_TAKE_PICTURE = 1001;
	/**
	 * Request code for every Moviemenu launch made by openMovieMenu. Like the camera code, it is
	 * ignored when the result arrives.
	 */
	private static final int REQUEST_MOVIE = 1002;
	// the product that the today's-discount popup sells
	private static final int TODAY_DISCOUNT_STORE_ID = 1002;

	/**
	 * Shared by openSeasonApp and openBodlebookApp, so only one install prompt exists at a time. A
	 * prompt that is still showing is dismissed before the next one is built.
	 */
	private AlertDialog.Builder alertBuilder;
	private AlertDialog alertDialog;

	/**
	 * Created at the end of onCreate. onActivityResult and onWindowFocusChanged post to it, so
	 * both rely on onCreate having completed.
	 */
	Handler uiHandler = null;
	/**
	 * True for the 3 seconds after a first back press. A second press inside that window exits the
	 * app.
	 */
	Boolean exitPending = false;
	
	// controllers
	AboutPopup parentPopup = null;
	/**
	 * Both popups are built in initControllers over rl_root. Each listener below hides its popup
	 * after acting.
	 */
	TodayDiscountInflater discountPopup = null;
	
	// dialog queueing
	ArrayList<Runnable> pendingDialogs = new ArrayList<Runnable>();
	
	// frame animation
	private AnimationDrawable frameAnimation = null;
	
	// previous frame animation type
	private boolean bodlebookInstalled = false;
	
	// banner ticks
	private int bannerTicks = 0;
	
	/**
	 * Remembered so that onPause can clear the breathe animation on whichever button last received
	 * it.
	 */
	private View highlightedView = null;
	
	/**
	 * Set false in onPause and true on focus gain. The highlight loop continues only while this is
	 * true.
	 */
	boolean resumed = false;
	
	public RelativeLayout rootLayout = null;
	
	/**
	 * Used as a button listener on queued dialogs, so confirming one dialog runs the next Runnable
	 * in pendingDialogs.
	 */
	private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			runNextPending();
		}
	};
	
	/**
	 * Advances the queue when a queued dialog is cancelled by back or an outside touch. Without
	 * it, a cancelled dialog would stop the rest of the startup dialogs from appearing.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			runNextPending();
		}
	};
	
	/**
	 * Sends a "touch_btn_buy" event as JSON, then opens Moviemenu with TODAY_DISCOUNT_STORE_ID as
	 * a purchase request. A JSONException is swallowed, so a logging failure never blocks the
	 * purchase.
	 */
	View.OnClickListener discountBuyListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// 이벤트 로깅
			try {
				JSONObject eventJson = new JSONObject();
				eventJson.put("event", "today_discount_popup");
				eventJson.put("msg", "touch_btn_buy");
				eventJson.put("time", Analytics.getTimestamp());
				Analytics.getInstance().logJson( eventJson.toString() );
			} catch (JSONException e) {
			}
			
			// 1002 is above 0, so openMovieMenu passes it as a store id to buy. The popup is
			// hidden only after the activity has been requested.
			openMovieMenu(TODAY_DISCOUNT_STORE_ID);
			
			if ( discountPopup != null )
				discountPopup.hide();
		}
	};

	/**
	 * Closing asks for confirmation first. Each of the three taps (close, yes, no) logs its own
	 * event, and only "yes" hides the popup.
	 */
	View.OnClickListener discountCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// 이벤트 로깅
			try {
				JSONObject eventJson = new JSONObject();
				eventJson.put("event", "today_discount_popup");
				eventJson.put("msg", "touch_btn_close");
				eventJson.put("time", Analytics.getTimestamp());
				Analytics.getInstance().logJson( eventJson.toString() );
			} catch (JSONException e) {
			}
			
			// closing confirmation
			DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// 이벤트 로깅
					try {
						JSONObject eventJson = new JSONObject();
						eventJson.put("event", "today_discount_popup");
						eventJson.put("msg", "touch_btn_close_yes");
						eventJson.put("time", Analytics.getTimestamp());
						Analytics.getInstance().logJson( eventJson.toString() );
					} catch (JSONException e) {
					}
					
					// The null check matters because this runs inside a dialog callback that fires
					// some time after the tap.
					if ( discountPopup != null )
						discountPopup.hide();
				}
			};
			
			// "No" only logs the event, so the discount popup stays visible.
			DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	
                	// 이벤트 로깅
					try {
						JSONObject eventJson = new JSONObject();
						eventJson.put("event", "today_discount_popup");
						eventJson.put("msg", "touch_btn_close_no");
						eventJson.put("time", Analytics.getTimestamp());
						Analytics.getInstance().logJson( eventJson.toString() );
					} catch (JSONException e) {
					}
                    
                }
            };
            
            // This confirmation dialog is shown immediately and is not added to pendingDialogs.
            // Closing it therefore does not advance the startup dialog queue.
            new AlertDialog.Builder(Mainmenu.this)
			.setMessage(getString(R.string.event_close_msg))
			.setPositiveButton(R.string.yes, yes)
			.setNegativeButton(R.string.no, no)
			.show();
		}
	};
	
	/**
	 * Opens AboutView first, then hides the about popup.
	 */
	View.OnClickListener aboutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openAbout();
			
			if ( parentPopup != null )
				parentPopup.hide();
		}
	};
	
	/**
	 * The value -1 makes openMovieMenu send BUY_STORE_ID -1, which requests a restore rather than
	 * a purchase.
	 */
	View.OnClickListener restoreListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openMovieMenu( -1 );

			if ( parentPopup != null )
				parentPopup.hide();
		}
	};	

	/**
	 * buyStoreId picks what Moviemenu gets. Below 0, it is passed as BUY_STORE_ID to restore the
	 * purchases. At 0 no extra is added. Above 0, it is passed as a store id to buy. The activity
	 * result always comes back under REQUEST_MOVIE.
	 */
	private void openMovieMenu(int buyStoreId) {
		
		// 동영상 메뉴 액티비티 열기
		Intent intent = new Intent(getApplicationContext(), Moviemenu.class);
		if ( buyStoreId < 0 ) {
			intent.putExtra("BUY_STORE_ID", buyStoreId); // 스토어 열기 요청
		} else if ( buyStoreId == 0 ) {
			// 스토어 ID 없이 열기
		} else {
			intent.putExtra("BUY_STORE_ID", buyStoreId); // 구입 요청
		}
		// The store id is the only thing that differs between calls. For example, the album button
		// passes 0 (no extra), the restore path passes -1, and the discount popup passes 1002.
		startActivityForResult(intent, REQUEST_MOVIE);
	}
	
	/**
	 * Used by banner items of the link type. If the package is installed, its launcher activity is
	 * started. If not, an "otherversion_appstore_download" event is logged and the store page for
	 * appStoreId is opened.
	 */
	private void launchOrInstallApp(String packageName, String appStoreId){
		if(isPackageInstalled(packageName)) {
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setAction(Intent.ACTION_MAIN);
			// NEW_TASK starts the other app's activity in its own task, and SINGLE_TOP reuses that
			// activity if it is already on top.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(launchIntent);
		} else {
			Analytics.getInstance().logEvent( "otherversion_appstore_download" );
			ActivityHelper.ReviewLauncher.openStore(getApplicationContext(), appStoreId, packageName);
		}
	}


	/**
	 * The package name must match an entry in ActivityHelper's installed-package list exactly.
	 */
	private boolean isPackageInstalled(String packagename) {
		return ActivityHelper.getInstalledPackages( getApplication() ).contains(packagename);
	}

	/**
	 * Every value comes from a remote key with a "_ko" or "_ja" suffix for Korean or Japanese. Any
	 * other language reads the unsuffixed key. A missing (null) remote value falls back to the
	 * bundled string resource.
	 */
	private void loadJumpSettings() {
		// The language is read from the default locale at call time. For example, a "ko" device
		// reads "recommend_install_ko", and an "fr" device reads plain "recommend_install".
		String currentLang = Locale.getDefault().getLanguage();
        RemoteConfig remoteConfig = AppStore.getInstance().remoteConfig;

		// The comparison ignores case, so "KO" and "ko" both select the Korean keys.
		if(currentLang.equalsIgnoreCase("ko")) {
			if ( remoteConfig.get("bodlebook_jump_alert_message_ko") != null ) {
				AppConfig.bodlebookJumpAlertMessage = remoteConfig.get("bodlebook_jump_alert_message_ko");
			} else {
				AppConfig.bodlebookJumpAlertMessage = getString( R.string.bodlebook_jump_alert_message );
			}
			if ( remoteConfig.get("season_jump_alert_message_ko") != null ) {
				AppConfig.seasonJumpAlertMessage = remoteConfig.get("season_jump_alert_message_ko");
			} else {
				AppConfig.seasonJumpAlertMessage = getString( R.string.season_jump_alert_message );
			}
			if ( remoteConfig.get("recommend_install_ko") != null ) {
				AppConfig.recommendInstall = remoteConfig.get("recommend_install_ko");
			} else {
				AppConfig.recommendInstall = getString( R.string.recommend_install );
			}
			if ( remoteConfig.get("recommend_install_ok_ko") != null ) {
				AppConfig.recommendInstallOk = remoteConfig.get("recommend_install_ok_ko");
			} else {
				AppConfig.recommendInstallOk = getString( R.string.recommend_install_ok );
			}
			if ( remoteConfig.get("bodlebook_app_scheme_ko") != null ) {
				AppConfig.bodlebookScheme = remoteConfig.get("bodlebook_app_scheme_ko");
			} else {
				AppConfig.bodlebookScheme = getString( R.string.bodlebook_scheme );
			}
			if ( remoteConfig.get("bodlebook_app_package_name_ko") != null ) {
				AppConfig.bodlebookPackageName = remoteConfig.get("bodlebook_app_package_name_ko");
			} else {
				// In the Korean and Japanese branches, only the package name and store id fall
				// back to language-specific resources (such as bodlebook_pkgname_ko). The message
				// strings fall back to the shared resources.
				AppConfig.bodlebookPackageName = getString( R.string.bodlebook_pkgname_ko );
			}
			if ( remoteConfig.get("bodlebook_app_store_id_ko") != null ) {
				AppConfig.bodlebookStoreId = remoteConfig.get("bodlebook_app_store_id_ko");
			} else {
				AppConfig.bodlebookStoreId = getString( R.string.bodlebook_appid_ko);
			}
			if ( remoteConfig.get("more_apps_install_ko") != null ) {
				AppConfig.moreAppsInstall = remoteConfig.get("more_apps_install_ko");
			} else {
				AppConfig.moreAppsInstall = getString( R.string.more_apps_install );
			}
			if ( remoteConfig.get("more_apps_install_ok_ko") != null ) {
				AppConfig.moreAppsInstallOk = remoteConfig.get("more_apps_install_ok_ko");
			} else {
				AppConfig.moreAppsInstallOk = getString( R.string.more_apps_install_ok );
			}
			if ( remoteConfig.get("more_apps_scheme_ko") != null ) {
				AppConfig.moreAppsScheme = remoteConfig.get("more_apps_scheme_ko");
			} else {
				AppConfig.moreAppsScheme = getString( R.string.more_apps_scheme );
			}
			if ( remoteConfig.get("more_apps_package_name_ko") != null ) {
				AppConfig.moreAppsPackageName = remoteConfig.get("more_apps_package_name_ko");
			} else {
				AppConfig.moreAppsPackageName = getString( R.string.more_apps_pkgname );
			}
			if ( remoteConfig.get("more_apps_store_id_ko") != null ) {
				AppConfig.moreAppsStoreId = remoteConfig.get("more_apps_store_id_ko");
			} else {
				AppConfig.moreAppsStoreId = getString( R.string.more_apps_appid );
			}
		} else if (currentLang.equalsIgnoreCase("ja")){
			if ( remoteConfig.get("bodlebook_jump_alert_message_ja") != null ) {
				AppConfig.bodlebookJumpAlertMessage = remoteConfig.get("bodlebook_jump_alert_message_ja");
			} else {
				AppConfig.bodlebookJumpAlertMessage = getString( R.string.bodlebook_jump_alert_message );
			}
			if ( remoteConfig.get("season_jump_alert_message_ja") != null ) {
				AppConfig.seasonJumpAlertMessage = remoteConfig.get("season_jump_alert_message_ja");
			} else {
				AppConfig.seasonJumpAlertMessage = getString( R.string.season_jump_alert_message );
			}
			if ( remoteConfig.get("recommend_install_ja") != null ) {
				AppConfig.recommendInstall = remoteConfig.get("recommend_install_ja");
			} else {
				AppConfig.recommendInstall = getString( R.string.recommend_install );
			}
			if ( remoteConfig.get("recommend_install_ok_ja") != null ) {
				AppConfig.recommendInstallOk = remoteConfig.get("recommend_install_ok_ja");
			} else {
				AppConfig.recommendInstallOk = getString( R.string.recommend_install_ok );
			}
			if ( remoteConfig.get("bodlebook_app_scheme_ja") != null ) {
				AppConfig.bodlebookScheme = remoteConfig.get("bodlebook_app_scheme_ja");
			} else {
				AppConfig.bodlebookScheme = getString( R.string.bodlebook_scheme );
			}
			if ( remoteConfig.get("bodlebook_app_package_name_ja") != null ) {
				AppConfig.bodlebookPackageName = remoteConfig.get("bodlebook_app_package_name_ja");
			} else {
				// For example, a Japanese device with no remote "bodlebook_app_package_name_ja"
				// value gets R.string.bodlebook_pkgname_ja.
				AppConfig.bodlebookPackageName = getString( R.string.bodlebook_pkgname_ja);
			}
			if ( remoteConfig.get("bodlebook_app_store_id_ja") != null ) {
				AppConfig.bodlebookStoreId = remoteConfig.get("bodlebook_app_store_id_ja");
			} else {
				AppConfig.bodlebookStoreId = getString( R.string.bodlebook_appid_ja);
			}
			if ( remoteConfig.get("more_apps_install_ja") != null ) {
				AppConfig.moreAppsInstall = remoteConfig.get("more_apps_install_ja");
			} else {
				AppConfig.moreAppsInstall = getString( R.string.more_apps_install );
			}
			if ( remoteConfig.get("more_apps_install_ok_ja") != null ) {
				AppConfig.moreAppsInstallOk = remoteConfig.get("more_apps_install_ok_ja");
			} else {
				AppConfig.moreAppsInstallOk = getString( R.string.more_apps_install_ok );
			}
			if ( remoteConfig.get("more_apps_scheme_ja") != null ) {
				AppConfig.moreAppsScheme = remoteConfig.get("more_apps_scheme_ja");
			} else {
				AppConfig.moreAppsScheme = getString( R.string.more_apps_scheme );
			}
			if ( remoteConfig.get("more_apps_package_name_ja") != null ) {
				AppConfig.moreAppsPackageName = remoteConfig.get("more_apps_package_name_ja");
			} else {
				AppConfig.moreAppsPackageName = getString( R.string.more_apps_pkgname );
			}
			if ( remoteConfig.get("more_apps_store_id_ja") != null ) {
				AppConfig.moreAppsStoreId = remoteConfig.get("more_apps_store_id_ja");
			} else {
				AppConfig.moreAppsStoreId = getString( R.string.more_apps_appid );
			}
		} else {
			// The default branch uses the same keys without a suffix and the unsuffixed resources,
			// including bodlebook_pkgname and bodlebook_appid.
			if ( remoteConfig.get("bodlebook_jump_alert_message") != null ) {
				AppConfig.bodlebookJumpAlertMessage = remoteConfig.get("bodlebook_jump_alert_message");
			} else {
				AppConfig.bodlebookJumpAlertMessage = getString( R.string.bodlebook_jump_alert_message );
			}
			if ( remoteConfig.get("season_jump_alert_message") != null ) {
				AppConfig.seasonJumpAlertMessage = remoteConfig.get("season_jump_alert_message");
			} else {
				AppConfig.seasonJumpAlertMessage = getString( R.string.season_jump_alert_message );
			}
			if ( remoteConfig.get("recommend_install") != null ) {
				AppConfig.recommendInstall = remoteConfig.get("recommend_install");
			} else {
				AppConfig.recommendInstall = getString( R.string.recommend_install );
			}
			if ( remoteConfig.get("recommend_install_ok") != null ) {
				AppConfig.recommendInstallOk = remoteConfig.get("recommend_install_ok");
			} else {
				AppConfig.recommendInstallOk = getString( R.string.recommend_install_ok );
			}
			if ( remoteConfig.get("bodlebook_app_scheme") != null ) {
				AppConfig.bodlebookScheme = remoteConfig.get("bodlebook_app_scheme");
			} else {
				AppConfig.bodlebookScheme = getString( R.string.bodlebook_scheme );
			}
			if ( remoteConfig.get("bodlebook_app_package_name") != null ) {
				AppConfig.bodlebookPackageName = remoteConfig.get("bodlebook_app_package_name");
			} else {
				AppConfig.bodlebookPackageName = getString( R.string.bodlebook_pkgname );
			}
			if ( remoteConfig.get("bodlebook_app_store_id") != null ) {
				AppConfig.bodlebookStoreId = remoteConfig.get("bodlebook_app_store_id");
			} else {
				AppConfig.bodlebookStoreId = getString( R.string.bodlebook_appid);
			}
			if ( remoteConfig.get("more_apps_install") != null ) {
				AppConfig.moreAppsInstall = remoteConfig.get("more_apps_install");
			} else {
				AppConfig.moreAppsInstall = getString( R.string.more_apps_install );
			}
			if ( remoteConfig.get("more_apps_install_ok") != null ) {
				AppConfig.moreAppsInstallOk = remoteConfig.get("more_apps_install_ok");
			} else {
				AppConfig.moreAppsInstallOk = getString( R.string.more_apps_install_ok );
			}
			if ( remoteConfig.get("more_apps_scheme") != null ) {
				AppConfig.moreAppsScheme = remoteConfig.get("more_apps_scheme");
			} else {
				AppConfig.moreAppsScheme = getString( R.string.more_apps_scheme );
			}
			if ( remoteConfig.get("more_apps_package_name") != null ) {
				AppConfig.moreAppsPackageName = remoteConfig.get("more_apps_package_name");
			} else {
				AppConfig.moreAppsPackageName = getString( R.string.more_apps_pkgname );
			}
			if ( remoteConfig.get("more_apps_store_id") != null ) {
				AppConfig.moreAppsStoreId = remoteConfig.get("more_apps_store_id");
			} else {
				AppConfig.moreAppsStoreId = getString( R.string.more_apps_appid );
			}
		}

		// The main class names always come from resources. The other-season keys have no language
		// suffix, so every locale reads the same remote values.
		AppConfig.bodlebookMainClass = getString( R.string.bodlebook_mainclass );
		if ( remoteConfig.get("other_season_app_scheme") != null ) {
            AppConfig.otherSeasonScheme = remoteConfig.get("other_season_app_scheme");
        } else {
            AppConfig.otherSeasonScheme = getString( R.string.otherseason_scheme );
        }
        if ( remoteConfig.get("other_season_app_package_name") != null ) {
            AppConfig.otherSeasonPackageName = remoteConfig.get("other_season_app_package_name");
        } else {
            AppConfig.otherSeasonPackageName = getString( R.string.otherseason_pkgname );
        }
        if ( remoteConfig.get("other_season_app_store_id") != null ) {
            AppConfig.otherSeasonStoreId = remoteConfig.get("other_season_app_store_id");
        } else {
            AppConfig.otherSeasonStoreId = getString( R.string.otherseason_appid );
        }
        AppConfig.otherSeasonMainClass = getString( R.string.otherseason_mainclass );
	}

	/**
	 * Reads the current network type. The dialog for no connection is queued only while
	 * FeatureFlags.networkConnected is still true, because the first detection sets it false.
	 * Later calls then queue nothing, and nothing here sets the flag back to true.
	 */
	private void checkNetworkState() {
		
		// 네트워크 연결 확인
		AppManager.NetworkType networkType = AppManager.getInstance().getNetworkType();
		switch (networkType) {
		// None falls through to Airplane, so both are treated as having no connection.
		case None:
		case Airplane:
			if ( FeatureFlags.networkConnected ) {
				FeatureFlags.networkConnected = false;
				FeatureFlags.downloadAllowed = false;
				
				enqueueDialog(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(Mainmenu.this)
						.setMessage( getString(R.string.network_not_connected) )
						.setPositiveButton( getString(R.string.confirm), okListener )
						.setOnCancelListener( cancelListener )
						.show();
					}
				});
			}
			break;
		case ThreeG:
			// A 3G connection clears noMobileNetwork and downloadAllowed once, with no dialog.
			// Every other network type leaves the flags unchanged.
			if ( FeatureFlags.noMobileNetwork ) {
				FeatureFlags.noMobileNetwork = false;
				FeatureFlags.downloadAllowed = false;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both popups need rl_root, so this must run after setContentView. It must also run before the
	 * first focus gain, because showTodayDiscountPopup calls discountPopup.show() without a null
	 * check.
	 */
	private void initControllers() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_root);
		
		parentPopup = new AboutPopup(getApplication(), this, layout, aboutListener, restoreListener);
		discountPopup = new TodayDiscountInflater(getApplication(), layout, discountBuyListener, discountCloseListener);
	}

	/**
	 * Queues a warning when FeatureFlags.moviePlayable is false. Its buttons use the shared
	 * listeners, so the queue continues after it.
	 */
	private void checkMoviePlayable() {
		
		// 동영상 로딩/재생 오류 경고
		if ( !FeatureFlags.moviePlayable ) {
			enqueueDialog(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(Mainmenu.this)
					.setMessage( getString(R.string.movie_can_not_playable) )
					.setPositiveButton( R.string.confirm, okListener )
					.setOnCancelListener( cancelListener )
					.show();
				}
			});
		}
	}

	/**
	 * An unavailable storage check takes precedence, so at most one storage warning is queued.
	 */
	private void checkStorage() {
		
		// 스토리지 체크
		if ( !StorageChecker.getInstance().isAvailable() ) {
			enqueueDialog(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(Mainmenu.this)
					.setMessage( getString(R.string.external_storage_not_installed) )
					.setPositiveButton( R.string.confirm, okListener )
					.setOnCancelListener( cancelListener)
					.show();
				}
			});
		} else if (StorageChecker.getInstance().getFreeSpace() < 32L * 1024 * 1024) { // at least 32MB
			enqueueDialog(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(Mainmenu.this)
					.setMessage( getString(R.string.external_storage_exceed) )
					.setPositiveButton( R.string.confirm, okListener )
					.setOnCancelListener( cancelListener )
					.show();
				}
			});
		}
	}

	/**
	 * Returns false only when AppManager has no notice. onCreate ignores the return value.
	 */
	private Boolean checkServerNotice() {
		
		// 애플리케이션 업데이트 및 공지사항 체크
		final AppManager.AppNotice notice = AppManager.getInstance().getNotice();
		if (notice == null) {
			return false;
		}
		
		// A notice shows only when its version is set (above -1.0), newer than
		// AppConfig.appVersion, and its message is not empty. Any non-null notice returns true,
		// even when no dialog is queued.
		if ( notice.version > -1.0 && notice.version > AppConfig.appVersion && notice.message.length() > 0 ) {
			// Copied into a final local so that the Runnable, which runs later from the queue, can
			// use it.
			final String message = notice.message;
			
			// A forced update ends the app whether the user confirms or cancels. Neither path
			// calls runNextPending, so no later queued dialog appears.
			if ( notice.forceUpdate ) {
				// 강제 업데이트
				enqueueDialog(new Runnable() {
					@Override
					public void run() {
						DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The update page is requested before the task moves back and the
								// process is killed, so the update page launch is requested before
								// the process ends.
								AppManager.getInstance().openUpdatePage();
								moveTaskToBack(true);
								finish();
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						};
						new AlertDialog.Builder(Mainmenu.this)
						.setMessage( message )
						.setPositiveButton( R.string.confirm, confirm )
						.setCancelable( true )
						.setOnCancelListener( new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								moveTaskToBack(true);
								finish();
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						})
						.show();
					}
				});
			} else {
				// Confirming a non-forced notice opens the update page but does not advance the
				// queue. Only the cancel button and cancellation go through the shared listeners.
				enqueueDialog(new Runnable() {
					@Override
					public void run() {
						DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AppManager.getInstance().openUpdatePage();
							}
						};
						new AlertDialog.Builder(Mainmenu.this)
						.setMessage( message )
						.setPositiveButton( R.string.confirm, confirm )
						.setNegativeButton( R.string.cancel, okListener )
						.setOnCancelListener( cancelListener )
						.show();
					}
				});
			}
		}
		return true;
	}

	/**
	 * Registers this activity with AppManager now, but looks for a popup only when the queued
	 * Runnable runs. onCreate queues this one last.
	 */
	private void showStartupMessage() {
		
		// 최신 공지사항 체크
		AppManager.getInstance().setActivity( this );
		enqueueDialog(new Runnable() {
			@Override
			public void run() {
				RelativeLayout rl_root = (RelativeLayout) findViewById(R.id.rl_root);
				// The AppManager popup takes precedence. The push message shows only when
				// AppManager shows no popup.
				if ( !AppManager.getInstance().showPopup( rl_root ) ) {	
					
					if ( FeatureFlags.pushMessage != null ) {
						new AlertDialog.Builder(Mainmenu.this)
						.setTitle( getString(R.string.app_name) )
						.setMessage( FeatureFlags.pushMessage )
						.setPositiveButton(R.string.confirm, null)
						.show();
					}
				}
			}
		});
	}

	/**
	 * Checks two stored times, under "LocalPush10026" and "LocalPush10027". A missing key gives
	 * -1, and any value ≤ 0 is skipped. The first time already in the past shows the popup, and
	 * the loop then breaks. For example, a stored 1000 with a current time of 2000 shows it.
	 */
	private void showTodayDiscountPopup() {
		for ( int i = 0; i < 2; i += 1 ) {
			long eventTime = ActivityHelper.getLong("LocalPush" + (i + 10026), -1L);
			long curTime = System.currentTimeMillis();
			Logger.debug("todaydiscountPopupCheck", "LocalPush" + (i + 10026) + " : " + eventTime + " : " + curTime);
			
			// Nothing here clears the stored time. Because this runs on every focus gain, a past
			// time keeps showing the popup on each gain.
			if ( eventTime <= 0 ) { continue; }
			if ( curTime > eventTime ) {
				Logger.debug("todaydiscountPopupCheck", "TodayDiscount");
				
				// 로깅
				try {
					JSONObject eventJson = new JSONObject();
					eventJson.put("event", "today_discount_popup");
					eventJson.put("msg", "popup_open");
					eventJson.put("time", Analytics.getTimestamp());
					Analytics.getInstance().logJson( eventJson.toString() );
				} catch (JSONException e) {
				}
				
				discountPopup.show();
				break;
			}
		}
	}

	/**
	 * Starts the camera screen for a result. Its result code can bring back RESULT_OPEN_CAMERA,
	 * which reopens the camera.
	 */
	private void openCamera() {
		Intent intent = new Intent(getApplicationContext(), Takepicmenu.class);
		startActivityForResult(intent, REQUEST_TAKE_PICTURE);
	}

	/**
	 * If the other-season package is installed, logs "season_app" and launches it. Otherwise, it
	 * shows an install prompt whose buttons log a download or cancel event, and the download
	 * button also opens the store.
	 */
	private void openSeasonApp() {
		// 시즌 앱 설치 여부에 따라 다른 동작 수행
				
		if (isSeasonAppInstalled()) {
			Analytics.getInstance().logEvent( "season_app" );
			
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(AppConfig.otherSeasonPackageName);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setAction(Intent.ACTION_MAIN);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(launchIntent);
		} else {
			DialogInterface.OnClickListener downloadListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Analytics.getInstance().logEvent( "season_appstore_download" );
					ActivityHelper.ReviewLauncher.openStore(getApplicationContext(), AppConfig.otherSeasonStoreId, AppConfig.otherSeasonPackageName);
				}
			};
			
			DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Analytics.getInstance().logEvent( "season_appstore_cancel" );
				}
			};

			// 안내문구를 팝업창으로 표시.
			if (alertDialog == null) {
				// Until the first prompt is built, there is no shared builder yet, so one is
				// created here.
				alertBuilder = new AlertDialog.Builder(Mainmenu.this);
				alertBuilder
					.setTitle(R.string.bodlebook_jump_alert_title)
					.setMessage(AppConfig.seasonJumpAlertMessage)
					.setPositiveButton(R.string.bodlebook_jump_ok, downloadListener)
					.setNegativeButton(R.string.bodlebook_jump_cancel, cancelClickListener);
				alertDialog = alertBuilder.create();
				alertDialog.show();
			} else { 
				// A prompt that is still showing is dismissed first. The reused builder's setters
				// then replace its title, message and both button listeners before a new dialog is
				// created.
				if(alertDialog.isShowing()){
					alertDialog.dismiss();
					alertDialog = null;
				}
					alertBuilder
						.setTitle(R.string.bodlebook_jump_alert_title)
						.setMessage(AppConfig.seasonJumpAlertMessage)
						.setPositiveButton(R.string.bodlebook_jump_ok, downloadListener)
						.setNegativeButton(R.string.bodlebook_jump_cancel, cancelClickListener);
					alertDialog = alertBuilder.create();
				alertDialog.show();
			}
		}
	}
	
	/**
	 * Uses the package name that loadJumpSettings wrote to AppConfig, so it depends on that having
	 * run.
	 */
	private boolean isSeasonAppInstalled(){
		return ActivityHelper.getInstalledPackages( getApplication() ).contains(AppConfig.otherSeasonPackageName);
	}
	
	
	
	/**
	 * Follows the same pattern as openSeasonApp with the bodlebook settings, except that launching
	 * the installed app logs no event.
	 */
	private void openBodlebookApp() {
		if(isBodlebookInstalled()) {
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(AppConfig.bodlebookPackageName);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setAction(Intent.ACTION_MAIN);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(launchIntent);
		} else {
			DialogInterface.OnClickListener downloadListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Analytics.getInstance().logEvent( "bodlebook_appstore_download" );
					ActivityHelper.ReviewLauncher.openStore(getApplicationContext(), AppConfig.bodlebookStoreId, AppConfig.bodlebookPackageName);
				}
			};
			
			DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Analytics.getInstance().logEvent( "bodlebook_appstore_cancel" );
				}
			};
			// 안내문구를 팝업창으로 표시.

			if (alertDialog == null) {
				alertBuilder = new AlertDialog.Builder(Mainmenu.this);
				alertBuilder
					.setTitle(R.string.bodlebook_jump_alert_title)
					.setMessage(AppConfig.bodlebookJumpAlertMessage)
					.setPositiveButton(R.string.bodlebook_jump_ok, downloadListener)
					.setNegativeButton(R.string.bodlebook_jump_cancel, cancelClickListener);
				alertDialog = alertBuilder.create();
				alertDialog.show();
			} else {
				if(alertDialog.isShowing()){
					alertDialog.dismiss();
					alertDialog = null;
				}
				alertBuilder
					.setTitle(R.string.bodlebook_jump_alert_title)
					.setMessage(AppConfig.bodlebookJumpAlertMessage)
					.setPositiveButton(R.string.bodlebook_jump_ok, downloadListener)
					.setNegativeButton(R.string.bodlebook_jump_cancel, cancelClickListener);
				alertDialog = alertBuilder.create();
				alertDialog.show();
			}
		}
	}
	
	private boolean isBodlebookInstalled(){
		return ActivityHelper.getInstalledPackages(getApplication()).contains(AppConfig.bodlebookPackageName);
	}
	
	/**
	 * Opens AboutView with the notices URL from AppConfig in the "url" extra.
	 */
	private void openAbout() {
		// 정보 열기
		Intent intent = new Intent(getApplicationContext(), AboutView.class);
		intent.putExtra("url", AppConfig.getNoticesUrl());
		startActivity(intent);
	}

	
	// runs the next pending dialog, if any
	protected void runNextPending() {
		// Takes entries from the head, so dialogs appear in the order they were queued. An empty
		// queue does nothing, which ends the chain. A null entry is removed without running
		// anything.
		if ( !pendingDialogs.isEmpty() ) {
			Runnable runnable = pendingDialogs.get(0);
			pendingDialogs.remove(0);
			
			if ( runnable != null )
				runnable.run();
		}
	}
	
	// enqueues a pending dialog
	protected void enqueueDialog(Runnable runnable) {
		// Only appends. Nothing is shown until runNextPending takes this entry.
		pendingDialogs.add(runnable);
	}
	
	/**
	 * 메인 버튼 생성 및 콜백 설정.
	 */
	void setupMainButtons() {
		// One listener serves all four buttons and dispatches on the view id. The album button
		// opens Moviemenu with no store id.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btn_camera) {
					openCamera();
				} else if (v.getId() == R.id.btn_album) {
					openMovieMenu( 0 );
				} else if (v.getId() == R.id.btn_other_app) {
					openBodlebookApp();
				} else if (v.getId() == R.id.btn_season2) {
					openSeasonApp();
				}
			}
		};
				
		// The season button starts with the dimmed image and no click listener. Only a remote
		// "otherseasonjump" value equal to "on" (case ignored) enables it with the normal image. A
		// null or any other value leaves it dim and inert.
		findViewById(R.id.btn_season2).setBackgroundDrawable(CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.btn_season2_dim, false, true));

		String otherSeasonJump = AppStore.getInstance().remoteConfig.get("otherseasonjump");

		if (otherSeasonJump != null && otherSeasonJump.equalsIgnoreCase("on")){
			findViewById(R.id.btn_season2).setOnClickListener(listener);
			findViewById(R.id.btn_season2).setBackgroundDrawable(CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.btn_season2, false, true));
		}

		findViewById(R.id.btn_camera).setOnClickListener(listener);
		findViewById(R.id.btn_album).setOnClickListener(listener);
		findViewById(R.id.btn_other_app).setOnClickListener(listener);
	}

	/**
	 * When hasReceivedGift is true, the gift is handled at once during onCreate. Only the notice
	 * is queued, with a fixed literal message rather than a string resource.
	 */
	void showKakaoGiftDialog() {
		if (KakaoGiftChecker.hasReceivedGift(this)) {
			Logger.debug("KATALK", "RECEIVED MESSAGE DIALLOG ADD");
			
			AppStore.getInstance().handleGiftReceived();
			
			// show alert popup
			enqueueDialog(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(Mainmenu.this)
					.setMessage( "\uce74\ud1a1 \uc120\ubb3c\uc774 \uc9c0\uae09\ub418\uc5c8\uc2b5\ub2c8\ub2e4." )
					.setPositiveButton( R.string.confirm, okListener )
					.setOnCancelListener( cancelListener )
					.show();
				}
			});
		}
	}
	
	/**
	 * Runs on every focus gain. It reloads the banners from AppManager's app info into
	 * BannerManager and replaces the pager's adapter.
	 */
	void setupBanner() {
		final ViewPager pager = (ViewPager) findViewById( R.id.vp_playground_banner );
		pager.removeAllViews();

		// setup view adapter
		BannerManager.getInstance().setBanners( AppManager.getInstance().getAppInfo().banners );
		
		final SSBannerViewAdapter adapter = new SSBannerViewAdapter(getApplicationContext(), pager, BannerManager.getInstance().getBanners());
		adapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked item is taken from the pager's current position, not from the
				// clicked view.
				int pos = pager.getCurrentItem();
				BannerManager.BannerItem bannerItem = BannerManager.getInstance().getBanner( pos );
				if ( bannerItem.actionType == BannerManager.BannerActionType.SSBannerActionBuy ) {
					// For a buy item, actionValue must hold an integer store id. Integer.parseInt
					// throws NumberFormatException for any other text.
					openMovieMenu( Integer.parseInt(bannerItem.actionValue) );
				} else if ( bannerItem.actionType == BannerManager.BannerActionType.SSBannerActionCustom ) {
					openCamera();
				} else if ( bannerItem.actionType == BannerManager.BannerActionType.SSBannerActionLink ) {
					// A link item has the form "package,storeId". For example, "a.b,42" launches
					// or installs a.b. With fewer than two parts it is ignored, and parts after
					// the second are not used.
					String[] arr = bannerItem.actionValue.split(",");
					if ( arr.length < 2 ) {
						return;
					}
					
					launchOrInstallApp(arr[0], arr[1]);
				}
			}
		});
		pager.setAdapter(adapter);
		// Starts on a random page. The adapter needs at least one item, because Random.nextInt
		// rejects a bound of 0.
		pager.setCurrentItem( new Random().nextInt(adapter.getCount()) );
	}
	
	/**
	 * Chooses the "after" frames when the bodlebook package is installed, and the "before" frames
	 * otherwise. An existing animation is kept when the installed state equals bodlebookInstalled.
	 * On a change, it is stopped, hidden and replaced. That field is updated only when an existing
	 * animation is replaced.
	 */
	void refreshFrameAnimation() {
		boolean installed = this.isBodlebookInstalled();
		if ( frameAnimation != null ) {
			if ( installed == bodlebookInstalled ) {
				return;
			}
			
			bodlebookInstalled = installed;
			
			frameAnimation.stop();
			frameAnimation.setVisible(false, false);
			frameAnimation = null;
		}
		
		// start frame animation
		if ( installed ) {
			playAfterAnimation();
		} else {
			playBeforeAnimation();	
		}
	}
	
	/**
	 * Picks one of four buttons with nextInt(4) and plays btn_breathe on it. When the animation
	 * ends, this method is called again, so the loop keeps itself going.
	 */
	void highlightRandomButton() {
		View button = null;
		
		// 매회 임의의 버튼을 선택하여 강조 표시
		Random random = new Random();
		switch ( random.nextInt(4) )
		{
		case 0:
			button = findViewById(R.id.btn_camera);
			break;
		case 1:
			button = findViewById(R.id.btn_album);
			break;
		case 2:
			button = findViewById(R.id.btn_season2);
			break;
		case 3:
			button = findViewById(R.id.btn_other_app);
			break;
		default:
			break;
		}
		
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_breathe);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// The loop continues only while resumed. After onPause, the next end of the
				// animation stops the chain.
				if ( resumed ) {
					rotateBanner();
					refreshFrameAnimation();
					highlightRandomButton();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
		});

		// 강조 표시
		button.startAnimation(anim);
		// Saved so that onPause can call clearAnimation on this button.
		highlightedView = button;
	}

	/**
	 * Ten frames at 50 ms each make a 500 ms cycle that repeats, because setOneShot is false.
	 * Frames come through ImageCache, so repeated rebuilds can reuse the decoded images.
	 */
	public void playAfterAnimation() {
		
		frameAnimation = new AnimationDrawable();
		frameAnimation.setOneShot(false);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0001, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0002, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0003, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0004, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0005, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0006, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0007, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0008, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0009, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.after0010, false, true), 50);
		
		// 애니메이션 뷰
		ImageView imageView = (ImageView) findViewById(R.id.fongfrmae);
		imageView.setImageDrawable(frameAnimation);
		
		// 애니메이션 시작
		frameAnimation.setVisible(true, true);
		frameAnimation.start();
	}

	/**
	 * The same setup as playAfterAnimation, using the before0001 to before0010 frames in the same
	 * ImageView.
	 */
	public void playBeforeAnimation() {
		
		frameAnimation = new AnimationDrawable();
		frameAnimation.setOneShot(false);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0001, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0002, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0003, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0004, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0005, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0006, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0007, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0008, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0009, false, true), 50);
		frameAnimation.addFrame( CachedDrawable.fromResource(ImageCache.getInstance(), getResources(), R.drawable.before0010, false, true), 50);
		
		// 애니메이션 뷰
		ImageView imageView = (ImageView) findViewById(R.id.fongfrmae);
		imageView.setImageDrawable(frameAnimation);
		
		// 애니메이션 시작
		frameAnimation.setVisible(true, true);
		frameAnimation.start();
	}
	
	/**
	 * Called once for each breathe-animation end. The first three calls raise bannerTicks from 0
	 * to 3, and the fourth sees 3 > 2, resets it and rotates. The random page may be the current
	 * one.
	 */
	public void rotateBanner() {
		if ( bannerTicks > 2 ) // rotates once every 4 ticks
		{
			bannerTicks = 0; // reset tick counter
			
			// 랜덤배너 순환 표시
			final ViewPager pager = (ViewPager) findViewById(R.id.vp_playground_banner);
			// Skipped until setupBanner has set an adapter.
			if ( pager.getAdapter() != null )
				pager.setCurrentItem( new Random().nextInt(pager.getAdapter().getCount()) );
		}
		else
			++bannerTicks;
	}

    /**
     * The result code is used as a command from the child activity: AboutPopup.RESULT_OPEN_ABOUT
     * opens About, AboutPopup.RESULT_OPEN_STORE the movie store, and FeatureFlags.RESULT_OPEN_CAMERA
     * the camera. The 100 ms post lets the
     * current result handling finish before the next activity starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any other result code, including ordinary OK or cancel, does nothing here.
    	Logger.debug("MainMenu", "onActivityResult : " + resultCode);
    	// 10001 : about 뷰 오픈
    	// 10002 : 뮤비 메뉴\스토어 오픈
    	if ( resultCode == AboutPopup.RESULT_OPEN_ABOUT ) {
    		uiHandler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				openAbout();
    			}
    		}, 100L);
    	} else if ( resultCode == AboutPopup.RESULT_OPEN_STORE ) {
    		uiHandler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				openMovieMenu(-1);
    			}
    		}, 100L);
    	} else if ( resultCode == FeatureFlags.RESULT_OPEN_CAMERA ) {
    		uiHandler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				openCamera();
    			}
    		}, 100L);
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set first, because setupMainButtons and initControllers look up
		// views. The order of the check calls below is the order their dialogs appear: network,
		// movie, storage, notice, gift, startup message.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);
		
		try {
	        AppManager.getInstance().setActivity( this );
	        
			// Runs before loadJumpSettings and setupMainButtons, which read AppStore's
			// remoteConfig.
			AppStore.getInstance().init();

			BgmPlayer.getInstance().init(getApplication());
			BgmPlayer.getInstance().play(R.raw.bgm, true);
			
			// 점프 정보 읽기
			loadJumpSettings();

			// 네트워크 체크
			checkNetworkState();
			
			setupMainButtons();
			initControllers();
			
			// 동영상 플레이 체크
			checkMoviePlayable();
			
			checkStorage();
					
			checkServerNotice();
			showKakaoGiftDialog();
			showStartupMessage();
			
			// An exception in any step above is logged and ends the process, so a later missing
			// handler is not reached.
			uiHandler = new Handler();
		} catch (Exception e) {
			Logger.error(AppConfig.logTag, "", e);
			finish();
			moveTaskToBack(true);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			if ( !exitPending ) {
				
				exitPending = true;
				
				ActivityHelper.showToast( getResources().getString(R.string.exit_program) );
				
				// Total time and tick interval are both 3000 ms, so only onFinish matters. It
				// disarms the pending exit.
				new CountDownTimer(3000L, 3000L) {
					@Override
					public void onFinish() {
						exitPending = false;
					}

					@Override
					public void onTick(long millisUntilFinished) {
						
					}
				}.start();
			} else {
				// Stops the background music before the activity finishes and the process is
				// killed.
				BgmPlayer.getInstance().stop();
				
				finish();
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public void onPause() {
		// Stops the frame animation and music. Clearing resumed ends the highlight loop, and the
		// last highlighted button's animation is cleared.
		super.onPause();
		if ( frameAnimation != null ) {
			frameAnimation.stop();
		}
		
		BgmPlayer.getInstance().pause();
		
		resumed = false;
		if ( highlightedView != null ) {
			highlightedView.clearAnimation();
		}
	}
	
	@Override
    public void onResume() {
		super.onResume();

		// Restarts any existing frame animation. resumed is not set here but on the next focus
		// gain.
		if ( frameAnimation != null ) {
			frameAnimation.start();
		}

		// Registers this activity with AppManager again, so it refers to the resumed menu.
		AppManager.getInstance().setActivity( this );
		BgmPlayer.getInstance().resume();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if ( hasFocus ) {
			// A focus gain while still resumed, such as a dialog closing, finds the highlight
			// loop running already.
			final boolean highlighting = resumed;
			resumed = true;
			// Posted to run after the focus change has been handled. The banner is rebuilt and the
			// discount popup is checked on every focus gain.
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					setupBanner();
					if ( !highlighting ) highlightRandomButton();
					
					showTodayDiscountPopup();
					
					// startupDialogsStarted is false only until the first focus gain. That gain starts the
					// dialog queue that onCreate filled. Later focus gains skip this step, and the
					// chain goes on only through okListener and cancelListener.
					if ( !AppConfig.startupDialogsStarted ) {
						AppConfig.startupDialogsStarted = true;
						runNextPending();
					}
				}
			});
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
}
