/*
 * Unless the fragment is destroyed, each run sends the guild data requests and queues itself again
 * 60000 ms later.
 */
package unnamed;

class PeriodicRefreshTask implements Runnable {
    final GuildDetailFragment owner;

    PeriodicRefreshTask(GuildDetailFragment paramGuildDetailFragment) {
        owner = paramGuildDetailFragment;
    }

    @Override
    public void run() {
        if (!owner.destroyed) {
            owner.requestGuildData();
            owner.scheduleRefreshDelayed(60000L);
        }
    }
}
