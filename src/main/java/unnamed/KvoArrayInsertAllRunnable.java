/*
 * Runnable that inserts the items at the index given at construction, passing the list's owner,
 * key and backing list to KvoArray.insertAll. Unlike the append runnable, the index is fixed
 * early.
 */
package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

public class KvoArrayInsertAllRunnable implements Runnable {
    final KvoArray.KvoList kvoArray;
    final int index;
    final Collection items;

    public KvoArrayInsertAllRunnable(KvoArray.KvoList kvoArray, int i, Collection collection) {
        this.kvoArray = kvoArray;
        this.index = i;
        this.items = collection;
    }

    public void run() {
        KvoArray.insertAll(this.kvoArray.owner, this.kvoArray.key, this.kvoArray.list, this.index, this.items);
    }
}
