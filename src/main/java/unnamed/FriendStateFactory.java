/*
 * Factory for FriendState.cache: newObject builds a FriendState whose uid is the key, which must
 * be a Long or the cast throws; refreshValues passes false to Preconditions.check.
 */
package unnamed;

final class FriendStateFactory extends ObjectCache.CacheFactory {

    @Override
    public void refreshValues(Object obj, Object key) {
        Preconditions.check(false);
    }

    @Override
    public void beforeAcquire() {

    }

    @Override
    public Object newObject(Object key) {
        DataCaches.FriendState tickOut = new DataCaches.FriendState();
        tickOut.uid = ((Long) key).longValue();
        return tickOut;
    }

}
