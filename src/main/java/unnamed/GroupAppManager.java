/*
 * Keeps each group's app state (consents, dissents and destroys attached to a message or to the
 * group itself) in step with the server by tracking one revision number per group. The revision
 * cache is rebuilt from the local database when the user DB changes and trimmed when groups are
 * left. Joining a group, or a syncRevision call that sees a newer server revision, sends a list
 * request for the missing revisions. List responses pass through handleAppList, which loads the
 * group's message window first if needed; applyAppList then applies revisions strictly in order,
 * persists each one, and calls syncRevision again to fetch whatever is still missing. Gaps larger
 * than 30 instead resync the apps of the loaded messages and then move the stored revision
 * straight to the server's value.
 */
package unnamed;

import android.util.Log;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protocol.GroupApp;
import protocol.GroupAppList;
import protocol.GroupAppListReq;
import protocol.GroupAppListRes;
import protocol.GroupAppReq;
import protocol.GroupAppSendReq;
import protocol.GroupAppType;
import protocol.GroupListIncrement;
import protocol.GroupMsgApp;
import protocol.GroupMsgAppReq;
import protocol.GroupMsgAppRes;
import protocol.PType;
import protocol.SPGroupApp;

public class GroupAppManager extends BaseModule implements ModuleCallbacks.GroupAppCallbacks {
    /**
     * Maps gid to its stored revision record; the record's version field is the last applied
     * revision, and getVersion reads an absent gid as 0.
     */
    private ConcurrentHashMap<Long, JDb.JUserData> userDataByGid;
    public GroupAppManager() {
        // eventListener is already set here, because field initializers run before the constructor
        // body.
        ModuleHolders.guildMsgAppHolder.attach(this, eventListener);
        userDataByGid = new ConcurrentHashMap();
        LogHelper.logDebug(this);
        Response.register(this);
    }

    @Override
    public void sendConsent(long refMsgId) {
        // Consent and dissent go to the group currently open in chat, with no callback, so the
        // request gets no response code, timeout or completion handling.
        GroupApp app = GroupApp.newBuilder()
                .refmsg(refMsgId)
                .timestamp(TimeUtils.getCurrentSeconds())
                .uid(Ln.getLoginUid())
                .apptype(GroupAppType.GroupAppTypeConsent)
                .build();
        sendApp(Ln.peekChatGid(), app, null);
    }

    @Override
    public void sendDissent(long refMsgId) {
        GroupApp app = GroupApp.newBuilder()
                .refmsg(refMsgId)
                .timestamp(TimeUtils.getCurrentSeconds())
                .uid(Ln.getLoginUid())
                .apptype(GroupAppType.GroupAppTypeDissent)
                .build();
        sendApp(Ln.peekChatGid(), app, null);
    }

    @Override
    public void destroyApp(long refMsgId, RequestManager.RequestCallback requestCallback) {
        GroupApp app = GroupApp.newBuilder()
                .refmsg(refMsgId)
                .timestamp(TimeUtils.getCurrentSeconds())
                .uid(Ln.getLoginUid())
                .apptype(GroupAppType.GroupAppTypeDestroy)
                .build();
        // Unlike consent and dissent, destroy passes the caller's callback through so it learns of
        // the response or a timeout.
        sendApp(Ln.peekChatGid(), app, requestCallback);
    }

    @Override
    public void destroyAppInGroup(long refMsgId, long gid, RequestManager.RequestCallback requestCallback) {
        // Same destroy app as destroyApp, but for an explicit group instead of the open chat.
        GroupAppManager.this.sendApp(gid, GroupApp.newBuilder()
                .refmsg(refMsgId)
                .timestamp(TimeUtils.getCurrentSeconds())
                .uid(Ln.getLoginUid())
                .apptype(GroupAppType.GroupAppTypeDestroy)
                .build(), requestCallback);
    }

    @ProtoHandler(type = 7, subType = 1, mainThread = false)
    public void onGroupAppSendRes(Response r) {
        Logger.debug(this, "app send res" + r.getBody().result.toString());
    }

    public void sendApp(long gid, GroupApp app, RequestManager.RequestCallback requestCallback) {
        sendGroupApp(gid, app, requestCallback);
    }

