/*
 * At process start, onCreate fills the static AppConfig fields: play mode, language, store type,
 * ids, log tag and scheme. It then calls initialize, which reads those fields back to set up the
 * purchase, push, storage, download, store, analytics and app managers. Because initialize only
 * reads AppConfig, every field it uses has to be assigned before the call. It stops startup with
 * IllegalStateException if playMode is still NotDefine or the package version or label cannot be
 * read. onTerminate releases the purchase manager through terminate.
 */
package kr.co.sysavan.ikoo1_base_en;

import android.app.Application;
import android.util.Log;

import kr.co.sysavan.ikoo1_base_en.download.DownloadManager;
import kr.co.sysavan.ikoo1_base_en.store.AppStore;
import kr.co.sysavan.sspatcher.AppManager;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.StorageChecker;

public class BaseApplication extends Application
{
	public static void initialize(Application application) {
		if ( AppConfig.playMode==AppConfig.PlayMode.NotDefine ) 
			throw new IllegalStateException("AppMode must be defined.");
		
		FeatureFlags.debugMode = Analytics.isDebugMode(application);

		ActivityHelper.init(application);
	
		try {
			// versionName is read as a number from its first two parts: "1.2" gives 1.2, and so
			// does "1.2.3".
			AppConfig.appVersion = Double.parseDouble(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName.replaceFirst("^(\\d+\\.\\d+)\\..*$", "$1"));
			AppConfig.appName = application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
			
			Log.i(AppConfig.logTag, "Application Name=" + AppConfig.appName + " Version=" + AppConfig.appVersion);
		} catch(Exception ex ) {
			// Any failure in the block above ends startup. For example, "1.2-beta" does not match
			// the pattern, stays unchanged, and makes parseDouble throw NumberFormatException.
			throw new IllegalStateException(ex);
		}
		
		// App Debug Setting
		if ( AppConfig.debugLog ) 
		{
			kr.co.sysavan.sspatcher.Logger.enabled = true;
			kr.co.sysavan.sspatcher.Logger.debug("BaseApplication", "initializeCommon");
		}
		
		kr.co.sysavan.halib.ImageCache.getInstance().init();
		// Both appId and storeAppId of the purchase config get AppConfig.storeAppId. These and the
		// public key are set before IapManager.initialize so that it starts with them.
		kr.co.sysavan.ssiap.IapManager.Config.appId = AppConfig.storeAppId;
		kr.co.sysavan.ssiap.IapManager.Config.storeAppId = AppConfig.storeAppId;
		kr.co.sysavan.ssiap.IapManager.Config.testMode = false;
		kr.co.sysavan.ssiap.IapManager.Config.publicKey = AppConfig.publicKey;
		kr.co.sysavan.ssiap.IapManager.initialize(application, AppConfig.storeType);
		
		// The push setup is keyed by AppConfig.appId, which onCreate sets only in the
		// GoogleStoreV3 branch.
		kr.co.sysavan.sspush.PushInitInfo pushInitializeInfo = kr.co.sysavan.sspush.PushInitInfo.create(application, AppConfig.appId);
		pushInitializeInfo.debug = true;
		kr.co.sysavan.sspush.PushManager.init(pushInitializeInfo);
		
		ActivityHelper.attach(application);
		StorageChecker storageChecker = StorageChecker.getInstance();
		storageChecker.init(application);
		storageChecker.setPatchAppId(AppConfig.patchAppId);

		DownloadManager downloadManager = DownloadManager.getInstance();
		downloadManager.setAppContext(application);
		
		AppStore store = AppStore.getInstance();
		store.init(application);
		
		Analytics analytics = Analytics.getInstance();
		analytics.setServerUrl("http://analytics.example/q.php");
		// Analytics gets its server URL before init, together with both the app id and the store
		// id.
		analytics.init(application, AppConfig.appId, AppConfig.storeAppId);
		AppManager appManager = AppManager.getInstance();
		appManager.init(application);
		appManager.setAppInfo(AppConfig.appId, AppConfig.storeAppId);
		appManager.setDebug(true);
	}
	
	public static void terminate(Application application) {
		kr.co.sysavan.ssiap.IapManager.release();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		AppConfig.playMode = AppConfig.PlayMode.SongMode;
		
		AppConfig.language = "en";
		
		AppConfig.debugLog = true;
		
		kr.co.sysavan.ssiap.IapManager.Config.logEnabled = true;
		AppConfig.isRestored = false;
		
		AppConfig.storeType = kr.co.sysavan.ssiap.IapManager.StoreType.GoogleStoreV3;
		
		// storeType is assigned just above, so the GoogleStoreV3 branch is the one taken. Any
		// other store type would leave the ids below unset.
		switch ( AppConfig.storeType) {
		case GoogleStoreV3:
			// The store id is the package name itself.
			AppConfig.storeAppId = getPackageName();
			
			AppConfig.appId = "YOUR_APP_ID";
			AppConfig.patchAppId = "YOUR_PATCH_APP_ID";
			AppConfig.countryCode = "YOUR_APP_ID";
			AppConfig.deviceId = "ikoo1.us";
			
			break;
		default:
			break;
		}
		
		AppConfig.logTag = "ikoo1.us";
		// This value is built from logTag, so logTag has to be set first.
		AppConfig.appScheme = "appscheme://" + AppConfig.logTag;
		AppConfig.skipIntro = false;
		// This runs last because initialize reads every AppConfig value assigned above.
		BaseApplication.initialize(this);
		
	}

	@Override
	public void onTerminate() {
		BaseApplication.terminate(this);
		super.onTerminate();
	}
}
