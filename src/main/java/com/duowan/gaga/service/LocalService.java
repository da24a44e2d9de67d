package com.duowan.gaga.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.GroupMsgStore;
import unnamed.GroupSession;
import unnamed.AppServices;
import unnamed.DataContracts;
import unnamed.Logger;
import unnamed.ServiceLocator;
import unnamed.AppSettings;

/**
 * Started service that runs one operation per start command, chosen by the int stored under
 * Local_Op_Key, then stops itself.
 */
public class LocalService extends Service
{
  public static final String ACTION = "com.duowan.gaga.service.LocalService";

  public static final int Local_Op_ClearMsgDb = 1;
  public static final int Local_Op_AutoClearMsgDb = 2;
  public static final int Local_Op_CheckUpdate = 3;
  public static final int Local_Op_ClearGuildMsgDb = 4;
  public static final int Local_Op_checkInGuilds = 5;
  public static final int Local_Op_ReCreateDataBase = 6;
  public static final int Local_Op_getLocation = 7;
  public static final int Local_Op_RingMineAlarm = 8;
  public static final int Local_Op_RingDelayMineAlarm = 9;

  /**
   * Extras key for the operation code; a missing key reads as 0, which matches no case and is
   * logged as unknown.
   */
  public static final String Local_Op_Key = "_local_op_key";
  /**
   * Extras key for the operation's argument, read as a long guild id for Local_Op_ClearGuildMsgDb.
   */
  public static final String Local_Op_Key_Data = "_local_op_key_data";

  @Override
  public IBinder onBind(Intent intent)
  {
    // Not bindable: callers must use startService with an operation in the extras.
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

    Bundle bundle = intent.getExtras();
    // An intent with no extras runs no operation, but the service still stops below.
    if (bundle != null)
    {
      int op = bundle.getInt(Local_Op_Key);
      switch (op)
      {
        case Local_Op_ClearMsgDb:
          dealWithClearMsgDb(intent, true);
          break;

        case Local_Op_AutoClearMsgDb:
          // The automatic clear runs only when the autoclear setting is on, which defaults to true
          // when unset; it passes forceClear false, unlike the manual clear.
          if(AppSettings.get("gaga.setting.message.autoclear", true))
            dealWithClearMsgDb(intent, false);
          break;

        case Local_Op_CheckUpdate:
          ServiceLocator.UpdateService.getApi(DataContracts.UpdateApi.class).checkUpdate();
          break;

        case Local_Op_ClearGuildMsgDb:
          dealWithClearGuildMsgDb(intent);
          break;

        case Local_Op_checkInGuilds:
          ServiceLocator.TopicService.getApi(DataContracts.TopicListApi.class).checkInGuilds();
          break;

        case Local_Op_ReCreateDataBase:
          ServiceLocator.DataCenterService.getApi(DataContracts.DatabaseApi.class).recreateDatabase();
          break;

        case Local_Op_getLocation:
          ServiceLocator.LotteryService.getApi(DataContracts.UserInfoApi.class).requestLocation();
          break;

        case Local_Op_RingMineAlarm:
          ServiceLocator.RingService.getApi(DataContracts.RingAlarmApi.class).ringMineAlarm();
          break;

        case Local_Op_RingDelayMineAlarm:
          ServiceLocator.RingService.getApi(DataContracts.RingAlarmApi.class).ringDelayMineAlarm();
          break;

        default :
          Logger.error(this, "we do not the local operator: %d", op);
          break;
      }
    }

    // Stops after the one synchronous operation, and START_NOT_STICKY keeps the system from
    // restarting it with a null intent, which the toString call above would not survive.
    stopSelf();
    return START_NOT_STICKY;
  }

  private int dealWithClearMsgDb(Intent intent, boolean forceClear)
  {
    return START_NOT_STICKY;
  }

  private int dealWithClearGuildMsgDb(Intent intent)
  {
    // Guild id 0 is read when the extra is absent.
    long guildId = intent.getExtras().getLong(Local_Op_Key_Data);
    ConcurrentHashMap<Long, GroupSession> gidMsgContainerMap = AppServices.ModuleHolder.getModule(GroupMsgStore.class).gidMsgContainerMap;
    // containsKey plus the null check guard against the entry being removed between the two reads
    // of the concurrent map.
    if (gidMsgContainerMap.containsKey(guildId))
    {
      GroupSession session = gidMsgContainerMap.get(guildId);
      if (session != null)
      {
        if (session.getCount() > 0) {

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
