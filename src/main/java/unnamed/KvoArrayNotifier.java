package unnamed;

import com.duowan.fw.kvo.KvoArray;

/**
 * Posted task that forwards an array change and a value to KvoArray.notifyChange.
 */
public class KvoArrayNotifier implements Runnable {
    final KvoArray.Change holder;
    final Object value;

    public KvoArrayNotifier(KvoArray.Change change, Object object) {
        holder = change;
        value = object;
    }

    @Override
    public void run() {
        KvoArray.notifyChange(KvoArray.Change.getTarget(holder), KvoArray.Change.getName(holder), KvoArray.Change.getArray(holder), value);
    }
}
