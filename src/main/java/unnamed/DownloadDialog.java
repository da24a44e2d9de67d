/*
 * Shows download progress in an ongoing notification, with at most one redraw per 300 ms delay.
 * setValue and setCurValue store the percent and, while canUpdate is true, post a ProgressTicker
 * to a background HandlerThread and clear the flag. The ticker sets the flag back and redraws, so
 * values set in between only change the stored number. stop removes pending redraws, quits the
 * thread, cancels the notification and sets the handler to null, so start must run again before
 * more values are set.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用通知栏显示进度。
 */
public class DownloadDialog {
    private int notificationId = 0;
    private int progress = 0;
    private NotificationCompat.Builder builder = null;
    private NotificationManager notificationManager = null;
    private HandlerThread progressThread = null;
    private Handler progressHandler = null;
	private Runnable progressRunnable = null;

	/**
	 * False while a redraw is pending; package-visible so ProgressTicker can set it back.
	 */
	AtomicBoolean canUpdate = new AtomicBoolean(true);

	/**
	 * 设置通知栏Id
	 * @param notificationId
	 */
	public DownloadDialog(int notificationId) {
		this.notificationId = notificationId;
		init();
	}

	/**
	 * 设置对应的资源，-1 表示不设置
	 * @param iconResId 小图标
	 * @param titleResId 标题
	 * @param contentResId 文字
	 */
	public void setRes(int iconResId, int titleResId, int contentResId) {
		// -1 leaves that part of the builder as it was; the notification is posted at once with
		// whatever is set.
		if (-1 != iconResId) {
			builder.setSmallIcon(iconResId);
		}
		if (-1 != titleResId) {
			builder.setContentTitle(BaseModule.application.getResources().getText(titleResId));
		}
		if (-1 != contentResId) {
			builder.setContentText(BaseModule.application.getResources().getText(contentResId));
		}
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * 按当前进度刷新通知栏
	 * @param progress 当前进度值
	 * @param totalProgress 进度总量值
	 */
	public void setValue(int progress, int totalProgress) {
		if(totalProgress > 0) {
			// Rounded up to a percent, so 1 of 3 gives 34; a total of 0 or less is ignored, and
			// the value is not capped at 100.
			this.progress = (int) Math.ceil(((progress * 100.0) / totalProgress));

			if(canUpdate.get() == true)	{
				progressHandler.postDelayed(progressRunnable, 300L);
			}

			canUpdate.set(false);
		}
	}

	public void setCurValue(int value) {
		this.progress = value;

		if(canUpdate.get() == true)	{
			progressHandler.postDelayed(progressRunnable, 300L);
		}

		canUpdate.set(false);
	}


	/**
	 * 停止更新通知栏，取消通知
	 */
	public void stop() {
		if(progressRunnable != null && progressHandler != null) {
			progressHandler.removeCallbacks(progressRunnable);
		}

		if(progressThread != null) {
			progressThread.quit();
			progressThread = null;
			progressHandler = null;
		}


		notificationManager.cancel(notificationId);

		canUpdate.set(true);
		progress = 0;


	}

	/**
	 * 重新启动更新线程并初始化数据
	 */
	public void start() {
		stop();

		progressThread = new HandlerThread("ProgressThread");
		progressThread.start();
		progressHandler = new Handler(progressThread.getLooper());

		canUpdate.set(true);
	}

	private void init() {
		notificationManager = (NotificationManager)
				BaseModule.application.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(BaseModule.application);
		// Ongoing and not auto-cancelled, so the notification stays until stop cancels it.
		builder.setAutoCancel(false);
		builder.setOngoing(true);

		progressThread = new HandlerThread("ProgressThread");
		progressThread.start();
		progressHandler = new Handler(progressThread.getLooper());
		progressRunnable = new ProgressTicker(this);
	}

	final void showProgress() {
		// Runs on the progress thread; the bar's maximum is 100.
		builder.setProgress(100, progress, false);
		notificationManager.notify(notificationId, builder.build());
	}
}
