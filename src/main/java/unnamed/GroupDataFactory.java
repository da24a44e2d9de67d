/*
 * Cache factory for GameGroupData that stores a Long key as groupId. Its beforeAcquire does
 * nothing, and its refreshValues passes false to Preconditions.check on every call.
 */
package unnamed;

final class GroupDataFactory extends ObjectCache.CacheFactory {
   @Override
   public void refreshValues(Object source, Object target) {
      Preconditions.check(false);
   }

   @Override
   public void beforeAcquire() {
   }

   @Override
   public Object newObject(Object key) {
      GameModuleData.GameGroupData groupData = new GameModuleData.GameGroupData();
      groupData.groupId = (Long) key;
      return groupData;
   }
}
