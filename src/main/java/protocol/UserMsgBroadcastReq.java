/*
 * Requests a broadcast of one UserMsg. The required message travels with an optional group id, a
 * repeated list of UidRange entries, a BroadcastRange selector and a game id. The Builder gathers
 * these, and build checks that msg is present. The private constructor then forwards to the public
 * one, which wraps the uids list with immutableCopyOf. Equality and the cached hash cover all five
 * fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserMsgBroadcastReq extends Message {

    public static final Long DEFAULT_GID = 0L;
    public static final List<UidRange> DEFAULT_UIDS = Collections.emptyList();
    /**
     * These defaults are what an absent field stands for: BroadcastRange_Specified for brange, an
     * empty list for uids and zero for gid and gameid.
     */
    public static final BroadcastRange DEFAULT_BRANGE = BroadcastRange.BroadcastRange_Specified;
    public static final Integer DEFAULT_GAMEID = 0;
    /**
     * msg is the only required field; as a message type it needs no type attribute, and build
     * rejects a null msg.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final UserMsg msg;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long gid;
    @ProtoField(label = Label.REPEATED, tag = 3, messageType = UidRange.class)
    public final List<UidRange> uids;
    @ProtoField(tag = 4, type = Datatype.ENUM)
    public final BroadcastRange brange;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer gameid;


    public UserMsgBroadcastReq(UserMsg msg, Long gid, List<UidRange> uids, BroadcastRange brange, Integer gameid) {
        this.msg = msg;
        this.gid = gid;
        this.uids = immutableCopyOf(uids);
        this.brange = brange;
        this.gameid = gameid;
    }


    private UserMsgBroadcastReq(Builder builder) {
        this(builder.msg, builder.gid, builder.uids, builder.brange, builder.gameid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserMsgBroadcastReq)) {
            return false;
        }
        UserMsgBroadcastReq o = (UserMsgBroadcastReq) obj;
        // Fields are compared in four checks; any failing one clears equal, and all of them run
        // even after a mismatch.
        if (!(equals(this.msg, o.msg) && equals(this.gid, o.gid))) {
            equal = false;
        }
        if (!equals(this.uids, o.uids)) {
            equal = false;
        }
        if (!equals(this.brange, o.brange)) {
            equal = false;
        }
        if (!equals(this.gameid, o.gameid)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Unlike the sibling classes, result is not reset to 0 here; inside this branch it is
            // already 0. A null uids list contributes 1, while the other null fields add 0.
            int result2 = (this.msg != null ? this.msg.hashCode() : 0) * 37;
            int result3 = ((this.gid != null ? this.gid.hashCode() : 0) + result2) * 37;
            int result4 = ((this.uids != null ? this.uids.hashCode() : 1) + result3) * 37;
            result = (((this.brange != null ? this.brange.hashCode() : 0) + result4) * 37) + (this.gameid != null ? this.gameid.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserMsgBroadcastReq> {
        public BroadcastRange brange;
        public Long gid;
        public Integer gameid;
        public UserMsg msg;
        public List<UidRange> uids;

        public Builder() {
        }

        public Builder(UserMsgBroadcastReq message) {
            super(message);
            if (message != null) {
                this.msg = message.msg;
                this.gid = message.gid;
                // uids goes through copyOf while the other four fields are assigned directly; msg
                // is shared by reference with the source message.
                this.uids = UserMsgBroadcastReq.copyOf(message.uids);
                this.brange = message.brange;
                this.gameid = message.gameid;
            }
        }

        public Builder msg(UserMsg msg) {
            this.msg = msg;
            return this;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder uids(List<UidRange> uids) {
            // Only this setter passes the list through checkForNulls; assigning the public uids
            // field directly skips it.
            this.uids = com.squareup.wire.Message.Builder.checkForNulls(uids);
            return this;
        }

        public Builder brange(BroadcastRange brange) {
            this.brange = brange;
            return this;
        }

        public Builder gameid(Integer gameid) {
            this.gameid = gameid;
            return this;
        }

        public UserMsgBroadcastReq build() {
            // Checks the required msg before the private constructor runs.
            checkRequiredFields();
            return new UserMsgBroadcastReq(this);
        }
    }
}
