/*
 * Bundles the application, app id and debug flag for PushManager.init; create fills the first two
 * and leaves debug false.
 */
package kr.co.sysavan.sspush;

import android.app.Application;

/**
 * What the push service is started with.
 */
public class PushInitInfo {
	public Application application;
	public String appId;
	public boolean debug = false;

	public static PushInitInfo create(Application application, String appId) {
		PushInitInfo info = new PushInitInfo();
		info.application = application;
		info.appId = appId;
		return info;
	}
}
