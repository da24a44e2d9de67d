/*
 * GameModule is the game-discovery module behind ModuleCallbacks.GameCallbacks. It sends protobuf
 * requests through RequestManager for game lists, gifts, bookings, searches, groups and ads, and
 * merges the @ProtoHandler responses into paged lists held by GameModuleData and per-game or
 * per-user cache entries. It keeps an in-memory index of the user's local games, rebuilt from the
 * local database on E_DataCenter_UserDBChanged and patched by server report results. A repeating
 * alarm starts GameRunningService every 3000 ms, and each run posts the foreground activity. The
 * main-thread handler for that event matches the package name against the local index to track the
 * running game and show or hide the float window.
 */
package com.duowan.gaga.module.game;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.AlarmManagerRequestCode;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.floatwindow.FloatWindowController;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protocol.AdInPage;
import protocol.AdListReq;
import protocol.GameGiftBookReq;
import protocol.GameGiftListReq;
import protocol.GameGiftListRes;
import protocol.GameInfo;
import protocol.GameListReportRes;
import protocol.GameSearchReq;
import protocol.GameSearchRes;
import protocol.GameSortBy;
import protocol.GiftInfo;
import protocol.GroupGiftNumStatReq;
import protocol.GroupInfo;
import protocol.GroupPropType;
import protocol.GroupSearchReq;
import protocol.GroupSearchRes;
import protocol.GroupSortBy;
import protocol.PType;
import protocol.SPConfig;
import protocol.SPGame;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.UserGameBookCancelReq;
import protocol.UserGameListReq;
import protocol.UserGameListRes;
import protocol.UserGameRunReportReq;

import unnamed.AdListCallback;
import unnamed.AlarmHelper;
import unnamed.ApkSearchCallback;
import unnamed.BaseModule;
import unnamed.DataCaches;
import unnamed.DownloadUtils;
import unnamed.EventCenter;
import unnamed.ForwardingCallback;
import unnamed.GameBookCallback;
import unnamed.GameGiftNumCallback;
import unnamed.GameInfoListCallable;
import unnamed.GameListReporter;
import unnamed.GameListSetTask;
import unnamed.GameLoadTask;
import unnamed.GameModuleData;
import unnamed.GameSearchCallback;
import unnamed.HotGameCallback;
import unnamed.HotGameSearchTask;
import unnamed.InstalledAppQuery;
import unnamed.KvoPagedList;
import unnamed.LogHelper;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.ObjectCache;
import unnamed.Preconditions;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.TimedModule;
import unnamed.ProtoHandler;

/**
 * App发现Module，即游戏的Module
 */
public class GameModule extends BaseModule implements ModuleCallbacks.GameCallbacks{

    /**
     * Local games keyed by game id; isLocalGame and runGame read it, and server reports add or
     * remove entries by id.
     */
    private ConcurrentHashMap<Long, JDb.JGameInfoLocal> localGamesById = new ConcurrentHashMap<>();
    /**
     * The same local games keyed by installed package name, so the foreground package from
     * postTopActivity maps straight to a game.
     */
    private ConcurrentHashMap<String, JDb.JGameInfoLocal> localGamesByPackage = new ConcurrentHashMap<>();
    /**
     * List form of the same entries, saved in full by onSyncReportGameList; the writes shown here
     * hold the localPackages lock.
     */
    private ArrayList<JDb.JGameInfoLocal> localGames = new ArrayList<>();
    /**
     * Unchanged package scans in a row; GameListReporter counts them through the accessors below.
     */
    private int sequence = 0;
    /**
     * Installed-package snapshot; its monitor also serves as the lock for localGames and the
     * report merge.
     */
    private GameModuleData.InstalledPackages localPackages = new GameModuleData.InstalledPackages();
    /**
     * Paged lists (hot, recommended, search, all games, to-be-downloaded) that the UI observes;
     * attached to the module holder in the constructor.
     */
    private GameModuleData gameStore = new GameModuleData();

    /**
     * Reads installed packages from the application; requestLocalGames uses it on the caller's
     * thread.
     */
    private InstalledAppQuery packageScanner;

    // Accessors used by the task and callback classes.
    public static GameModuleData getGameStore(GameModule module) { return module.gameStore; }
    /**
     * Static accessors give the helper task and callback classes access to private state without
     * widening the fields.
     */
    public static GameModuleData.InstalledPackages getLocalPackages(GameModule module) { return module.localPackages; }
    public static InstalledAppQuery getPackageScanner(GameModule module) { return module.packageScanner; }
    public static int getSequence(GameModule module) { return module.sequence; }
    public static void setSequence(GameModule module, int sequence) { module.sequence = sequence; }
    /**
     * Post-increment: returns the count before the bump, so a caller at 2 gets 2 and the field
     * becomes 3.
     */
    public static int nextSequence(GameModule module) { return module.sequence++; }

