/*
 * Cache factory for UserGiftTotals: newObject stores a Long key as userId, and refreshValues
 * copies only giftList from source to target through setValue, leaving the count, map and userId
 * as they are. beforeAcquire does nothing.
 */
package unnamed;

final class UserGiftTotalsFactory extends ObjectCache.CacheFactory {
   @Override
   public Object newObject(Object key) {
      GiftData.UserGiftTotals totals = new GiftData.UserGiftTotals();
      totals.userId = (Long) key;
      return totals;
   }

   @Override
   public void refreshValues(Object source, Object target) {
      ((GiftData.UserGiftTotals) target).setValue("giftList", ((GiftData.UserGiftTotals) source).giftList);
   }

   @Override
   public void beforeAcquire() {
   }
}
