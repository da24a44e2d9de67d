/*
 * Represents one chat message, group or one-to-one, in memory and links it to the database row it
 * came from. The create factories build a new row for an outgoing message: version 0, the next
 * seq, the current time and, for groups, the login uid. They then rebuild a ChatMessage from that
 * row. The same rebuild path handles rows loaded locally or merged from protocol messages. The
 * state setters write the packed state both here and into the attached row, so the two stay equal.
 * Messages order and compare by version, then by seq.
 */
package unnamed;

import android.text.TextUtils;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.floatwindow.FloatWindowController;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Locale;

import protocol.GroupMsg;
import protocol.GroupMsgType;
import protocol.UserMsg;

public class ChatMessage extends Kvo.KvoObject implements Serializable, Comparable {
    @KvoAnnotation(name = "state")
    public int state = 256;             // 状态
    /**
     * For a one-to-one message this holds the peer's id, since fromUserMessage copies the row's
     * uid here.
     */
    public long groupId;
    /**
     * Sender id. For one-to-one rows with msgtype 1 it is the logged-in user.
     */
    public long userId;
    // bit 1: group message, bit 2: user message
    public long flags = 1;
    public String content;
    public MessageTypes.MessageSubType subType;
    public CachedGroupApp cacheApp;
    /**
     * Taken from the row's localKey() and combined with subType when a SendPlan is built.
     */
    public String[] localKeys;
    public MessageBody parsedContent;

    /**
     * Primary sort key in compareOrder, with seq as the tie-breaker. Locally built rows start at
     * version 0, with seq from Response.nextSeq().
     */
    public long version;
    public int seq;

    public String app;
    public long timestamp;

    /**
     * Copied only from group rows. createMessage sets it whenever refmsg is not -1.
     */
    public long refMsg;

    /**
     * Set only when the send state is 2 or the version is 0. That covers every message from the
     * create factories; otherwise it stays null.
     */
    public MessageTypes.SendPlan msgKey;

    /**
     * The factories set at most one of these two rows, matching flags. setSendState and
     * setReadState copy state into whichever is present.
     */
    public JDb.JUserMessage userMessage;
    public JDb.JGroupMessage groupMessage;
    private JDb.JGroupMember groupMember;
    public JDb.JUserInfo userInfo;