    public GameModule() {
        ModuleHolders.gameHolder.attach(this, gameStore);
        packageScanner = new InstalledAppQuery(BaseModule.application);
        LogHelper.logDebug(this);
        Response.register(this);
    }

    /**
     * After every module is created, starts foreground polling only when the float-window setting
     * is on, which defaults to true.
     */
    @FwEventAnnotation(event = "E_AllModuleCreated")
    public void onLocalInited(EventCenter.EventArgs e) {
        Boolean showWindow = SettingsStore.getValue("Key_Setting_ShowFloatWindow", true);
        if (showWindow) {
            startRunningService();
        }
    }

    /**
     * Started by the repeating alarm; each start does one foreground check, so the 3000 ms alarm
     * period sets the polling rate.
     */
    public static class GameRunningService extends Service
    {
        @Override
        public IBinder onBind(Intent intent)
        {
            // Returning null means clients cannot bind; the service works only through start
            // commands.
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            // Publishes the current top activity on each alarm tick before returning the default
            // start mode.
            postTopActivity();
            return super.onStartCommand(intent, flags, startId);
        }
    }

    /**
     * Last game matched to the foreground package, or null; written only by
     * onLocalServiceRunningTopProcess, so changes are seen only on its transitions.
     */
    private JDb.JGameInfo runningGame;

    /**
     * 当前的匹配成功的游戏，在每次检测到切换了前台activity以后逐个匹配游戏列表
     * @see #onLocalServiceRunningTopProcess(EventCenter.EventArgs)
     */
    @Override
    public JDb.JGameInfo getRunningGame() {return runningGame;}

