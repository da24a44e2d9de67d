/*
 * Factory for GiftBookState.cache: newObject builds a GiftBookState whose giid is the key, which
 * must be a Long or the cast throws; refreshValues passes false to Preconditions.check.
 */
package unnamed;

final class GiftBookStateFactory extends ObjectCache.CacheFactory {

    @Override
    public void refreshValues(Object obj, Object key) {
        Preconditions.check(false);
    }

    @Override
    public void beforeAcquire() {

    }

    @Override
    public Object newObject(Object key) {
        DataCaches.GiftBookState tickOut = new DataCaches.GiftBookState();
        tickOut.giid = ((Long) key).longValue();
        return tickOut;
    }

}
