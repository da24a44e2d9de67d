/*
 * Posts the gift tab red point change event through the user module, which it reaches via its
 * parent task.
 */
package unnamed;

class GiftRedPointNotifier implements Runnable {

    final SetupTask2 parent;

    GiftRedPointNotifier(final SetupTask2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.postEvent("E_GiftTabRedPointShow_Change");
    }

}
