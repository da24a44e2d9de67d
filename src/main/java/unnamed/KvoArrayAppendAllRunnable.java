package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

/**
 * Deferred append: inserts the items at the end of the list.
 */
public class KvoArrayAppendAllRunnable implements Runnable {
    final KvoArray.Editor kvoArray;
    final Collection items;

    public KvoArrayAppendAllRunnable(KvoArray.Editor kvoArray, Collection collection) {
        this.kvoArray = kvoArray;
        this.items = collection;
    }

    public void run() {
        // The list size is read when this runs, so items added earlier still come before these.
        KvoArray.insertAll(KvoArray.Editor.getTarget(this.kvoArray), KvoArray.Editor.getKey(this.kvoArray), KvoArray.Editor.getList(this.kvoArray), KvoArray.Editor.getList(this.kvoArray).size(), this.items);
    }
}
