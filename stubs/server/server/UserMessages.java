// Stands in for the app's server: one-to-one messages between accounts (public accounts among them) and their history.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.ErrCode;
import protocol.MsgPush;
import protocol.MsgPushType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPUserMsg;
import protocol.UserInfo;
import protocol.UserMsg;
import protocol.UserMsgList;
import protocol.UserMsgListReq;
import protocol.UserMsgListRes;
import protocol.UserMsgReq;

/**
 * Keeps every conversation between two accounts in memory, numbered 1, 2, 3... by revision; both
 * sides see the same numbers. A message sent to a user is stored, answered with its revision and
 * pushed to the receiver with its text; a history request returns the asked revisions of the
 * conversation, each marked as sent or received from the asker's side. A public account's notices
 * are its messages to each user.
 */
public class UserMessages {
    /**
     * One stored message: its revision in the conversation, who sent it to whom, and its content.
     */
    public static final class Msg {
        public final long revision;
        public final long from;
        public final long to;
        public final String text;
        public final long timestamp;
        public final String extfield;

        Msg(long revision, long from, long to, String text, long timestamp, String extfield) {
            this.revision = revision;
            this.from = from;
            this.to = to;
            this.text = text;
            this.timestamp = timestamp;
            this.extfield = extfield;
        }
    }

    private final StandInServer server;
    private final Map<String, List<Msg>> conversations = new HashMap<String, List<Msg>>();

    UserMessages(StandInServer server) {
        this.server = server;
        server.handle(PType.PUserMsg, SPUserMsg.PUserMsgSendReq, this::onSendReq);
        server.handle(PType.PUserMsg, SPUserMsg.PUserMsgListReq, this::onListReq);
    }

    /**
     * The conversation of two users, oldest first.
     */
    public synchronized List<Msg> conversation(long a, long b) {
        return new ArrayList<Msg>(messagesOf(a, b));
    }

    /**
     * Stores a message from one user to another and pushes it to the receiver.
     */
    public Msg send(long from, long to, String text, String extfield) {
        Msg msg;
        synchronized (this) {
            List<Msg> list = messagesOf(from, to);
            msg = new Msg(list.size() + 1, from, to, text, System.currentTimeMillis() / 1000, extfield);
            list.add(msg);
        }
        MsgPush push = new MsgPush.Builder().pushtype(MsgPushType.PPushUserMsgUpdate).revision(msg.revision)
                .uid(to).peeruid(from).build();
        server.push(to, PType.PPush.getValue(), 0,
                new ProtoBody.Builder().msgPush(push).userMsg(toProto(msg, to)).build());
        return msg;
    }

    private void onSendReq(StandInServer.Exchange ex) throws IOException {
        UserMsg req = ex.body.userMsg;
        long uid = ex.connection.uid;
        long to = req != null && req.userinfo != null ? Wire.get(req.userinfo.uid, 0L) : 0L;
        if (uid == 0 || to == 0 || to == uid || server.accounts.user(to) == null || req.message == null) {
            ErrCode code = uid == 0 ? ErrCode.NotPrivilege
                    : server.accounts.user(to) == null ? ErrCode.UserNotExist : ErrCode.ParamInvalid;
            ex.reply(SPUserMsg.PUserMsgSendRes, new ProtoBody.Builder()
                    .result(new Result.Builder().success(false).code(code).uid(to).build()).build());
            return;
        }
        Msg msg = send(uid, to, req.message, req.extfield);
        ex.reply(SPUserMsg.PUserMsgSendRes, new ProtoBody.Builder().result(new Result.Builder().success(true)
                .uid(to).revision(msg.revision).build()).build());
    }

    /**
     * Each asked conversation from its asked revision on: "fetchs" messages, or all to the latest
     * when no count is given; the list carries the conversation's latest revision.
     */
    private void onListReq(StandInServer.Exchange ex) throws IOException {
        UserMsgListReq req = ex.body.userMsgListReq;
        long uid = ex.connection.uid;
        List<UserMsgList> lists = new ArrayList<UserMsgList>();
        synchronized (this) {
            for (UserMsgReq item : req != null ? req.users : new ArrayList<UserMsgReq>()) {
                long peer = Wire.get(item.uid, 0L);
                List<Msg> all = messagesOf(uid, peer);
                long start = Math.max(1L, Wire.get(item.revision, 0L));
                int fetchs = Wire.get(item.fetchs, 0);
                List<UserMsg> msgs = new ArrayList<UserMsg>();
                for (Msg msg : all) {
                    if (msg.revision >= start && (fetchs <= 0 || msg.revision < start + fetchs)) {
                        msgs.add(toProto(msg, uid));
                    }
                }
                lists.add(new UserMsgList.Builder().uid(peer).revision((long) all.size()).msgs(msgs).build());
            }
        }
        ex.reply(SPUserMsg.PUserMsgListRes, new ProtoBody.Builder().userMsgListRes(new UserMsgListRes.Builder()
                .result(new Result.Builder().success(uid != 0).uid(uid).build()).msglists(lists).build()).build());
    }

    /**
     * The message as the given side of the conversation gets it: sent or received, with the other
     * user's profile for a received one.
     */
    private UserMsg toProto(Msg msg, long side) {
        boolean sent = msg.from == side;
        Accounts.User sender = server.accounts.user(msg.from);
        UserMsg.Builder builder = new UserMsg.Builder().revision(msg.revision).message(msg.text)
                .timestamp(msg.timestamp)
                .msgtype(sent ? UserMsg.UserMsgType.UserMsgContactSend : UserMsg.UserMsgType.UserMsgContactReceive)
                .userinfo(new UserInfo.Builder().uid(msg.from).nick(sender != null ? sender.nick : null)
                        .roletype(server.profiles.profile(msg.from).roletype).build());
        if (msg.extfield != null) {
            builder.extfield(msg.extfield);
        }
        return builder.build();
    }

    private List<Msg> messagesOf(long a, long b) {
        String key = Math.min(a, b) + ":" + Math.max(a, b);
        List<Msg> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<Msg>();
            conversations.put(key, list);
        }
        return list;
    }
}
