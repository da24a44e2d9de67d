/*
 * Deferred write of a collection into a Kvo list. When run, it calls KvoArray.set with the list's
 * owner, key and backing list on whichever thread executes it.
 */
package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

public class KvoArraySetTask implements Runnable {

    final KvoArray.KvoList holder;

    final Collection collection;

    public KvoArraySetTask(final KvoArray.KvoList holder, final Collection collection) {
        this.holder = holder;
        this.collection = collection;
    }

    @Override
    public void run() {
        KvoArray.set(holder.owner, holder.key,
                holder.list, collection);
    }
}
