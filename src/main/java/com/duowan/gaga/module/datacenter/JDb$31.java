/*
 * Replaces the download records of one class: deleteDownloadClazz clears them, then each non-null
 * DownloadInfo in the list is saved with the class written into its errorCode.
 */
package com.duowan.gaga.module.datacenter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.DownloadInfo;

class JDb$31
  implements Callable<Void>
{
  final JDb db;
  final int clazz;
  final List infos;

  JDb$31(JDb db, int clazz, List infos)
  {
    this.db = db;
    this.clazz = clazz;
    this.infos = infos;
  }

  @Override
  public Void call()
    throws Exception
  {
    this.db.deleteDownloadClazz(this.clazz);
    Iterator iterator = this.infos.iterator();
    while (iterator.hasNext())
    {
      DownloadInfo downloadInfo = (DownloadInfo)iterator.next();
      if (downloadInfo != null)
      {
        // This overwrites whatever errorCode the item held before it is saved.
        downloadInfo.errorCode = this.clazz;
        this.db.save(downloadInfo);
      }
    }
    return null;
  }
}