    @Override
    public void startRunningService() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Repeating alarm that first fires now and then every 3000 ms, each time starting
        // GameRunningService under a fixed action string and request code.
        AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, calendar.getTimeInMillis(), 3000l, GameRunningService.class, "com.duowan.gaga.module.game.GameModule.GameRunningService", new Bundle(), AlarmManagerRequestCode.GameRunningServiceRequestCode.getCode());
    }

    @Override
    public void stopRunningService() {
        // Cancels with the same service class, action string and request code used to schedule,
        // and also hides the float window, since polling has stopped.
        AlarmHelper.cancelAlarm(BaseModule.application, GameRunningService.class, "com.duowan.gaga.module.game.GameModule.GameRunningService", new Bundle(), AlarmManagerRequestCode.GameRunningServiceRequestCode.getCode());
        FloatWindowController.stop();
    }

    /**
     * Reads the most recent running task and posts its package name, class name and component as
     * the E_LocalService_RunningTopProcess event.
     */
    public static void postTopActivity() {
        ActivityManager aActivityManager = (ActivityManager) BaseModule.application.getSystemService("activity");
        // getRunningTasks(1) returns at most one task, the most recent; index 0 is the foreground
        // one.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = aActivityManager.getRunningTasks(1).get(0);
        ComponentName cn = foregroundTaskInfo.topActivity;
        TimedModule.sendEvent("E_LocalService_RunningTopProcess", cn.getPackageName(), cn.getClassName(), cn);
    }

    /**
     * Gives one immediate foreground check when the app goes to the background, so the float
     * window can react without waiting for the next alarm.
     */
    @FwEventAnnotation(event = "E_App_EnterBackground")
    public void onEnterBackground(EventCenter.EventArgs arg) {
        Boolean showWindow = SettingsStore.getValue("Key_Setting_ShowFloatWindow", true);
        if (showWindow) {
            postTopActivity();
        }
    }

    @FwEventAnnotation(event = "E_App_EnterForeground")
    public void onEnterForeground(EventCenter.EventArgs arg) {
    }

    /**
     * Runs on the main thread, so runningGame and the float window are changed from one thread
     * only.
     */
    @FwEventAnnotation(event = "E_LocalService_RunningTopProcess", mainThread = true)
    public void onLocalServiceRunningTopProcess(EventCenter.EventArgs args) {
        // The first String argument is the package name that postTopActivity posted first.
        String packageName = args.getArg(String.class);
        // Only games in the local index match; a foreground app missing from localGamesByPackage
        // counts as no game.
        JDb.JGameInfoLocal local = localGamesByPackage.get(packageName);
        JDb.JGameInfo gameInfo = local != null ? local.game : null;
        // Events fire only on a change. Payload is (new game, previous game): starting A gives (A,
        // null), leaving A gives (null, A), and switching A to B gives (B, A).
        if (runningGame != gameInfo) {
            if (gameInfo != null && runningGame == null) {
                postEvent("E_Game_StartGame", gameInfo, null);
                runningGame = gameInfo;
            } else if (gameInfo == null && runningGame != null) {
                postEvent("E_Game_StartGame", null, runningGame);
                runningGame = null;
            } else if (gameInfo != null && runningGame != null) {
                postEvent("E_Game_StartGame", gameInfo, runningGame);
                runningGame = gameInfo;
            }

            // The float window is shown while a game is in front and the setting allows it;
            // otherwise it is stopped.
            if (gameInfo != null) {
                Boolean showWindow = SettingsStore.getValue("Key_Setting_ShowFloatWindow", true);
                if (showWindow) {
                    FloatWindowController.start();
                } else {
                    FloatWindowController.stop();
                }
            } else {
                FloatWindowController.stop();
            }
        }
    }

    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDbChange(EventCenter.EventArgs args) {
        // Both maps are cleared before the rebuild, so games removed from the database do not
        // linger. The localGames list field is refilled from the same rows as the maps.
        localGamesById.clear();
        localGamesByPackage.clear();
        // Rows are read once; the same list feeds the field copy and both maps, so all three views
        // stay in step.
        List<JDb.JGameInfoLocal> localGames = Ln.getLocalDb().queryListGame();
        synchronized (this.localPackages) {
            this.localGames.clear();
            this.localGames.addAll(localGames);
        }
        List<JDb.JGameInfo> gameInfos = new ArrayList<>();
        for (JDb.JGameInfoLocal localGame : localGames) {
            localGamesById.put(localGame.game.gameid, localGame);
            localGamesByPackage.put(localGame.localPackage, localGame);
            gameInfos.add(localGame.game);
        }
        // The game list is handed to a task on the main thread, which UI-observed lists need.
        Ln.runOnMainThread(new GameListSetTask(this, gameInfos));

        List<PackageInfo> localPackages = Ln.getLocalDb().queryListLocalPackage();
        synchronized (this.localPackages) {
            // An empty package list from the database leaves the in-memory snapshot as it is
            // instead of wiping it.
            if (localPackages.size() > 0) {
                this.localPackages.updatePackages(localPackages);
                this.localPackages.commitPending();
            }
        }


        List<JDb.JGameInfo> hotGames = Ln.getLocalDb().queryListHotGame();
        // Replaces the hot-game list from its first index with the stored hot games.
        gameStore.hotGames.update(0, hotGames);
    }

    @FwEventAnnotation(event = "E_LoginSuccessful")
    public void onLoginSuccessful(EventCenter.EventArgs args) {
        // Loads local games in the background only when the logged-in user's list is still empty;
        // for the user's own uid, getUserGameData sends no online request.
        if (getUserGameData(Ln.getLoginUid()).games.size() == 0) {
            Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new GameLoadTask(this));
        }
    }

    @Override
    public boolean isLocalGame(JDb.JGameInfo gameInfo) {
        // Membership is decided by game id alone, through the id-keyed map.
        return localGamesById.get(gameInfo.gameid) != null;
    }

    @Override
    public JDb.JGameInfo getGameInfo(long gameId) {
        // Delegates with fetchOnline false; the game row comes from the local database.
        return loadGameInfo(gameId, false);
    }

    public JDb.JGameInfo loadGameInfo(long gameId, boolean fetchOnline) {
        return JDb.JGameInfo.gameInfo(Ln.getLocalDb(), gameId);
    }

    @Override
    public void requestLocalGames(RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // Installed packages are scanned on the calling thread, and then GameListReporter reports
        // them on the startup thread and answers the callback.
        List<PackageInfo> packs = packageScanner.getInstalledPackages();
        Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new GameListReporter(this, packs, callback));
    }

    @Override
    public void requestUserGames(long uid, RequestManager.RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // Request carries only the uid; the result arrives in onSyncGameListResult and replaces
        // that user's game list.
        UserGameListReq builder = UserGameListReq.newBuilder()
                .uid(uid)
                .build();
        requestUserGameList(builder, callback);
    }

    @Override
    public void requestUserGameGifts(long gameId, RequestManager.RequestCallback callback) {
        // Asks for the next page: the index is the number of gifts already loaded, so with 15
        // loaded it fetches 15 more from index 15.
        requestGameGifts(gameId, getGroupData(gameId).gameGifts.count(), 15, callback);
    }

    @Override
    public void requestGameGiftPage(long gameId, RequestManager.RequestCallback callback) {
        // Fetches the first page of 10 gifts from index 0.
        requestGameGifts(gameId, 0, 10, callback);
    }

    /**
     * 取消预约游戏礼包
     */
    @Override
    public void cancelUserGameBook(long gameId, RequestManager.RequestCallback callback) {
        // The game id is narrowed to int for the request field.
        UserGameBookCancelReq req = UserGameBookCancelReq.newBuilder().gameId((int) gameId).build();
        RequestManager.create()
                .setBody(Ln.newBodyBuilder().userGameBookCancelReq(req).build())
                .setType(PType.PUser)
                .setRequestCode(SPUser.PUserGameBookCancelReq).setResponseCode(SPUser.PUserGameBookCancelRes)
                .setCallback(callback)
                .setTimeout(15000L)
                .send();
    }

    /**
     * 请求游戏礼包列表
     */
    private void requestGameGifts(long gameId, int index, int count, RequestManager.RequestCallback callback) {
        GameGiftListReq builder = GameGiftListReq.newBuilder()
                .gameId((int) gameId)
                .index(index)
                .fetchs(count)
                .build();

        // ForwardingCallback wraps the caller's callback; the list data itself is stored by
        // onGameGiftListRes.
        RequestManager.create()
                .setBody(Ln.newBodyBuilder().gameGiftListReq(builder).build())
                .setType(PType.PGame)
                .setRequestCode(SPGame.PGameGiftListReq).setResponseCode(SPGame.PGameGiftListRes)
                .setTimeout(15000L)
                .setCallback(new ForwardingCallback(this, callback))
                .send();
    }


    /**
     * 游戏礼包list
     */
    @ProtoHandler(type = 17, subType = 2, mainThread = false)
    public void onGameGiftListRes(Response response){
        GameGiftListRes data = response.getBody().gameGiftListRes;
        // On success, an empty page records the booking label; otherwise the page is merged into
        // the game's gift list.
        if (response.getBody().result.success) {
            int index = data.index;
            int total = data.total;
            long gameId = data.gameId;
            List<GiftInfo> giftInfos = Wire.get(data.gifts, GameGiftListRes.DEFAULT_GIFTS);
            GameModuleData.GameGroupData groupData = getGroupData(gameId);
            if (giftInfos.isEmpty()) {
                // Label is the book or booked text followed by the count, e.g. 12 booked becomes
                // label(12 + people text).
                String label = application.getString(R.string.book);
                if (data.booked) label = application.getString(R.string.book_already);
                DataCaches.GiftBookState.setBooked(gameId, label + "(" + data.bookedNum + application.getString(R.string.number_of_people) + ")");
            } else {
                ArrayList<JDb.JGiftInfo> gifts = new ArrayList<>();
                for (GiftInfo t : giftInfos) {
                    gifts.add(JDb.JGiftInfo.giftInfo(t));
                }
                // The page is written at the requested index with the server total, so the paged
                // list knows whether more remain.
                groupData.gameGifts.updateWithTotal(index, gifts, total);
            }
        } else {
            Logger.error(this, "GameGiftListReq return fail ");
        }

    }

    /**
     * 获取游戏列表
     */
    @Override
    public GameModuleData.GameListData getUserGameData(long uid) {
        return getUserGameData(uid, false);
    }


    @Override
    public GameModuleData.GameListData getUserGameData(long uid, boolean fetchOnline) {
        // acquire creates the cache entry if absent; result.created tells whether this call made
        // it.
        ObjectCache.CacheResult result = GameModuleData.GameListData.kvoClass.acquire((uid), true);
        // Goes online when the entry is new or a fetch is forced, the client is logged in, and the
        // uid is someone else's; the user's own list is filled by the local report path.
        if ((result.created || fetchOnline) && Ln.isLoggedOnline() && uid != Ln.getLoginUid()) {
            requestUserGames(uid, RequestManager.NO_OP_CALLBACK);
        }
        return result.getAs(GameModuleData.GameListData.class);
    }

    /**
     * 请求加载群组,加载第一页，即开始的10条数据
     */
    @Override
    public void requestGroups(long gameId, String tag, RequestManager.RequestCallback callback) {
        // First page of 10 groups from index 0.
        requestGroups(gameId, tag, 0, 10, callback);
    }


    @Override
    public void loadMoreGroups(long gameId, String tag, RequestManager.RequestCallback callback) {
        // Next page starts at the count already held for that tag, e.g. 20 loaded gives index 20.
        int count = getGroupList(gameId, tag).count();
        requestGroups(gameId, tag, count, 10, callback);
    }

    /**
     * 获取群组列表
     */
    @Override
    public GameModuleData.GameGroupData getGroupData(long gameId) {
        // On first creation of a game's group data while logged in, the first pages of both group
        // lists are requested.
        ObjectCache.CacheResult result = GameModuleData.GameGroupData.kvoClass.acquire((gameId), true);
        if (result.created && Ln.isLoggedOnline()) {
            requestGroups(gameId, "recommendGroups", RequestManager.NO_OP_CALLBACK);
            requestGroups(gameId, "rankingGroups", RequestManager.NO_OP_CALLBACK);
        }
        return result.getAs(GameModuleData.GameGroupData.class);
    }

    /**
     * 游戏预约
     *
     * @param gameInfo 待预约的游戏
     * @param callback 返回回调
     */
    @Override
    public void bookGame(JDb.JGameInfo gameInfo, RequestManager.RequestCallback callback) {
        // Booking uses the gift-book request; GameBookCallback gets the game and the caller's
        // callback to handle the reply.
        GameGiftBookReq gameBookReq = GameGiftBookReq.newBuilder().gameId((int) gameInfo.gameid).build();
        RequestManager.create()
                .setBody(Ln.newBodyBuilder()
                        .gameGiftBookReq(gameBookReq).build())
                .setTimeout(15000L)
                .setRequestCode(SPGame.PGameGiftBookReq)
                .setResponseCode(SPGame.PGameGiftBookRes)
                .setType(PType.PGame)
                .setCallback(new GameBookCallback(this, gameInfo, callback))
                .send();
    }

    /**
     * 启动游戏
     *
     * @param gameInfo 待启动的游戏
     */
    @Override
    public boolean runGame(JDb.JGameInfo gameInfo) {
        boolean launch = false;
        // Only games in the local index can be launched; others return false.
        JDb.JGameInfoLocal local = localGamesById.get(gameInfo.gameid);
        if (local == null)
            return launch;
        String pneName = local.localPackage;
        if (pneName == null) {
            Logger.error(this, "start a no installed game" + gameInfo.packagename);
            return launch;
        }
        // A run report is sent only after a successful launch, with no-op handling of the reply.
        launch = Preconditions.launchPackage(application, pneName);
        if (launch) {
            UserGameRunReportReq builder = UserGameRunReportReq.newBuilder().gameid((int) gameInfo.gameid)
                    .build();
            RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserGameRunReportReq)
                    .setResponseCode(SPUser.PUserGameRunReportRes)
                    .setBody(Ln.newBodyBuilder().userGameRunReportReq(builder).build())
                    .setTimeout(15000L)
                    .setCallback(RequestManager.NO_OP_CALLBACK).send();
        }
        return launch;
    }

    /**
     * 下载游戏
     */
    @Override
    public boolean downloadGame(JDb.JGameInfo game) {
        DownloadUtils.downloadGame(game);
        // The download is started through DownloadUtils and the method returns true in every case.
        return true;
    }

    /**
     * 根据gameIds获取game
     */
    @Override
    public void requestGamesByIds(List<Integer> gameIds) {

        // Null or empty id lists send no request.
        if (gameIds == null || gameIds.size() == 0) return;

        // Asks from index 0 for as many results as there are ids, so all requested games come back
        // in one page.
        GameSearchReq.Builder builder = GameSearchReq.newBuilder()
                .index(0)
                .fetchs(gameIds.size())
                .gameids(gameIds);
        RequestManager.create()
                .setType(PType.PUser)
                .setRequestCode(SPUser.PGameSearchReq)
                .setResponseCode(SPUser.PGameSearchRes)
                .setBody(Ln.newBodyBuilder()
                        .gameSearchReq(builder.build()).build())
                .setTimeout(15000L)
                .setCallback(new ApkSearchCallback(this))
                .send();
    }

    /**
     * 添加到下载列表
     */
    @Override
    public void addToBeDownloaded(JDb.JGameInfo game) {
        // Games that are null or have a blank apk url are not queued.
        if (game == null || StringUtils.isBlank(game.apkurl)) {
            return;
        }
        gameStore.toBeDownloadedGamesArray.add(game);
    }

    /**
     * 从下载列表中移除
     */
    @Override
    public void removeFromBeDownloaded(JDb.JGameInfo game){
        if (game == null) {
            return;
        }
        // A null game is ignored; otherwise it is removed from the observed to-be-downloaded list.
        gameStore.toBeDownloadedGamesArray.remove(game);
    }

    /**
     * 搜索游戏
     */
    @Override
    public void searchGames(String keyword, final RequestManager.RequestCallback callback) {
        // First page of 10 results from index 0.
        searchGames(keyword, 0, 10, callback);
    }

    @Override
    public void loadMoreSearchGames(String keyword, RequestManager.RequestCallback callback) {
        // The next index is the count of searchGames, which holds games and gifts together, since
        // handleSearchResult stores both.
        int count = gameStore.searchGames.count();
        searchGames(keyword, count, 10, callback);
    }

    @Override
    public void requestRecommendGames(int index, int count, RequestManager.RequestCallback callback) {
        // Recommended games sorted by heat; the caller's callback is used as given.
        GameSearchReq.Builder gameListBuilder = GameSearchReq.newBuilder()
                .sortby(GameSortBy.GameSortByHot)
                .recommend(true)
                .fetchs(count)
                .index(index);
        RequestManager.create()
                .setType(PType.PUser)
                .setRequestCode(SPUser.PGameSearchReq)
                .setResponseCode(SPUser.PGameSearchRes)
                .setBody(Ln.newBodyBuilder()
                        .gameSearchReq(gameListBuilder.build()).build())
                .setTimeout(15000L)
                .setCallback(callback)
                .send();
    }

    @ProtoHandler(type = 2, subType = 61, mainThread = false)
    public void onSyncRecommendGameResult(Response response) {
        // Games are converted inside one database transaction and merged at the response index
        // with the server total.
        int index = response.body.gameSearchRes.index;
        ArrayList<JDb.JGameInfo> list = Ln.getLocalDb().callTransaction(new GameInfoListCallable(this, response));
        gameStore.recommendGames.updateWithTotal(index, list, response.body.gameSearchRes.totalresults);
    }

    /**
     * Drops the hot game pages, so the next request starts the list again from its first page.
     */
    @Override
    public void reset() {
        // Writing an empty list at index 0 leaves no hot-game pages behind.
        gameStore.hotGames.update(0, new ArrayList<JDb.JGameInfo>());
    }

    @Override
    public void loadMoreHotGames(final RequestManager.RequestCallback callback) {
        // Next hot page begins after the games already loaded, 10 at a time.
        int count = gameStore.hotGames.count();
        requestPopularGames(count, 10, callback);
    }

    @Override
    public void requestPopularGames(int index, int count, RequestManager.RequestCallback callback) {
        // Popular games are recommended ones sorted by user count; HotGameCallback receives the
        // reply.
        GameSearchReq.Builder gameListBuilder = GameSearchReq.newBuilder()
                .sortby(GameSortBy.GameSortByUserCount)
                .fetchs(count)
                .recommend(true)
                .index(index);
        RequestManager.create()
                .setType(PType.PUser)
                .setRequestCode(SPUser.PGameSearchReq)
                .setResponseCode(SPUser.PGameSearchRes)
                .setBody(Ln.newBodyBuilder()
                        .gameSearchReq(gameListBuilder.build()).build())
                .setTimeout(15000L)
                .setCallback(new HotGameCallback(this, callback))
                .send();
    }

    public void onSyncHotGameResult(Response response) {
        // Processing is handed to a HotGameSearchTask posted through JDb, not done on the calling
        // thread.
        JDb.post(new HotGameSearchTask(this, response));
    }

    /**** implements in Game**/

    public void requestUserGameList(UserGameListReq req, RequestManager.RequestCallback callback) {
        // The request code and body are set at creation; type, response code, 15 s timeout and
        // callback follow before send.
        RequestManager requestManager = RequestManager.create(PType.PUser, SPUser.PUserGameListReq, Ln.newBodyBuilder().userGameListReq(req).build());
        requestManager.setType(PType.PUser);
        requestManager.setResponseCode(SPUser.PUserGameListRes);
        requestManager.setTimeout(15000L);
        requestManager.setCallback(callback);
        requestManager.send();
    }

    @ProtoHandler(type = 2, subType = 49, mainThread = false)
    public void onSyncGameListResult(Response response) {
        UserGameListRes data = response.getBody().userGameListRes;
        // Failed results are dropped and leave the current list untouched.
        if (data.result.success) {
            List<GameInfo> gameInfoList = Wire.get(data.games, UserGameListRes.DEFAULT_GAMES);
            List<JDb.JGameInfo> gameListFetchedOnline = new ArrayList<>();
            for (GameInfo gameInfo : gameInfoList) {
                // Each game is loaded from the local row and then overwritten with the proto
                // fields, so local-only fields survive.
                JDb.JGameInfo jGameInfo = Ln.getLocalDb().queryGameInfo(gameInfo.gameid);
                Ln.getLocalDb().fromProto(jGameInfo, gameInfo);
                gameListFetchedOnline.add(jGameInfo);
            }
            // The whole list is replaced, not merged, on that uid's cached game data.
            getUserGameData(data.uid).gamesArray.set(gameListFetchedOnline);
        }
    }

    @ProtoHandler(type = 17, subType = 17, mainThread = false)
    public void onSyncReportGameList(Response response) {
        // A failed report is passed to the shared error-code handler, and nothing local changes.
        if (!response.getBody().result.success) {
            Ln.handleErrorCode(this, response.getBody().result.code);
            return;
        }
        GameListReportRes data = response.getBody().gameListReportRes;
        GameModuleData.GameListData gameListData = getUserGameData(Ln.getLoginUid());
        // Holds the same lock as onUserDbChange, so the field list is not rebuilt while being
        // patched.
        synchronized (localPackages) {
            // cleanold means the server list is a full replacement: all local views are emptied
            // before removals and additions.
            if (data.cleanold != null && data.cleanold){
                gameListData.gamesArray.clear();
                localGames.clear();
                localGamesById.clear();
                localGamesByPackage.clear();
            }
            for (Integer removeSid : Wire.get(data.removesid, GameListReportRes.DEFAULT_REMOVESID)) {
                // The Integer id is cast to long so it boxes to Long; an Integer key would never
                // match the Long keys of the map.
                JDb.JGameInfoLocal removePkg = localGamesById.get((long) removeSid);
                if (removePkg != null) {
                    localGamesById.remove((long) removeSid);
                    localGamesByPackage.remove(removePkg.localPackage);
                    localGames.remove(removePkg);
                    gameListData.gamesArray.remove(removePkg.game);
                }
            }

            List<GameInfo> addGames = Wire.get(data.addgames, GameListReportRes.DEFAULT_ADDGAMES);
            for (GameInfo addGame : addGames) {
                JDb.JGameInfo jGameInfo = Ln.getLocalDb().queryGameInfo(addGame.gameid);
                Ln.getLocalDb().fromProto(jGameInfo, addGame);

                // Games already indexed are skipped; a new entry takes its package name from the
                // response.
                if (localGamesById.get(jGameInfo.gameid) == null) {
                    JDb.JGameInfoLocal jGameInfoLocal = new JDb.JGameInfoLocal();
                    jGameInfoLocal.game = jGameInfo;
                    jGameInfoLocal.localPackage = addGame.packname;
                    localGamesById.put(jGameInfoLocal.game.gameid, jGameInfoLocal);
                    localGamesByPackage.put(jGameInfoLocal.localPackage, jGameInfoLocal);
                    localGames.add(jGameInfoLocal);
                    gameListData.gamesArray.add(jGameInfoLocal.game);
                }
            }
            // After the merge, the full game list and the committed package snapshot are saved, so
            // the database matches memory for the next onUserDbChange.
            Ln.getLocalDb().saveListGame_Full(localGames);
            localPackages.commitPending();
            if (localPackages.packages != null) {
                Ln.getLocalDb().saveListLocalPackage_Full(localPackages.packages);
            }
        }
    }

    /**** implements in Group**/

    KvoPagedList<JDb.JGroupInfo> getGroupList(long gameId, String tag) {
        // Returns the paged list for rankingGroups or recommendGroups; any other tag fails the
        // precondition.
        GameModuleData.GameGroupData groupData = getGroupData(gameId);
        KvoPagedList<JDb.JGroupInfo> groups = null;
        if (tag == "rankingGroups") {
            groups = groupData.rankingGroups;
        } else if (tag == "recommendGroups") {
            groups = groupData.recommendGroups;
        } else {
            Preconditions.checkArgument(false);
        }
        return groups;
    }

    /**
     * 通过游戏搜索群
     *
     * @param gameId 根据游戏搜索群组
     */
    void requestGroups(long gameId, String tag, int index, int count, RequestManager.RequestCallback callback) {
        GroupSearchReq.Builder builder = GroupSearchReq.newBuilder().gameid((int) gameId).fetchs(count).index(index);
        // The sort order encodes the tag: rankingGroups uses hot sorting, and any other tag uses
        // smart-hot sorting.
        builder.sortby("rankingGroups".equals(tag) ? GroupSortBy.GroupSortByHot : GroupSortBy.GroupSortBySmartHot);
        GroupSearchReq req = builder.build();
        RequestManager.create()
                .setType(PType.PGroup)
                .setRequestCode(SPGroup.PGroupSearchReq)
                .setResponseCode(SPGroup.PGroupSearchRes)
                .setTimeout(15000L)
                .setBody(Ln.newBodyBuilder().groupSearchReq(req).build())
                .setCallback(callback)
                .send();
    }

    @ProtoHandler(type = 4, subType = 13, mainThread = false)
    public void onSyncGameGuildInfoResult(Response response) {
        GroupSearchRes data = response.getBody().groupSearchRes;
        // Responses without a game id are ignored, since the target list cannot be found.
        if (response.getBody().result.success && data.gameid != null) {
            int totalResult = data.totalresults;
            // The response tag is derived from sortby; requestGroups sends GroupSortByHot for
            // rankingGroups and GroupSortBySmartHot otherwise, so each page lands in the list
            // whose tag asked for it.
            String tag = data.sortby == GroupSortBy.GroupSortByHot ? "rankingGroups" : "recommendGroups";
            int index = data.index;
            long gameId = data.gameid;
            List<GroupInfo> groupInfoList = Wire.get(data.groups, GroupSearchRes.DEFAULT_GROUPS);
            KvoPagedList<JDb.JGroupInfo> groupsFetchedOnline = getGroupList(gameId, tag);
            if (groupInfoList.size() > 0) {
                ArrayList<JDb.JGroupInfo> jGroupInfos = new ArrayList<>();
                ArrayList<Long> groupIds = new ArrayList<>();
                for (GroupInfo groupInfo : groupInfoList) {
                    JDb.JGroupInfo jGroupInfo = JDb.JGroupInfo.create(groupInfo);
                    jGroupInfos.add(jGroupInfo);
                    groupIds.add(jGroupInfo.gid);
                }
                // For a non-empty page, gift counts and member counts are fetched for the same
                // group ids before the page is stored.
                requestGroupGiftNumStat(groupIds, gameId);
                LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupProp(jGroupInfos, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
                groupsFetchedOnline.updateWithTotal(index, jGroupInfos, totalResult);
            } else {
                // An empty page marks the list as fully loaded, so callers can stop paging.
                groupsFetchedOnline.markLoaded();
            }
        }
    }


    // 通知服务器批量获取群组的礼包数量
    private void requestGroupGiftNumStat(ArrayList<Long> gids, long gameId) {
        // One batch request carries every group id of the page; GameGiftNumCallback handles the
        // counts.
        GroupGiftNumStatReq gameGift = GroupGiftNumStatReq.newBuilder().gameId((int) gameId).gids(gids).build();
        RequestManager.create()
                .setBody(Ln.newBodyBuilder().groupGiftNumStatReq(gameGift).build())
                .setType(PType.PGroup)
                .setRequestCode(SPGroup.PGroupGiftNumStatReq).setResponseCode(SPGroup.PGroupGiftNumStatRes)
                .setTimeout(15000L)
                .setCallback(new GameGiftNumCallback(this))
                .send();
    }

    /**** implements in Search**/

    void searchGames(String keyword, int index, int count, RequestManager.RequestCallback callback) {
        GameSearchReq.Builder builder = GameSearchReq.newBuilder()
                .fetchs(count)
                .index(index);
        // A null keyword sends no keyword, which handleSearchResult treats as the all-games
        // listing.
        if (keyword != null) {
            builder.keyword(keyword);
        }
        RequestManager.create()
                .setType(PType.PUser)
                .setRequestCode(SPUser.PGameSearchReq)
                .setResponseCode(SPUser.PGameSearchRes)
                .setBody(Ln.newBodyBuilder()
                        .gameSearchReq(builder.build()).build())
                .setTimeout(15000L)
                .setCallback(new GameSearchCallback(this, callback, keyword, index, count))
                .send();
    }

    /**
     * Converts games and gifts from the response; which list gets them depends on the keyword used
     * for the request.
     */
    public void handleSearchResult(String keyword, int index, int count, Response response) {
        ArrayList<JDb.JGameInfo> list = new ArrayList<JDb.JGameInfo>();
        List<GameInfo> gameInfoList = Wire.get(response.body.gameSearchRes.games, GameSearchRes.DEFAULT_GAMES);
        ArrayList<JDb.JGiftInfo> gifts = new ArrayList<JDb.JGiftInfo>();
        List<GiftInfo> giftInfoList = Wire.get(response.body.gameSearchRes.gifts, GameSearchRes.DEFAULT_GIFTS);
        int total = response.body.gameSearchRes.totalresults;
        for (GameInfo t : gameInfoList) {
            list.add(JDb.JGameInfo.gameInfo(Ln.getLocalDb(), t));
        }
        for (GiftInfo t : giftInfoList) {
            gifts.add(JDb.JGiftInfo.giftInfo(t));
        }
        // Null keyword stores games only in allGames; a keyword stores games followed by gifts in
        // one searchGames page, e.g. 8 games and 2 gifts become 10 items.
        if (keyword == null) {
            gameStore.allGames.updateWithTotal(index, list, total);
        } else {
            ArrayList giftsAndGames = new ArrayList<>();
            giftsAndGames.addAll(list);
            giftsAndGames.addAll(gifts);
            gameStore.searchGames.updateWithTotal(index, giftsAndGames, total);
        }
    }

    /**
     * Fixed set of package names; only the presence of a key matters, as every value is true.
     */
    static HashMap<String, Boolean> knownPackages = new HashMap<>();

    static
    {
        knownPackages.put("com.duowan.gagax", true);
        knownPackages.put("com.duowan.lolbox", true);
        knownPackages.put("com.duowan.mobile", true);
        knownPackages.put("com.qihoo.appstore", true);
        knownPackages.put("com.qihoo360.mobilesafe", true);
        knownPackages.put("com.tongmo.kk", true);
        knownPackages.put("com.chinamobile.cmccwifi", true);
        knownPackages.put("com.tencent.mm", true);
        knownPackages.put("com.tencent.mobileqq", true);
        knownPackages.put("com.tencent.android.qqdownloader", true);
        knownPackages.put("com.yulong.android.telecomservicecm", true);
        knownPackages.put("com.yulong.android.monternet", true);
        knownPackages.put("com.yulong.android.show.retailmode", true);
        knownPackages.put("com.immomo.momo", true);
        knownPackages.put("com.huawei.pisa.activity", true);
        knownPackages.put("com.sina.weibog3", true);
        knownPackages.put("com.sina.weibo", true);
        knownPackages.put("com.baidu.appsearch", true);
    }

    public boolean isKnownPackage(PackageInfo info) {
        // Membership test on the package name of the given PackageInfo.
        return knownPackages.containsKey(info.packageName);
    }



    @Override
    public void requestAdList() {
        // Requests ads for the game page; AdListCallback handles the reply.
        AdListCallback callback = new AdListCallback(this);
        AdListReq req = AdListReq.newBuilder().page(AdInPage.AdInPage_Game).build();
        RequestManager requestManager = RequestManager.create(PType.PConfig, SPConfig.PAdListReq, Ln.newBodyBuilder().AdListReq(req).build());
        requestManager.setResponseCode(SPConfig.PAdListRes);
        requestManager.setTimeout(15000L);
        requestManager.setCallback(callback);
        requestManager.send();
    }
}
