/*
 * Cache factory for UserGiftInfo: newObject stores a Long key as groupId, refreshValues copies the
 * source's guildGiftList onto the target through setValue, and beforeAcquire does nothing.
 */
package unnamed;

final class UserGiftInfoFactory extends ObjectCache.CacheFactory {
   @Override
   public void refreshValues(Object source, Object target) {
      ((GiftData.UserGiftInfo) target).setValue("guildGiftList", ((GiftData.UserGiftInfo) source).guildGiftList);
   }

   @Override
   public void beforeAcquire() {
   }

   @Override
   public Object newObject(Object key) {
      GiftData.UserGiftInfo giftInfo = new GiftData.UserGiftInfo();
      giftInfo.groupId = (Long) key;
      return giftInfo;
   }
}
