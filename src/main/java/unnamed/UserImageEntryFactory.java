/*
 * Cache factory for UserImageEntry. newObject creates an entry for a Long uid key, and
 * refreshValues copies the image list from the first entry into the second through setValue.
 */
package unnamed;

final class UserImageEntryFactory extends ObjectCache.CacheFactory {

    @Override
    public void refreshValues(Object param1, Object param2) {
        UserProfile.UserImageEntry dst = (UserProfile.UserImageEntry) param2;
        UserProfile.UserImageEntry src = (UserProfile.UserImageEntry) param1;

        dst.setValue("imageList", src.imageList);
    }

    @Override
    public Object newObject(Object param) {
        UserProfile.UserImageEntry obj = new UserProfile.UserImageEntry();
        // The key must be a non-null Long; any other type throws ClassCastException.
        obj.uid = (Long) param;
        return obj;
    }

    @Override
    public void beforeAcquire() {
    }

}
