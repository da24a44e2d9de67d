// Stands in for the app's server: how far each user has read each chat, kept across the user's sessions and devices.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.MsgReadItem;
import protocol.MsgReadRevisionGetReq;
import protocol.MsgReadRevisionGetRes;
import protocol.MsgReadRevisionSetReq;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPConfig;

/**
 * Keeps, for each user, the revision up to which each guild chat and each user chat has been read,
 * as the user's clients tell it (a revision never goes back). A client starting a new session asks
 * for them, for the user chats, the guild chats or both, and gets what the user's clients have told
 * so far.
 */
public class ReadRevisions {
    private final Map<Long, Map<Long, Long>> groups = new HashMap<Long, Map<Long, Long>>();
    private final Map<Long, Map<Long, Long>> users = new HashMap<Long, Map<Long, Long>>();

    ReadRevisions(StandInServer server) {
        server.handle(PType.PConfig, SPConfig.PMsgReadRevisionSetReq, this::onSetReq);
        server.handle(PType.PConfig, SPConfig.PMsgReadRevisionGetReq, this::onGetReq);
    }

    /**
     * How far uid has read the guild chat gid (0: not told).
     */
    public synchronized long groupRead(long uid, long gid) {
        Long revision = chats(groups, uid).get(gid);
        return revision != null ? revision : 0L;
    }

    /**
     * How far uid has read the chat with peer (0: not told).
     */
    public synchronized long userRead(long uid, long peer) {
        Long revision = chats(users, uid).get(peer);
        return revision != null ? revision : 0L;
    }

    private void onSetReq(StandInServer.Exchange ex) throws IOException {
        MsgReadRevisionSetReq req = ex.body.msgReadRevisionSetReq;
        long uid = ex.connection.uid;
        if (uid != 0 && req != null) {
            synchronized (this) {
                for (MsgReadItem item : Wire.get(req.items, MsgReadRevisionSetReq.DEFAULT_ITEMS)) {
                    long revision = Wire.get(item.revision, MsgReadItem.DEFAULT_REVISION);
                    long gid = Wire.get(item.gid, MsgReadItem.DEFAULT_GID);
                    long peer = Wire.get(item.uid, MsgReadItem.DEFAULT_UID);
                    if (gid != 0) {
                        raise(chats(groups, uid), gid, revision);
                    } else if (peer != 0) {
                        raise(chats(users, uid), peer, revision);
                    }
                }
            }
        }
        ex.reply(SPConfig.PMsgReadRevisionSetRes, new ProtoBody.Builder()
                .result(new Result.Builder().success(uid != 0 && req != null).build()).build());
    }

    private void onGetReq(StandInServer.Exchange ex) throws IOException {
        MsgReadRevisionGetReq req = ex.body.msgReadRevisionGetReq;
        long uid = ex.connection.uid;
        boolean contact = uid != 0 && req != null && Wire.get(req.contact, Boolean.FALSE);
        boolean group = uid != 0 && req != null && Wire.get(req.group, Boolean.FALSE);
        List<MsgReadItem> items = new ArrayList<MsgReadItem>();
        synchronized (this) {
            if (group) {
                for (Map.Entry<Long, Long> e : chats(groups, uid).entrySet()) {
                    items.add(new MsgReadItem.Builder().gid(e.getKey()).revision(e.getValue()).build());
                }
            }
            if (contact) {
                for (Map.Entry<Long, Long> e : chats(users, uid).entrySet()) {
                    items.add(new MsgReadItem.Builder().uid(e.getKey()).revision(e.getValue()).build());
                }
            }
        }
        ex.reply(SPConfig.PMsgReadRevisionGetRes, new ProtoBody.Builder().msgReadRevisionGetRes(
                new MsgReadRevisionGetRes.Builder().contact(contact).group(group).items(items).build()).build());
    }

    private static void raise(Map<Long, Long> chats, long chat, long revision) {
        Long old = chats.get(chat);
        if (old == null || old < revision) {
            chats.put(chat, revision);
        }
    }

    private static Map<Long, Long> chats(Map<Long, Map<Long, Long>> all, long uid) {
        Map<Long, Long> chats = all.get(uid);
        if (chats == null) {
            chats = new HashMap<Long, Long>();
            all.put(uid, chats);
        }
        return chats;
    }
}