    /**
     * Queries the local db only while userInfo is null. The factories already fill it, so a null
     * lookup result makes every later call query again.
     */
    public JDb.JUserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = Ln.getLocalDb().queryUserInfo(userId);
        }
        return userInfo;
    }

    /**
     * Looks up membership by groupId and userId and caches it. A null result is queried again on
     * the next call.
     */
    public JDb.JGroupMember getGroupMember(){
        if(groupMember == null){
            groupMember = Ln.getLocalDb().queryGroupMember(groupId,userId);
        }
        return groupMember;
    }

    @KvoAnnotation(name = "virtualItemCount")
    public int virtualItemCount;

    public int msgType;

    /**
     * Requires groupMessage to be attached, which holds for messages built by fromGroupMessage.
     */
    public GroupMsg toGroupMsg() {
        return this.groupMessage.groupMsg();
    }

    public UserMsg toUserMsg() {
        return this.userMessage.userMsg();
    }

    public GroupMsgType groupMsgType() {
        // Returns null unless flags marks a group message; otherwise msgType is mapped through
        // GroupMsgType.valueOf.
        return !isGroupMessage() ? null : GroupMsgType.valueOf(msgType);
    }

    // rebuild a groupmessage
    public static ChatMessage fromGroupMessage(JDb.JGroupMessage message) {
        // Copies every column of the row and parses the text once into parsedContent, from which
        // subType is derived. It keeps the row itself so later state changes write through to it.
        ChatMessage cached = new ChatMessage();
        cached.groupId = message.gid;
        cached.version = message.version;
        cached.parsedContent = new MessageBody(message.message);
        cached.subType = MessageTypes.MessageSubType.parse(cached.parsedContent);
        cached.state = message.state;
        cached.seq = message.seq;
        cached.localKeys = message.localKey();
        cached.cacheApp = message.cacheApp();
        cached.refMsg = message.refmsg;
        cached.virtualItemCount = message.virtualItemCount;

        cached.content = message.message;
        cached.timestamp = message.timestamp;
        cached.msgType = message.msgtype;
        cached.userId = message.uid;
        cached.app = message.app;

        cached.groupMessage = message;
        // Filled eagerly, so getUserInfo returns it without another query.
        cached.userInfo = Ln.getLocalDb().queryUserInfo(cached.userId);
        // Version 0 is what buildGroupMessage sets, so every locally created message gets a
        // SendPlan built from subType and localKeys.
        if (cached.getSendState() == 2 || cached.version == 0 ) {
            cached.msgKey = new MessageTypes.SendPlan(cached.subType, cached.localKeys);
        }
        return cached;
    }

    // rebuild a usermessage
    public static ChatMessage fromUserMessage(JDb.JUserMessage message) {
        ChatMessage cached = new ChatMessage();
        // The row's uid is the conversation peer. It is stored in groupId so code keyed by groupId
        // works for both kinds of message.
        cached.groupId = message.uid;
        cached.version = message.version;
        cached.parsedContent = new MessageBody(message.message);
        cached.subType = MessageTypes.MessageSubType.parse(cached.parsedContent);
        cached.state = message.state;
        cached.seq = message.seq;
        cached.localKeys = message.localKey();
        cached.cacheApp = message.cacheApp();
        // Marks a one-to-one message; the default value 1 would mean group.
        cached.flags = 2;

        cached.content = message.message;
        cached.timestamp = message.timestamp;
        cached.msgType = message.msgtype;
        // createMessage and createVoiceMessage build one-to-one rows with msgtype 1, so locally
        // sent messages are attributed to the current user.
        if (cached.msgType == 1) {
            cached.userId = Ln.getLoginUid();
        } else {
            cached.userId = message.uid;
        }
        cached.app = null;

        cached.userMessage = message;
        cached.userInfo = Ln.getLocalDb().queryUserInfo(cached.userId);
        if (cached.getSendState() == 2 || cached.version == 0) {
            cached.msgKey = new MessageTypes.SendPlan(cached.subType, cached.localKeys);
        }
        return cached;
    }

    /**
     * Builds an unsent row: version 0, the next seq, and state 513 (send bits 1, read bits 512).
     * The sender is the login uid and the timestamp is in seconds. Plain text is stored as is;
     * other subtypes are encoded together with app as a "mime" body. Local keys, when present, are
     * serialized with Gson into extjson.
     */
    public static JDb.JGroupMessage buildGroupMessage(MessageTypes.MessageSubType subType, String[] localKey, String message, Long gid, int gidType, int msgType, String app) {
        JDb.JGroupMessage item = new JDb.JGroupMessage();
        item.gid = gid;
        item.version = 0;
        item.seq = Response.nextSeq();
        item.state = 513;
        item.uid = Ln.getLoginUid();
        if (subType == MessageTypes.MessageSubType.MessageSubType_Text) {
            item.message = message;
        } else {
            item.message = MessageBody.encodeWithSubType("mime", subType, app, message);
        }
        item.msgtype = msgType;
        item.timestamp = TimeUtils.getCurrentSeconds();

        if(localKey!=null && localKey.length >0 ){
            item.json = new JDb.JGroupMessageJson();
            item.json.localKey = localKey;
            item.extjson = new Gson().toJson(item.json);
        }
        item.app = "";

        return item;
    }

    /**
     * Works like buildGroupMessage, but uid holds the peer id passed as gid, no sender uid is set
     * and no app column is written.
     */
    public static JDb.JUserMessage buildUserMessage(MessageTypes.MessageSubType subType, String[] localKey, String message, Long gid, int gidType, int msgType, String app) {
        JDb.JUserMessage item = new JDb.JUserMessage();
        item.uid = gid;
        item.version = 0;
        item.seq = Response.nextSeq();
        item.state = 513;

        if (subType == MessageTypes.MessageSubType.MessageSubType_Text) {
            item.message = message;
        } else {
            item.message = new MessageBody(MessageBody.encodeWithSubType("mime", subType, app, message)).getMessage();
        }
        item.msgtype = msgType;
        item.timestamp = TimeUtils.getCurrentSeconds();
        if(localKey!=null && localKey.length >0 ){
            item.json = new JDb.JUserMessageJson();
            item.json.localKey = localKey;
            item.extjson = new Gson().toJson(item.json);
        }
        return item;
    }

    private static boolean isFloatWindowEnabled() {
        return FloatWindowController.isRunning();
    }

    /**
     * gidType 1 builds a group row of normal type; any other value builds a one-to-one row with
     * msgtype 1. A refmsg of -1 means no referenced message. While the float window runs, extfield
     * records ctx 1 and the text length, which isTemp reads later; message must then be non-null.
     */
    public static ChatMessage createMessage(MessageTypes.MessageSubType subType, String[] localKey, String message, Long gid, int gidType, long refmsg) {
        JDb.JGroupMessage item;
        if (gidType == 1) {
            item = buildGroupMessage(subType, localKey, message, gid, gidType, GroupMsgType.GroupMsgNormal.getValue(), "temp_message_details");
            if(refmsg!=-1){
                item.refmsg = refmsg;
            }
            if(isFloatWindowEnabled()) {
                JDb.JGroupMessageExtField exField = new JDb.JGroupMessageExtField();
                exField.ctx = 1;
                exField.len = message.length();
                item.extfield = new Gson().toJson(exField);
            }
            return fromGroupMessage(item);
        } else {
            JDb.JUserMessage userMessage= buildUserMessage(subType, localKey, message, gid, gidType, 1, "temp_message_details");
            if(isFloatWindowEnabled()) {
                JDb.JGroupMessageExtField exField = new JDb.JGroupMessageExtField();
                exField.ctx = 1;
                exField.len = message.length();
                userMessage.extfield = new Gson().toJson(exField);
            }
            return fromUserMessage(userMessage);
        }
    }

    public static ChatMessage createShareMessage(long gid, MsgDetails.ShareObject shareObject) {
        // The share object's JSON is passed as the app argument, which buildGroupMessage encodes
        // into the body. The text itself is null.
        JDb.JGroupMessage msg = buildGroupMessage(MessageTypes.MessageSubType.MessageSubType_Share, null, null, gid, 1, GroupMsgType.GroupMsgNormal.getValue(), shareObject.toJson());
        return fromGroupMessage(msg);
    }

    public static ChatMessage createShareLinkMessage(long gid, String message, String json) {
        // Uses the game-download group type, which is what searchGameDownload queries.
        JDb.JGroupMessage msg = buildGroupMessage(MessageTypes.MessageSubType.MessageSubType_Sharelink, null, message, gid, 1, GroupMsgType.GroupGameDownloadUrl.getValue(), json);
        return fromGroupMessage(msg);
    }

    public static ChatMessage createNoticeMessage(MessageTypes.MessageSubType subType, String[] localKey, String message, Long gid) {
        // Uses the notice type, which is what searchGroupNotice queries.
        JDb.JGroupMessage msg = buildGroupMessage(subType, localKey, message, gid, 1, GroupMsgType.GroupMsgNotice.getValue(), "temp_message_details");
        return fromGroupMessage(msg);
    }

    public static ChatMessage createVoiceMessage(int length, String path, String message, Long gid, int gidType) {
        // Strips the directory and the last four characters. For example, "/tmp/rec12.ogg" gives
        // "rec12", and with length 15 ctx becomes "rec12.15". The name after the last slash must
        // be at least four characters long.
        String tempPath = path.substring(path.lastIndexOf("/") + 1, path.length() - 4);
        String ctx = String.format(Locale.getDefault(), "%s.%d", tempPath, length);
        ChatMessage item;
        if (gidType == 1) {
            // The full path is the only local key, and ctx is encoded as the app part of the body.
            JDb.JGroupMessage message1 = buildGroupMessage(MessageTypes.MessageSubType.MessageSubType_Voice, new String[]{path}, message, gid, gidType, GroupMsgType.GroupMsgNormal.getValue(), ctx);
            if(isFloatWindowEnabled()) {
                JDb.JGroupMessageExtField exField = new JDb.JGroupMessageExtField();
                exField.ctx = 1;
                // For voice, len holds the given length, not the text length.
                exField.len = length;
                message1.extfield = new Gson().toJson(exField);
            }
            item = fromGroupMessage(message1);

        } else {
            JDb.JUserMessage message1 = buildUserMessage(MessageTypes.MessageSubType.MessageSubType_Voice, new String[]{path}, message, gid, gidType, 1, ctx);
            if(isFloatWindowEnabled()) {
                JDb.JGroupMessageExtField exField = new JDb.JGroupMessageExtField();
                exField.ctx = 1;
                exField.len = length;
                message1.extfield = new Gson().toJson(exField);
            }
            item = fromUserMessage(message1);
        }
        return item;
    }

    public static ChatMessage fromGroupProto(GroupMsg msg, Long gid) {
        // Merges the protocol message into the stored row found for this gid and revision, then
        // rebuilds a ChatMessage from that row.
        JDb.JGroupMessage message = Ln.getLocalDb().queryGroupMessage(gid, msg.revision, 0);
        Ln.getLocalDb().fromProto(message, msg);
        return fromGroupMessage(message);
    }

    public static ChatMessage fromUserProto(UserMsg msg, Long gid) {
        JDb.JUserMessage message = Ln.getLocalDb().queryUserMessage(gid, msg.revision, 0);
        Ln.getLocalDb().fromProto(message, msg);
        return fromUserMessage(message);
    }

    @Override
    public int compareTo(Object another) {
        // Casts without a check, so comparing to a non-ChatMessage throws ClassCastException.
        // Unlike equals, the ordering ignores groupId and flags.
        return compareOrder((ChatMessage) another);
    }

    public boolean isGroupMessage() {
        return (flags & 1) != 0;
    }

    public boolean isUserMessage() {
        return (flags & 2) != 0;
    }

    public void setSendState(int state) {
        // Only the bits under mask 255 are targeted. The result is mirrored into the attached row,
        // so saving that row keeps the new state.
        this.state = MessageTypes.BitOps.clearAndSet(this.state, 255, state);
        if (userMessage != null) {
            userMessage.state = this.state;
        }
        if (groupMessage != null) {
            groupMessage.state = this.state;
        }
    }

    public int getSendState() {
        return MessageTypes.BitOps.and(this.state, 255);
    }

    public void setReadState(int state) {
        // Same as setSendState, but for the bits under mask 65280.
        this.state = MessageTypes.BitOps.clearAndSet(this.state, 65280, state);
        if (userMessage != null) {
            userMessage.state = this.state;
        }
        if (groupMessage != null) {
            groupMessage.state = this.state;
        }
    }

    public long getReadState() {
        return MessageTypes.BitOps.and(this.state, 65280);
    }

    // compare order without flags
    public int compareOrder(ChatMessage other) {
        // Compares version, then seq. For example, (5,3) against (5,7) gives -1, (6,0) against
        // (5,9) gives 1, and equal pairs give 0.
        if (version <= other.version) {
            if (version < other.version) {
                return -1;
            }
            return seq <= other.seq ? (seq < other.seq ? -1 : 0) : 1;
        }
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof  ChatMessage)) {
            return false;
        }

        ChatMessage other = (ChatMessage) o;
        // A group message and a one-to-one message with the same id differ in flags, so they are
        // never equal.
        return groupId == other.groupId && other.flags == flags && compareOrder(other) == 0;
    }

    // Hashes only the fields that equals compares and that never change: version and seq are
    // replaced when a send succeeds, while the message may already be a map key.
    @Override
    public int hashCode() {
        int result = (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (int) (flags ^ (flags >>> 32));
        return result;
    }

    public JDb.JGroupMessageExtField getExtField() {
        String jsonStr = "";
        // Group takes precedence when both bits are set, and the matching row must be attached. If
        // neither bit is set, jsonStr stays empty and null is returned.
        if (isGroupMessage()) {
            jsonStr = groupMessage.extfield;
        } else if (isUserMessage()) {
            jsonStr = userMessage.extfield;
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(jsonStr, JDb.JGroupMessageExtField.class);
            } catch (Exception e) {
                // Malformed JSON is logged and treated as absent.
                Logger.error(null, "error parse JGroupMessageExtField : " + jsonStr);
            }
        }
        return null;
    }


    /**
     * True only for messages whose extfield has ctx 1, which the create factories write while the
     * float window runs.
     */
    public boolean isTemp() {
        JDb.JGroupMessageExtField extField = getExtField();
        return extField != null && extField.ctx == 1;
    }

}
