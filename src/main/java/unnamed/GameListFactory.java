/*
 * Cache factory that creates an empty GameListData for a game id; the key must be a non-null Long,
 * because it is cast and unboxed into gameId.
 */
package unnamed;

final class GameListFactory extends ObjectCache.CacheFactory {
   @Override
   public Object newObject(Object key) {
      GameModuleData.GameListData listData = new GameModuleData.GameListData();
      listData.gameId = (Long) key;
      return listData;
   }
}
