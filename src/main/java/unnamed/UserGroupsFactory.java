/*
 * Creates cache entries: the Long key becomes the new UserGroupsKvo's uid and hidden starts false.
 */
package unnamed;

final class UserGroupsFactory extends ObjectCache.CacheFactory {
    UserGroupsFactory() {
    }

    @Override
    public Object newObject(Object objkey) {
        GroupDataKvo.UserGroupsKvo groups = new GroupDataKvo.UserGroupsKvo();
        groups.uid = ((Long) objkey).longValue();
        groups.hidden = false;
        return groups;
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
