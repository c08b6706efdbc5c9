/*
 * Fills the static AppConfig fields with this title's settings when the process starts, then
 * passes the application to BaseApplication.initialize. On termination it calls
 * BaseApplication.terminate before the platform's own teardown.
 */
package kr.co.sysavan.ikoo1_us_googlemarket;

import android.app.Application;

import kr.co.sysavan.ikoo1_base_en.AppConfig;
import kr.co.sysavan.ikoo1_base_en.BaseApplication;
import kr.co.sysavan.ssiap.IapManager;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        // The platform's own setup runs first, before any AppConfig field is touched.
        super.onCreate();

        // TODO: 각 타이틀 마다 설정해야할 값들
        AppConfig.playMode                  = AppConfig.PlayMode.SongMode;// 송플레이 앱인지 아닌지 설정 필요
        AppConfig.language                  = "en";
        AppConfig.debugLog                  = false;
        AppConfig.isRestored                = false;
        AppConfig.storeType                 = IapManager.StoreType.GoogleStoreV3;

        // storeType was fixed to GoogleStoreV3 just above, so only that case runs here. Any other
        // store type would leave these five ids unassigned.
        switch (AppConfig.storeType) {
            case GoogleStoreV3:
                AppConfig.storeAppId        = getPackageName();
                AppConfig.appId             = "studio.example_ikoo1.us_android_googlemarket";
                AppConfig.patchAppId        = "studio/ikoo1.us_android_googlemarket";
                AppConfig.countryCode       = "studio.example_ikoo1.us_android_googlemarket";
                AppConfig.deviceId          = "ikoo1.us";
                break;
            default:
                break;
        }
        AppConfig.logTag                    = "ikoo1.us";
        AppConfig.storeQuery                = "?store=googlemarket";// 스토어 타입
        AppConfig.appScheme                 = "studio://ikoo1.us";
        // TODO: 각 타이틀 마다 설정해야할 값들 끝

        AppConfig.skipIntro                 = false;
        AppConfig.publicKey 			    = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgQZJ3AJ555BM25iJXhN2AXkjBqXnt9AdR5Wla5FAfHsvX9gxznzgVZTDGHfX3+hnLyifJoUz258DUNebzDjneTga2tOMEtrjSxecWIuSH/1sIGPzcfHI6idH0itdoDatQpbuSP+pSbw5hZIwXnyThmAU2BK9DBkq2+B0jajH8lLl+RWQOI92ZzDRz4GHYpwDF9yrUUp1HaSH9Tz40Jb15LeqhoN38jetfb5hNA9LaoAtdin5Cm3re350AGaag+FvT1FxFOaD3RpXVuaXLvLnYkf5CaEfpi46NyTL943hpLeD/qAs1NrF5IOhMQ7KqNRNBcDvKkUDW2+gcaK0k+XpPQIDAQAB";
        // This runs last, so every AppConfig value above, the public key included, is already in
        // place when initialization starts.
        BaseApplication.initialize(this);
    }

    @Override
    public void onTerminate() {
        // Base teardown runs before super.onTerminate. Android calls onTerminate only in emulated
        // processes, so this may never run on a device.
        BaseApplication.terminate(this);
        super.onTerminate();
    }
}
