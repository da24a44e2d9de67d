/*
 * Keeps each group's manager-message revision in userDataMap, loaded from the local database and
 * saved back as JUserData records with clazz 10004 keyed by group id. Group list changes trigger
 * requests for missing messages, but only for groups the login user owns or holds roler 50 or 99
 * in. Responses are applied strictly in revision order, and unhandled messages without an operator
 * are posted as events. Raw messages are queued in the GroupMessageQueues shared through
 * guildManagerHolder, and disposing an apply request drops its message from that queue.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import protocol.GroupApplyDisposeReq;
import protocol.GroupApplyResult;
import protocol.GroupListIncrement;
import protocol.GroupManagerMsg;
import protocol.GroupManagerMsgReq;
import protocol.GroupManagerMsgRes;
import protocol.GroupMember;
import protocol.GroupMemberModifyReq;
import protocol.PType;
import protocol.SPGroup;

public class GuildManagerController extends BaseModule implements ModuleCallbacks.GroupApplyCallbacks {

    private GroupMessageQueues messageCache;
    public GuildManagerController()
    {
        messageCache = new GroupMessageQueues();
        // enqueueMessages and removeQueuedMessage both work on these shared queues.
        ModuleHolders.guildManagerHolder.attach(this, messageCache);
        this.userDataMap = new ConcurrentHashMap<Long, JDb.JUserData>();

        Response.register(this);
        LogHelper.logDebug(this);
    }
    @FwEventAnnotation(event = "E_UserChange")
    public void onUserChange(EventCenter.EventArgs args) {
    }
    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDBChange(EventCenter.EventArgs args) {
        // Rebuilds the whole map after a user database switch, so no version from the previous
        // database remains; xid holds the group id.
        userDataMap.clear();
        List<JDb.JUserData> users = Ln.getLocalDb().queryAllVersionGroupManager();
        for (JDb.JUserData item : users) {
            userDataMap.put(item.xid, item);
        }
    }
    @FwEventAnnotation(event = "E_SessionChange")
    public void onSessionChange(EventCenter.EventArgs args) {
    }
    @FwEventAnnotation(event = "E_GuildList_Op")
    public void onGuildListOp(EventCenter.EventArgs args) {
        EventCenter.EventArgs unused = null;
        // Arguments arrive in a fixed order: increment type, list of JGroupInfo, then the semantic
        // bit mask as an Integer.
        Object[] eventArgs = EventCenter.EventArgs.argsOf(args);
        int s = 0;
        GroupListIncrement.GroupListIncrementType type = (GroupListIncrement.GroupListIncrementType) eventArgs[s++];
        Iterator<JDb.JGroupInfo> iterator = ((List<JDb.JGroupInfo>)eventArgs[s++]).iterator();
        int semantic = ((Integer)eventArgs[s++]).intValue();
        // Changes replayed from the database at startup are ignored.
        if((semantic & GuildListModel.OpSemantic_FromDbSetting) != 0) {
            // from the start logic. No need to do anything here.
            return;
        }
        switch(type) {
            case GroupCreate:
            case GroupRolerUpdate:
            case GroupApplyPassed:
                // Each affected group goes through requestMissingMessages, which sends a request
                // only when the user is owner or has roler 50 or 99.
                while(iterator.hasNext()) {
                    JDb.JGroupInfo group = iterator.next();
                    requestMissingMessages(group.gid);
                }
                break;
            case GroupDestroy :
            case GroupKick  :
            case GroupQuit:
                while(iterator.hasNext()) {
                    JDb.JGroupInfo group = iterator.next();
                    // remove the user version record.
                    userDataMap.remove(group.gid);
                }
                break;
            default:
                break;
        }
    }

    @ProtoHandler(type = 4, subType = 27, mainThread = false)
    public void onGroupManagerRes(Response resp) {
        GroupManagerMsgRes res = resp.getBody().groupManagerMsgRes;

        long version = localVersion(res.gid.longValue());
        if (version >= res.revision) {
            Logger.info(this, "Group Message Version is reach end: " + res.gid + "version: " + version);
            return;
        }

        List<GroupManagerMsg> messages = Wire.get(res.messages, GroupManagerMsgRes.DEFAULT_MESSAGES);
        // An empty reply asks again from local version + 1.
        if (messages.size() == 0) {
            requestManagerMessages(res.gid.longValue(), res.revision.longValue());
        } else {
            // On first contact with a group whose history already goes past revision 1, the local
            // version jumps straight to the server revision, and this reply's messages are neither
            // handled nor queued. For example, local 0 and server 7 stores version 7.
            if (version == 0 && res.revision > 1) {
                long revision = res.revision.longValue();

                JDb.JUserData userData = new JDb.JUserData();
                userData.clazz = 10004;
                userData.xid = res.gid;
                userData.version = revision;
                userDataMap.put(res.gid, userData);
                Ln.getLocalDb().save(userData);
                return;
            }

            // Messages are applied one revision after another. For example, with local 3 and
            // revisions 3, 4, 5, 7 arriving: 3 is skipped, 4 and 5 are applied, and the gap before
            // 7 stops the loop at version 5.
            for (GroupManagerMsg message : messages) {
                if (message.revision <= version) continue;
                if (message.revision.longValue() != version + 1) {
                    break;
                }
                // tryHandleMessage returns false, so every applied message whose opuid is null or
                // 0 is posted as E_GuildManager_Msg with the group id.
                if (!tryHandleMessage(res.gid.longValue(), message) && (message.opuid == null || message.opuid.longValue() == 0)) {
                    postEvent("E_GuildManager_Msg", res.gid, message);
                }

                version++;
            }

            // The reached version is saved to the map and the database even when no message was
            // applied.
            JDb.JUserData userData = new JDb.JUserData();
            userData.clazz = 10004;
            userData.xid = res.gid;
            userData.version = version;
            userDataMap.put(res.gid, userData);
            Ln.getLocalDb().save(userData);
            // In the example above with server revision 9, version 5 is below it, so the rest is
            // requested from revision 6, subject to the role check.
            if (res.revision > version) {
                requestMissingMessages(res.gid.longValue());
            }

            // Every message of the reply is queued, including ones skipped or cut off by a gap.
            enqueueMessages(res);
        }
    }

    private void enqueueMessages(GroupManagerMsgRes res) {
        List<GroupManagerMsg> messages = Wire.get(res.messages, GroupManagerMsgRes.DEFAULT_MESSAGES);

        ConcurrentLinkedQueue<GroupManagerMsg> queue = messageCache.queues.get(res.gid);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<GroupManagerMsg>();
            messageCache.queues.put(res.gid, queue);
        }
        queue.addAll(messages);
    }

    @ProtoHandler(type = 4, subType = 5, mainThread = false)
    public void onGroupApplyDisposeRes(Response resp) {
        Logger.info(this, "apply group dispose res");
    }
    private boolean tryHandleMessage(long gid, GroupManagerMsg message) {
        return false;
    }

    @Override
    public void disposeGroupApply(long gid, GroupManagerMsg message, GroupApplyResult result,
               RequestManager.RequestCallback cb) {
        GroupApplyDisposeReq req = GroupApplyDisposeReq.newBuilder().revision(message.revision).gid(gid).result(result).build();
        RequestManager.create().setType(PType.PGroup).setRequestCode(SPGroup.PGroupApplyDisposeReq).setResponseCode(SPGroup.PGroupApplyDisposeRes).setBody(Ln.newBodyBuilder().groupApplyDisposeReq(req).build()).setCallback(cb).setTimeout(15000L).send();
        // The queued message is removed as soon as the request is sent, without waiting for cb.
        removeQueuedMessage(gid, message.revision);
    }
    @Override
    public void modifyGroupMember(long gid, GroupMember member, RequestManager.RequestCallback cb) {
        GroupMemberModifyReq req = GroupMemberModifyReq.newBuilder().gid(gid).member(member).build();
        RequestManager.create().setType(PType.PGroup).setRequestCode(SPGroup.PGroupMemberModifyReq).setResponseCode(SPGroup.PGroupMemberModifyRes).setBody(Ln.newBodyBuilder().groupMemberModifyReq(req).build()).setCallback(cb).setTimeout(15000L).send();
        return;
    }

    /**
     * Maps group id to its version record; created in the constructor and rebuilt on
     * E_DataCenter_UserDBChanged.
     */
    private ConcurrentHashMap<Long,JDb.JUserData> userDataMap ;
    private long currentVersion(long gid) {
        JDb.JUserData userData = userDataMap.get(gid);
        // A group with no record counts as version 0.
        return (userData != null) ? userData.version : 0;
    }

    private long localVersion(long gid) {
        JDb.JUserData userData = userDataMap.get(gid);
        return (userData != null) ? userData.version : 0;
    }

    // a negative revision forces a request from the next local version
    @Override
    public void requestManagerMessages(long gid, long revision) {
        long version = currentVersion(gid);
        // The request is skipped only when revision is non-negative and already reached; otherwise
        // it always asks from the next local version. With local 4, revision 6 requests 5, and
        // revision -1 also requests 5.
        if (version >= revision && revision >= 0) {
            return;
        }
        GroupManagerMsgReq req = GroupManagerMsgReq.newBuilder().gid(gid).revision(version + 1).build();
        Ln.sendMessage(PType.PGroup, SPGroup.PGroupManagerMsgReq, Ln.newBodyBuilder().groupManagerMsgReq(req).build());
    }

    public void requestMissingMessages(long gid) {
        // The group and the login user's membership are both read from the local database.
        JDb.JGroupInfo group = Ln.getLocalDb().queryGroupInfo(gid);
        JDb.JGroupMember member = Ln.getLocalDb().queryGroupMember(gid, Ln.getLoginUid());
        if ( group.ownerid ==  Ln.getLoginUid()
                || member.roler == 50
                || member.roler == 99) {
            requestManagerMessages(gid, -1);
        }
    }

    private void removeQueuedMessage(Long gid, Long revision) {
        ConcurrentLinkedQueue<GroupManagerMsg> queue = messageCache.queues.get(gid);
        if (queue != null) {
            Iterator<GroupManagerMsg> iterator = queue.iterator();
            while (iterator.hasNext()) {
                GroupManagerMsg msg = iterator.next();
                // Only the first message with that revision is removed.
                if (msg.revision == revision) {
                    iterator.remove();
                    return;
                }
            }
        }
    }
}