    @Override
    public void sendGroupApp(long gid, GroupApp app, RequestManager.RequestCallback requestCallback) {
        GroupAppSendReq req = GroupAppSendReq.newBuilder().gid(gid).app(app).build();
        RequestManager request = RequestManager.create(PType.PGroupApp, SPGroupApp.PGroupAppSendReq,
                Ln.newBodyBuilder().groupAppSendReq(req).build());
        // Only a caller-supplied callback makes the request wait for PGroupAppSendRes with a
        // 15-second timeout; otherwise it is sent without either.
        if (requestCallback != null) {
            request.setType(PType.PGroupApp);
            request.setResponseCode(SPGroupApp.PGroupAppSendRes);
            request.setTimeout(15000L);
            request.setCallback(requestCallback);
        }
        request.send();
    }

    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDBChange(EventCenter.EventArgs args) {
        ModuleCallbacks.SimpleCallbacks t = LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class);
        t.enterBlockMode();

        // Clearing first drops groups whose records are no longer in the database, since only the
        // rows returned below are put back.
        userDataByGid.clear();

        // Each returned record is keyed by its xid, which saveRevision sets to the gid.
        List<JDb.JUserData> ls = Ln.getLocalDb().queryAllVersionGroupApp();
        for (JDb.JUserData jUserData : ls) {
            userDataByGid.put(jUserData.xid, jUserData);
        }

