/*
 * Runnable that appends the items by calling KvoArray.insertAll with the list's current size as
 * the index. The size is read when run, so the items land after any inserts made before then.
 */
package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

public class KvoArrayAppendAllRunnable implements Runnable {
    final KvoArray.KvoList kvoArray;
    final Collection items;

    public KvoArrayAppendAllRunnable(KvoArray.KvoList kvoArray, Collection collection) {
        this.kvoArray = kvoArray;
        this.items = collection;
    }

    public void run() {
        KvoArray.insertAll(this.kvoArray.owner, this.kvoArray.key, this.kvoArray.list, this.kvoArray.list.size(), this.items);
    }
}
