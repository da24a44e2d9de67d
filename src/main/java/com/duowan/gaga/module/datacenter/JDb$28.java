/*
 * Replaces group-data rows of one class within one zid: it deletes them first, then saves each
 * JGroupData from the list, since saving first would lose the new rows.
 */
package com.duowan.gaga.module.datacenter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$28
  implements Callable<Void>
{
  final JDb db;
  final int clazz;
  final int zid;
  final List datas;

  JDb$28(JDb db, int clazz, int zid, List datas)
  {
    this.db = db;
    this.clazz = clazz;
    this.zid = zid;
    this.datas = datas;
  }

  @Override
  public Void call()
    throws Exception
  {
    this.db.deleteClazz(this.clazz, this.zid);
    Iterator iterator = this.datas.iterator();
    while (iterator.hasNext())
    {
      JDb.JGroupData data = (JDb.JGroupData)iterator.next();
      this.db.save(data);
    }
    return null;
  }
}
