/*
 * Cache factory for GuildGiftUserInfo, keyed by the concatenated guild-and-gift string.
 * refreshValues replaces the target's guildGiftUserList with the source's through setValue, and
 * beforeAcquire does nothing.
 */
package unnamed;

final class GuildGiftUserInfoFactory extends ObjectCache.CacheFactory {
   @Override
   public Object newObject(Object key) {
      GiftData.GuildGiftUserInfo userInfo = new GiftData.GuildGiftUserInfo();
      userInfo.guildAndGiftId = (String) key;
      return userInfo;
   }

   @Override
   public void refreshValues(Object source, Object target) {
      ((GiftData.GuildGiftUserInfo) target).setValue("guildGiftUserList", ((GiftData.GuildGiftUserInfo) source).guildGiftUserList);
   }

   @Override
   public void beforeAcquire() {
   }
}
