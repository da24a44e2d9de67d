/*
 * Turns user-data class 100021 into PackageInfo objects, one per row, with only packageName set
 * from the row's ntext; all other fields stay at their defaults.
 */
package com.duowan.gaga.module.datacenter;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$22
  implements Callable<List<PackageInfo>>
{
  final JDb db;

  JDb$22(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<PackageInfo> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(100021);
    Iterator iterator = userDatas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      // Built directly here rather than fetched from the package manager.
      PackageInfo packageInfo = new PackageInfo();
      packageInfo.packageName = data.ntext;
      list.add(packageInfo);
    }
    return list;
  }
}