        t.leaveBlockMode();
    }

    private long getVersion(long gid) {
        JDb.JUserData r = userDataByGid.get(gid);
        // An unknown group reports revision 0, so syncing it starts from revision 1.
        return r == null ? 0L : r.version;
    }

    @FwEventAnnotation(event = "E_GuildList_Op")
    public void onGuildListOp(EventCenter.EventArgs args) {
        // The event carries the operation type, the affected groups as JGroupInfo items, and a
        // flag word.
        Object[] arr = EventCenter.EventArgs.argsOf(args);
        GroupListIncrement.GroupListIncrementType type = (GroupListIncrement.GroupListIncrementType)arr[0];
        Iterator it = ((List) arr[1]).iterator();
        int cur = (Integer) arr[2];
        // The operation is acted on only when the lowest bit of the flag word is clear.
        if ((cur & 1) == 0) {
            switch (type) {
                case GroupCreate:
                case GroupApplyPassed:
                case GroupJoined:
                    requestGroupApps(it);
                    break;
                case GroupDestroy:
                case GroupKick:
                case GroupQuit:
                    // Leaving a group removes its revision only from the in-memory map; the local
                    // database record is not touched here.
                    removeGroups(it);
                    break;
                default:
                    Logger.error(this, "do unknwon guild list op type:" + type.toString());
            }
        }
    }

    private void removeGroups(Iterator<JDb.JGroupInfo> it) {
        ModuleCallbacks.SimpleCallbacks simpleCallbacks = LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class);
        simpleCallbacks.enterBlockMode();
        while (it.hasNext()) {
            JDb.JGroupInfo jGroupInfo = it.next();
            userDataByGid.remove(jGroupInfo.gid);
        }
        simpleCallbacks.leaveBlockMode();
    }

    /**
     * Overwrites both the cache entry and the stored record, so the two agree after each applied
     * revision.
     */
    void saveRevision(Long gid, Long revision) {
        JDb.JUserData userData = new JDb.JUserData();
        // The record is tagged with class value 10005 and keyed by gid through xid.
        userData.clazz = 10005;
        userData.xid = gid;
        userData.version = revision;
        userDataByGid.put(gid, userData);
        Ln.getLocalDb().save(userData);
    }

    private void saveMessage(Long gid, ChatMessage chatMessage) {
        List result = new ArrayList();
        result.add(chatMessage);
        saveMessages(gid, result);
    }

    private void saveMessages(Long gid, List<ChatMessage> messages) {
        // The database write runs as a task posted to JDb, not on the caller's thread.
        JDb.post(new SaveMessagesTask(messages));
    }

    @Override
    public void syncRevision(long gid, long revision) {
        long oldRevision = getVersion(gid);
        if (oldRevision < revision) {
            // too far behind: resync the apps of the loaded messages instead of fetching each revision
            if (revision - oldRevision > 30L) {
                requestAppSync(revision, gid);
            }else {
                GroupAppReq item = GroupAppReq.newBuilder()
                        .fetchs((int) (revision - oldRevision))
                        .gid(gid)
                        .revision(oldRevision + 1L)
                        .build();
                GroupAppListReq req = GroupAppListReq.newBuilder()
                        .groups(Arrays.asList(item))
                        .build();
                sendAppListReq(req);
            }
        }
    }

    private void requestGroupApps(Iterator<JDb.JGroupInfo> it) {
        // Every group is requested with fetchs 0 and its currently stored revision.
        final int fetchs = 0;
        GroupAppListReq.Builder builder = GroupAppListReq.newBuilder();
        List<GroupAppReq> groups = new ArrayList<>();
        while (it.hasNext()) {
            final long gid = it.next().gid;
            final long revision = getVersion(gid);
            GroupAppReq groupAppReq = GroupAppReq.newBuilder()
                    .fetchs(fetchs)
                    .gid(gid)
                    .revision(revision)
                    .build();
            groups.add(groupAppReq);
        }
        // With no groups the request is still sent, just without a groups field.
        if (!groups.isEmpty()) {
            builder.groups(groups);
        }
        sendAppListReq(builder.build());
    }

    private void sendAppListReq(GroupAppListReq req) {
        // No callback is set; the outcome arrives through a response handler.
        SPGroupApp sub = SPGroupApp.PGroupAppListReq;
        RequestManager request = RequestManager.create(PType.PGroupApp, sub,
                Ln.newBodyBuilder().groupAppListReq(req).build());
        request.send();
    }

    @ProtoHandler(type = 7, subType = 3, mainThread = false)
    public void onGroupAppListRes(Response r) {
        Log.d("time", "onGroupAppListRes start = " + System.currentTimeMillis());
        GroupAppListRes res = r.getBody().groupAppListRes;
        if (res.result.success) {
            // Wire.get substitutes the default list when applist is null, so a successful response
            // with no lists does nothing.
            Iterator iterator = Wire.get(res.applist, GroupAppListRes.DEFAULT_APPLIST).iterator();
            while (iterator.hasNext()) {
                GroupAppList appList = (GroupAppList) iterator.next();
                handleAppList(appList);
            }
        }else {
            Logger.error(this, "get group app list failed");
        }
        Log.d("time", "onGroupAppListRes end = " + System.currentTimeMillis());
    }

    /**
     * Needs a loaded window, because applyApp checks loadState; handleAppList and AppListCallback
     * make sure of this.
     */
    void applyAppList(GroupAppList list) {
        Long gid = list.gid;
        Long revision = list.revision;
        Long oldRevision = getVersion(gid);
        MessageWindow window = Ln.getGroupSession(gid);
        boolean changed = false;
        // Example: stored 5 and apps at revisions 4, 5, 6, 7, 9: 4 and 5 are skipped, 6 and 7 are
        // applied and saved, and 9 breaks the loop; syncRevision then asks for revision 8 onward.
        Iterator iterator = Wire.get(list.apps, GroupAppList.DEFAULT_APPS).iterator();
        while (iterator.hasNext()) {
            GroupApp groupApp = (GroupApp) iterator.next();
            // Already applied revisions, including one equal to the stored revision, are skipped.
            if (groupApp.revision <= oldRevision) continue;
            // revisions must follow each other without gaps
            if (groupApp.revision != oldRevision + 1) {
                Logger.error(this, "server appList has hole gid = " + gid);
                // A gap stops the loop; syncRevision below requests the missing revisions.
                break;
            }
            applyApp(gid, window, groupApp);
            oldRevision += 1;
            // Saving after each app keeps completed progress if a later app fails or a gap stops
            // the loop.
            saveRevision(gid, oldRevision);
            changed = true;
        }
        if (changed) {
            // The message list is notified once, after all apps are applied.
            window.notifyKvoEvent("mList");
        }
        syncRevision(gid, revision);
    }

    private void handleAppList(GroupAppList appList) {
        Long gid = appList.gid;
        long revision = appList.revision;
        long oldVersion = getVersion(gid);
        // Lists that are not ahead of the stored revision are dropped without loading anything.
        if (oldVersion < revision) {
            MessageWindow window = Ln.getGroupSession(gid);
            // A loadState of 0 means the window's messages are not loaded, so they are loaded from
            // the database first and the list is applied in the callback.
            boolean notLoaded = window.loadState == 0;
            if (notLoaded) {
                LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class)
                        .loadMessagesFromDb(gid, new AppListCallback(this, appList));
            }else {
                applyAppList(appList);
            }
        }
    }

    private void applyApp(Long gid, MessageWindow window, GroupApp groupApp) {
        Preconditions.checkArgument(window.loadState != 0);
        // A refmsg of 0 marks an app for the group itself; any other value names a message.
        boolean forGroup = groupApp.refmsg == 0;
        if (forGroup) {
            JDb.JGroupInfo groupInfo = JDb.JGroupInfo.groupInfoByGid(gid, null);
            if (groupInfo.cachedApp == null) {
                // Missing app state starts from the result of parsing an empty string.
                groupInfo.cachedApp = CachedGroupApp.parse("");
            }
            groupInfo.cachedApp.apply(groupApp);
            // The cached app is serialized back into the app string, which is what gets saved.
            groupInfo.app = groupInfo.cachedApp.toString();
            groupInfo.notifyKvoEvent("app");
            Ln.getLocalDb().save(groupInfo);
        }else {
            // Only messages present in the loaded window are updated.
            ChatMessage groupMsg = window.getMessage(groupApp.refmsg, 0L);
            if (groupMsg != null) {
                if (groupMsg.cacheApp == null) {
                    groupMsg.cacheApp = CachedGroupApp.parse("");
                }
                groupMsg.cacheApp.apply(groupApp);
                groupMsg.app = groupMsg.cacheApp.toString();
                groupMsg.groupMessage.app = groupMsg.app;
                saveMessage(gid, groupMsg);
            }
            // The event is posted even when the message is not in the window, with found set to
            // false and a null message.
            postEvent("E_MsgApp_AppChanged", gid, groupApp.refmsg, groupMsg != null, groupMsg);
        }
    }

    private void requestAppSync(Long revision, Long gid) {
        MessageWindow window = Ln.getGroupSession(gid);
        boolean notLoaded = window.loadState == 0;
        // Follows the same load-then-act pattern as handleAppList, so syncMsgApps always receives
        // a loaded window.
        if (notLoaded) {
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class)
                    .loadMessagesFromDb(gid, new RevisionSyncCallback(this, revision, gid));
        }else {
            syncMsgApps(revision, gid, window);
        }
    }

    void syncMsgApps(Long revision, Long gid, MessageWindow window) {
        // With no loaded messages there is nothing to resync, so the stored revision jumps
        // straight to the server revision.
        if (window.mList.isEmpty()) {
            saveRevision(gid, revision);
        }else {
            List refmsgs = new ArrayList();
            GroupMsgAppReq.Builder requestBuilder = GroupMsgAppReq.newBuilder().gid(gid);
            // The leading 0 asks for the group-level app, followed by each loaded message's
            // version as a message reference.
            refmsgs.add((long) 0);
            for (ChatMessage chatMessage : window.mList) {
                refmsgs.add(chatMessage.version);
            }
            requestBuilder.refmsgs(refmsgs);
            RequestManager request = RequestManager.create(PType.PGroupApp, SPGroupApp.PGroupMsgAppReq,
                    Ln.newBodyBuilder().groupMsgAppReq(requestBuilder.build()).build());
            request.setType(PType.PGroupApp)
                    .setRequestCode(SPGroupApp.PGroupMsgAppReq);
            request.setType(PType.PGroupApp);
            request.setResponseCode(SPGroupApp.PGroupMsgAppRes);
            request.setTimeout(15000L);
            // The revision is saved only when a response arrives; after a timeout the stored
            // revision is unchanged.
            request.setCallback(new AppSendCallback(this, gid, revision));
            request.send();
        }
    }

    @ProtoHandler(type = 7, subType = 5)
    public void onGroupMsgAppRes(Response r) {
        GroupMsgAppRes response = r.getBody().groupMsgAppRes;
        if (response.apps != null) {
            MessageWindow window = Ln.getGroupSession(response.gid);
            // An empty window skips the response; otherwise each returned app replaces the cached
            // app of its matching message.
            if (!window.mList.isEmpty()) {
                List<GroupMsgApp> list = response.apps;
                for (int i = 0; i < list.size(); i++) {
                    GroupMsgApp app = list.get(i);
                    ChatMessage groupMsg = window.getMessage(app.refmsg, 0L);
                    if (groupMsg != null) {
                        // Only the in-memory cacheApp is replaced here; the message's app string
                        // and database row are not written in this method.
                        groupMsg.cacheApp = CachedGroupApp.fromExtProps(app.extprops);
                    }
                }
                window.notifyKvoEvent("mList");
            }
        }
    }

    /**
     * This field initializer runs before the constructor body, so attach receives this instance.
     */
    private GroupAppEventHandler eventListener = new GroupAppEventHandler();
}
