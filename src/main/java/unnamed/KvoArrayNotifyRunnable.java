package unnamed;

import com.duowan.fw.kvo.KvoArray;

/**
 * Deferred change notification for a KvoArray notifier, carrying the value to report.
 */
public class KvoArrayNotifyRunnable implements Runnable {
    final KvoArray.Notifier notifier;
    final Object value;

	public KvoArrayNotifyRunnable(KvoArray.Notifier notifier, Object obj) {
		this.notifier = notifier;
		this.value = obj;
	}

	public void run() {
        // Source, key and type are read from the notifier when run, not when the task is built.
        KvoArray.notifyChange(KvoArray.Notifier.getSource(this.notifier), KvoArray.Notifier.getKey(this.notifier), KvoArray.Notifier.getType(this.notifier), this.value);
	}
}
