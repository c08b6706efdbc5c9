/*
 * Keeps the PushInitInfo given to init in a static field, and cancels a posted notification by its
 * id through the system NotificationManager.
 */
package kr.co.sysavan.sspush;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The push messages' side of the app: the notification they leave.
 */
public class PushManager {
	private static PushInitInfo initInfo = null;

	public static void init(PushInitInfo info) {
		initInfo = info;
	}

	public static void clearNotification(Context context, int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
