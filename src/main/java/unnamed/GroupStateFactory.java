/*
 * Factory for GroupState.cache: newObject builds a GroupState whose gid is the key, which must be
 * a Long or the cast throws; refreshValues passes false to Preconditions.check.
 */
package unnamed;

final class GroupStateFactory extends ObjectCache.CacheFactory {

    @Override
    public void refreshValues(Object obj, Object key) {
        Preconditions.check(false);
    }

    @Override
    public void beforeAcquire() {

    }

    @Override
    public Object newObject(Object key) {
        DataCaches.GroupState tickOut = new DataCaches.GroupState();
        tickOut.gid = ((Long) key).longValue();
        return tickOut;
    }
}
