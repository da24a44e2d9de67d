package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

public class KvoArraySetTask implements Runnable {

    final KvoArray.PendingSet holder;

    final Collection collection;

    public KvoArraySetTask(final KvoArray.PendingSet holder, final Collection collection) {
        this.holder = holder;
        this.collection = collection;
    }

    @Override
    public void run() {
        // Applies the pending array change with its owner, name and array.
        KvoArray.set(KvoArray.PendingSet.ownerOf(holder), KvoArray.PendingSet.nameOf(holder),
                KvoArray.PendingSet.arrayOf(holder), collection);
    }
}
