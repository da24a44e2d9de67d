/*
 * Reads every row of the UserGiftInfo table through a raw query on db.mRDb, largest obtainTime
 * first, filling a new JUserGiftInfo per row with fromCursor.
 */
package com.duowan.gaga.module.datacenter;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class JDb$30
  implements Callable<List<JDb.JUserGiftInfo>>
{
  final JDb db;

  JDb$30(JDb db)
  {
    this.db = db;
  }

  @Override
  public List<JDb.JUserGiftInfo> call()
    throws Exception
  {
    String query = "Select * From UserGiftInfo";
    query += " ORDER BY obtainTime DESC";
    Cursor cursor = this.db.mRDb.rawQuery(query, null);
    try
    {
      ArrayList list = new ArrayList();
      while ((cursor != null) && (cursor.moveToNext()))
      {
        JDb.JUserGiftInfo info = new JDb.JUserGiftInfo();
        this.db.fromCursor(info, cursor);
        list.add(info);
      }
      return list;
    }
    finally
    {
      // The finally block closes the cursor even when fromCursor throws.
      cursor.close();
    }
  }
}
