/*
 * Runnable that asks its owning user module to check for a user change.
 */
package unnamed;

class OpRefreshTask implements Runnable {

    final UserModule owner;

    OpRefreshTask(final UserModule owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.checkUserChange();
    }
}
