/*
 * Runnable that, when run, calls KvoArray.notifyChange with the stored list holder's owner, key
 * and list plus the given value.
 */
package unnamed;

import com.duowan.fw.kvo.KvoArray;

public class KvoArrayNotifier implements Runnable {
    final KvoArray.KvoList holder;
    final Object value;

    public KvoArrayNotifier(KvoArray.KvoList change, Object object) {
        holder = change;
        value = object;
    }

    @Override
    public void run() {
        KvoArray.notifyChange(holder.owner, holder.key, holder.list, value);
    }
}
