/*
 * Deletes all user-data rows of the task's class and then saves each JUserData in its list; the
 * delete must come first or it would remove the new rows, and an empty list just clears the class.
 */
package com.duowan.gaga.module.datacenter;

import java.util.Iterator;
import java.util.concurrent.Callable;

class JDb$19$1
  implements Callable<Void>
{
  final JDb$19 task;

  JDb$19$1(JDb$19 task)
  {
    this.task = task;
  }

  @Override
  public Void call()
    throws Exception
  {
    this.task.db.deleteClazz(this.task.clazz);
    Iterator iterator = this.task.datas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      this.task.db.save(data);
    }
    return null;
  }
}
