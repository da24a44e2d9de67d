/*
 * Reads user-data class 100022 back as LocalContact objects, taking name from ntext, id from nkey
 * and extra from the row's json data1.
 */
package com.duowan.gaga.module.datacenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.Preconditions;

class JDb$23
  implements Callable<List<Preconditions.LocalContact>>
{
  final JDb db;

  JDb$23(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<Preconditions.LocalContact> call()
    throws Exception
  {
    ArrayList list = new ArrayList();
    List<JDb.JUserData> userDatas = this.db.queryClazz(100022);
    Iterator iterator = userDatas.iterator();
    while (iterator.hasNext())
    {
      JDb.JUserData data = (JDb.JUserData)iterator.next();
      Preconditions.LocalContact contact = new Preconditions.LocalContact();
      contact.name = data.ntext;
      // The long nkey is narrowed to int, keeping its low 32 bits: 4294967297 becomes 1.
      contact.id = ((int)data.nkey);
      contact.extra = data.json.data1;
      list.add(contact);
    }
    return list;
  }
}
