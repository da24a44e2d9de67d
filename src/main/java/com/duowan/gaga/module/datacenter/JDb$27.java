/*
 * Loads the group list for user-data class 10011, resolving each row's xid with queryGroupInfo;
 * the result has one entry per row in query order.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$27
  implements Callable<List<JDb.JGroupInfo>>
{
  final JDb db;

  JDb$27(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<JDb.JGroupInfo> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(10011);
    Iterator iterator = userDatas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      JDb.JGroupInfo info = this.db.queryGroupInfo(data.xid);
      list.add(info);
    }
    return list;
  }
}
