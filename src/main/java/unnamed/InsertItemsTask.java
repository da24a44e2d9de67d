/*
 * Defers an insert: when run, it merges the stored items into the owning paged list at the stored
 * position. This lets the insert be handed to anything that runs Runnables.
 */
package unnamed;

import java.util.Collection;

class InsertItemsTask implements Runnable {
    final KvoPagedList owner;
    final int position;
    final Collection items;

    InsertItemsTask(KvoPagedList host, int insertPos, Collection targetItems) {
        this.owner = host;
        this.position = insertPos;
        this.items = targetItems;
    }

    @Override
    public void run() {
        this.owner.mergeAt(this.position, this.items);
    }
}
