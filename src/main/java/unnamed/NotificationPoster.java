package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.duowan.gaga.ui.notification.NotificationActivity;
import com.duowan.gaga.ui.notification.NotificationID;

/**
 * Posts notifications through the system NotificationManager using the pre-builder Notification
 * API.
 */
public class NotificationPoster {
	public static void sendNotification(Context context, int notifyId, Notification nf) {
		String serviceString = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) context.getSystemService(serviceString);
		nm.notify(notifyId, nf);
	}

	/**
	 * The tapped intent carries notify_id. FLAG_UPDATE_CURRENT with request code 0 means every
	 * posting reuses a single PendingIntent and rewrites its extras.
	 */
	public static void postNotification(Context context, int notifyId, int icon, String title, String info, Class<?> cls) {
		Notification n = new Notification();
		n.icon = icon;
		n.tickerText = title + ": " + info;
		Intent vIntent = new Intent(context, cls);
		vIntent.putExtra("notify_id", notifyId);

		PendingIntent vPendingIntent = PendingIntent.getActivity(context, 0, vIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		n.setLatestEventInfo(context, title, info, vPendingIntent);
		sendNotification(context, notifyId, n);
	}

	/**
	 * The enum's ordinal doubles as the system notification id, so posting the same NotificationID
	 * replaces the earlier notification.
	 */
	public static void postNotificationForId(Context context, NotificationID nid, String title, String info) {
		NotificationPoster.postNotification(context, nid.getOrdinal(), nid.getIconResId(), title, info, NotificationActivity.class);
	}
}
