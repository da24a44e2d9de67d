package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

/**
 * Deferred whole-list change notice for a KvoList, with the given items as the old value.
 */
public class KvoArrayNotifier3 implements Runnable{
        final KvoArray.KvoList owner;
        final Collection items;

        public KvoArrayNotifier3(KvoArray.KvoList owner, Collection items){
            this.owner = owner;
            this.items = items;
        }

        @Override
        public void run() {
            // Reads owner, key and list from the KvoList at run time, not at construction.
            KvoArray.notifyChange(owner.owner, owner.key, owner.list, items);
        }
    }
