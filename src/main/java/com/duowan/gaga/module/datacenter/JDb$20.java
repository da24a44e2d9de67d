/*
 * Loads the group list for user-data class 10001: each row's xid is looked up with queryGroupInfo
 * and the result appended, giving one entry per row in query order, or an empty list when there
 * are no rows.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$20
  implements Callable<List<JDb.JGroupInfo>>
{
  final JDb db;

  JDb$20(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<JDb.JGroupInfo> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(10001);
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
