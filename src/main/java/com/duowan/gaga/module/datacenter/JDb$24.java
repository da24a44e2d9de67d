/*
 * Collects games stored under user-data class 100023 by looking up each row's xid with
 * queryGameInfo, returning the results in query order, one per row, or an empty list when none
 * match.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$24
  implements Callable<List<JDb.JGameInfo>>
{
  final JDb db;

  JDb$24(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<JDb.JGameInfo> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(100023);
    Iterator iterator = userDatas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      JDb.JGameInfo gameInfo = this.db.queryGameInfo(data.xid);
      list.add(gameInfo);
    }
    return list;
  }
}
