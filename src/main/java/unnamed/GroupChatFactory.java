/*
 * Creates cache entries: the Long key becomes the new GroupChatKvo's gid.
 */
package unnamed;

final class GroupChatFactory extends ObjectCache.CacheFactory {
    GroupChatFactory() {
    }

    @Override
    public Object newObject(Object objkey) {
        GroupDataKvo.GroupChatKvo kvo = new GroupDataKvo.GroupChatKvo();
        kvo.gid = ((Long) objkey).longValue();
        return kvo;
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
