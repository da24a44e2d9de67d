/*
 * Collects gifts stored under user-data class 10012, resolving each row's xid with queryGiftInfo
 * and keeping query order, one entry per row; no rows gives an empty list.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$26
  implements Callable<List<JDb.JGiftInfo>>
{
  final JDb db;

  JDb$26(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<JDb.JGiftInfo> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(10012);
    Iterator iterator = userDatas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      JDb.JGiftInfo info = this.db.queryGiftInfo(data.xid);
      list.add(info);
    }
    return list;
  }
}
