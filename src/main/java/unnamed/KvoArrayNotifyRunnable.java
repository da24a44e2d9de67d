package unnamed;

import com.duowan.fw.kvo.KvoArray;

/**
 * Deferred change notification for a KvoArray notifier, carrying the value to report.
 */
public class KvoArrayNotifyRunnable implements Runnable {
    final KvoArray.KvoList notifier;
    final Object value;

	public KvoArrayNotifyRunnable(KvoArray.KvoList notifier, Object obj) {
		this.notifier = notifier;
		this.value = obj;
	}

	public void run() {
        // Owner, key and list are read from the KvoList when run, not when the task is built.
        KvoArray.notifyChange(this.notifier.owner, this.notifier.key, this.notifier.list, this.value);
	}
}
