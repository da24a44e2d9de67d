/*
 * Returns one page of group-data rows of class 20001 by delegating to the paged queryClazz
 * overload.
 */
package com.duowan.gaga.module.datacenter;

import java.util.List;
import java.util.concurrent.Callable;

class JDb$29
  implements Callable<List<JDb.JGroupData>>
{
  final JDb db;
  final int page;

  JDb$29(JDb db, int page)
  {
    this.db = db;
    this.page = page;
  }

  @Override
  public List<JDb.JGroupData> call()
    throws Exception
  {
    return this.db.queryClazz(20001, this.page);
  }
}
