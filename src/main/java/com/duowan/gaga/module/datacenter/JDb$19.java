/*
 * Runnable that carries a class and a list, and on run passes a JDb$19$1 replacement step to
 * db.callTransaction.
 */
package com.duowan.gaga.module.datacenter;

import java.util.List;

class JDb$19 implements Runnable
{
  final JDb db;
  final int clazz;
  final List datas;

  JDb$19(JDb db, int clazz, List datas)
  {
    this.db = db;
    this.clazz = clazz;
    this.datas = datas;
  }

  @Override
  public void run()
  {
    this.db.callTransaction(new JDb$19$1(this));
  }
}
