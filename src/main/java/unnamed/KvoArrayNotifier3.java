package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.Collection;

/**
 * Deferred delivery of a batch of items to the notifier's source, field and event.
 */
public class KvoArrayNotifier3 implements Runnable{
        final KvoArray.Notifier owner;
        final Collection items;

        public KvoArrayNotifier3(KvoArray.Notifier owner, Collection items){
            this.owner = owner;
            this.items = items;
        }

        @Override
        public void run() {
            // Reads source, field and event from the owner at run time, not at construction.
            KvoArray.notifyItems(KvoArray.Notifier.getSource(owner), KvoArray.Notifier.getField(owner), KvoArray.Notifier.getEvent(owner), items);
        }
    }
