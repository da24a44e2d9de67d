/*
 * Same group lookup as the fixed-class loaders but for a class passed in: rows of that class are
 * read and each xid resolved with queryGroupInfo, one result per row.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$25
  implements Callable<List<JDb.JGroupInfo>>
{
  final JDb db;
  final int clazz;

  JDb$25(JDb db, int clazz)
  {
    this.db = db;
    this.clazz = clazz;
  }

  @Override
  public List<JDb.JGroupInfo> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    // clazz is fixed at construction, so one instance always reads the same class.
    List<JDb.JUserData> userDatas = this.db.queryClazz(this.clazz);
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
