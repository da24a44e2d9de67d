package unnamed;

/**
 * Creates UserGiftInfo objects keyed by a Long group id.
 */
final class UserGiftInfoFactory extends ObjectCache.CacheFactory {
   @Override
   public void refreshValues(Object source, Object target) {
      ((GiftData.UserGiftTotals) target).setValue("giftList", (GiftData.UserGiftTotals) source);
   }

   @Override
   public void beforeAcquire() {
   }

   @Override
   public Object newObject(Object key) {
      // refreshValues casts to UserGiftTotals, while newObject creates UserGiftInfo.
      GiftData.UserGiftInfo giftInfo = new GiftData.UserGiftInfo();
      giftInfo.groupId = (Long) key;
      return giftInfo;
   }
}
