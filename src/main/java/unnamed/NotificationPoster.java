package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.duowan.gaga.ui.notification.NotificationActivity;
import com.duowan.gaga.ui.notification.NotificationID;

/**
 * Posts notifications through the system NotificationManager using the Notification.Builder
 * API.
 */
public class NotificationPoster {
	public static void sendNotification(Context context, int notifyId, Notification nf) {
		String serviceString = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) context.getSystemService(serviceString);
		nm.notify(notifyId, nf);
	}

	/**
	 * The tapped intent carries notify_id. The notify id is used as the request code, so each
	 * notification id keeps its own PendingIntent and FLAG_UPDATE_CURRENT rewrites only its extras.
	 */
	public static void postNotification(Context context, int notifyId, int icon, String title, String info, Class<?> cls) {
		Notification n = new Notification();
		n.icon = icon;
		n.tickerText = title + ": " + info;
		Intent vIntent = new Intent(context, cls);
		vIntent.putExtra("notify_id", notifyId);

		PendingIntent vPendingIntent = PendingIntent.getActivity(context, notifyId, vIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		n = new Notification.Builder(context).setSmallIcon(icon).setTicker(n.tickerText).setContentTitle(title).setContentText(info).setContentIntent(vPendingIntent).build();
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
