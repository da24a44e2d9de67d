/*
 * Creates cache entries: the Long key becomes the new GroupTopicCache's gid.
 */
package unnamed;

final class GroupTopicCacheFactory extends ObjectCache.CacheFactory {
    GroupTopicCacheFactory() {
    }

    @Override
    public Object newObject(Object objkey) {
        GroupDataKvo.GroupTopicCache cache = new GroupDataKvo.GroupTopicCache();
        cache.gid = ((Long) objkey).longValue();
        return cache;
    }

    @Override
    public void refreshValues(Object key, Object value) {
        // Passes constant false to Preconditions.check, so refreshing is not expected here.
        Preconditions.check(false);
    }

    @Override
    public void beforeAcquire() {
    }
}
