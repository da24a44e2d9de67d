/*
 * Runs one-shot background operations picked by an integer code in the start intent's extras.
 * onStartCommand reads the code under Local_Op_Key and either clears local message data itself or
 * hands the request to a module handler looked up through LogTags. It then stops the service.
 * Extra input for an operation, such as a guild id, travels under Local_Op_Key_Data.
 */
package com.duowan.gaga.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.MessageWindow;
import unnamed.Logger;
import unnamed.SettingsStore;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.ChatStateStore;
import unnamed.MessageWindow;

public class LocalService extends Service
{
  public static final String ACTION = "com.duowan.gaga.service.LocalService";

  /**
   * Operation codes that callers put under Local_Op_Key. Any other value falls to the default
   * branch and is only logged, including the 0 that a missing key yields.
   */
  public static final int Local_Op_ClearMsgDb = 1;
  public static final int Local_Op_AutoClearMsgDb = 2;
  public static final int Local_Op_CheckUpdate = 3;
  public static final int Local_Op_ClearGuildMsgDb = 4;
  public static final int Local_Op_checkInGuilds = 5;
  public static final int Local_Op_ReCreateDataBase = 6;
  public static final int Local_Op_getLocation = 7;
  public static final int Local_Op_RingMineAlarm = 8;
  public static final int Local_Op_RingDelayMineAlarm = 9;

  public static final String Local_Op_Key = "_local_op_key";
  public static final String Local_Op_Key_Data = "_local_op_key_data";
  /**
   * Message rows above which the daily clear empties the message tables.
   */
  public static final long AUTO_CLEAR_MESSAGE_LIMIT = 10000;

  @Override
  public IBinder onBind(Intent intent)
  {
    // Returning null means binding yields no interface, so work only arrives through
    // onStartCommand.
    return null;
  }

  @Override
  public boolean onUnbind(Intent intent)
  {
    Logger.info(this, "LocalService ::onUnbind");
    return false;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    Logger.info(this, "LocalService ::onStartCommand" + intent.toString());

    // A start intent without extras runs no operation but still reaches stopSelf below.
    Bundle bundle = intent.getExtras();
    if (bundle != null)
    {
      int op = bundle.getInt(Local_Op_Key);
      switch (op)
      {
        case Local_Op_ClearMsgDb:
          dealWithClearMsgDb(intent, true);
          break;

        case Local_Op_AutoClearMsgDb:
          // The daily clear runs only while the autoclear setting is on, and it is on by default.
          if(SettingsStore.getValue("gaga.setting.message.autoclear", true))
            dealWithClearMsgDb(intent, false);
          break;

        case Local_Op_CheckUpdate:
          LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).queryUpdate();
          break;

        case Local_Op_ClearGuildMsgDb:
          dealWithClearGuildMsgDb(intent);
          break;

        case Local_Op_checkInGuilds:
          LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onCheckInGroupsNeeded();
          break;

        case Local_Op_ReCreateDataBase:
          LogTags.datacenterTag.getHandlerAs(ModuleCallbacks.DatabaseHolder.class).resetDb();
          break;

        case Local_Op_getLocation:
          LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).requestLocation();
          break;

        case Local_Op_RingMineAlarm:
          LogTags.floatWindowTag.getHandlerAs(ModuleCallbacks.FloatWindowCallback.class).onAlarmTriggered();
          break;

        case Local_Op_RingDelayMineAlarm:
          LogTags.floatWindowTag.getHandlerAs(ModuleCallbacks.FloatWindowCallback.class).onAlarmDismissed();
          break;

        default :
          Logger.error(this, "we do not the local operator: %d", op);
          break;
      }
    }

    // Every command, handled or not, ends the service. START_NOT_STICKY keeps the system from
    // restarting it after it is killed, so each operation needs its own start intent.
    stopSelf();
    return START_NOT_STICKY;
  }

  /**
   * The manual clear (forceClear) always empties the message tables; the daily one does so only
   * once they hold more than AUTO_CLEAR_MESSAGE_LIMIT rows. Everything but messages is kept.
   */
  private int dealWithClearMsgDb(Intent intent, boolean forceClear)
  {
    JDb db = Ln.getLocalDb();
    // Example: with forceClear false and 12000 stored messages the tables are emptied; with 8000
    // they are kept.
    if (forceClear || db.countMessages() > AUTO_CLEAR_MESSAGE_LIMIT)
    {
      db.clearMessages();
    }
    return START_NOT_STICKY;
  }

  private int dealWithClearGuildMsgDb(Intent intent)
  {
    // getLong yields 0 when the guild id extra is absent.
    long guildId = intent.getExtras().getLong(Local_Op_Key_Data);
    Ln.getLocalDb().deleteGroupMessages(guildId);
    // After the stored rows are deleted, the guild's in-memory message window, if one exists, is
    // emptied too, so it stops holding messages the database no longer has.
    ConcurrentHashMap<Long, MessageWindow> gidMsgContainerMap = ModuleHolders.guildMsgHolder.getAs(ChatStateStore.class).gidMsgContainerMap;
    if (gidMsgContainerMap.containsKey(guildId))
    {
      MessageWindow session = gidMsgContainerMap.get(guildId);
      if (session != null)
      {
        // Observers of mList are notified only when something was removed, so an already empty
        // window causes no event.
        if (session.mList.size() > 0) {
          session.mList.clear();
          session.notifyKvoEvent("mList");
        }

      }
    }

    return START_NOT_STICKY;
  }

  @Override
  public void onCreate()
  {
  }

  @Override
  public void onDestroy()
  {
  }
}
