/*
 * Builds local game entries from user-data class 10002: each row contributes a JGameInfoLocal
 * pairing the game found by its xid with the package name kept in its ntext.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$21
  implements Callable<List<JDb.JGameInfoLocal>>
{
  final JDb db;

  JDb$21(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<JDb.JGameInfoLocal> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(10002);
    Iterator iterator = userDatas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      // One new object is made per row, and the list order follows queryClazz.
      JDb.JGameInfoLocal local = new JDb.JGameInfoLocal();
      local.game = this.db.queryGameInfo(data.xid);
      local.localPackage = data.ntext;
      list.add(local);
    }
    return list;
  }
}
