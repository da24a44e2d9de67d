package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Pages through the messages of one type in a guild (notices, game links), newest first.
 */
public final class GroupMsgSearchReq extends Message {

    public static final Long DEFAULT_GID = 0L;
    public static final GroupMsgType DEFAULT_MSGTYPE = GroupMsgType.GroupMsgNormal;
    public static final Long DEFAULT_INDEX = 0L;
    /**
     * Absent optional fields decode as null, and readers substitute these defaults. gid is a
     * uint64 held in a signed Long, and fetchs is a uint32 held in a signed Integer, so a value of
     * 2^31 or more in fetchs reads as negative.
     */
    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * gid is the only required field. msgtype, index and fetchs may stay null.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long gid;

    /**
     * An unset msgtype stays null here rather than becoming GroupMsgNormal. Compare against
     * DEFAULT_MSGTYPE only after substituting it.
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final GroupMsgType msgtype;

    /**
     * Offset of the first result.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long index;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer fetchs;

    /**
     * This constructor skips the check that build() runs, so callers must pass a non-null gid
     * themselves.
     */
    public GroupMsgSearchReq(Long gid, GroupMsgType msgtype, Long index, Integer fetchs) {
        this.gid = gid;
        this.msgtype = msgtype;
        this.index = index;
        this.fetchs = fetchs;
    }

    private GroupMsgSearchReq(Builder builder) {
        this(builder.gid, builder.msgtype, builder.index, builder.fetchs);
        // Carries over the unknown fields the builder collected during decoding.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgSearchReq)) {
            return false;
        }
        GroupMsgSearchReq o = (GroupMsgSearchReq) other;
        return equals(gid, o.gid)
                && equals(msgtype, o.msgtype)
                && equals(index, o.index)
                && equals(fetchs, o.fetchs);
    }

    @Override
    public int hashCode() {
        // Example: gid 5, msgtype null, index 0 and fetchs 20 give 5, then 185, then 6845, then
        // 6845*37+20 = 253285. An enum's hashCode is its identity hash, so once msgtype is set the
        // value differs between JVM runs and must not be stored.
        int result = hashCode;
        if (result == 0) {
            result = gid != null ? gid.hashCode() : 0;
            result = result * 37 + (msgtype != null ? msgtype.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgSearchReq> {

        public Long gid;
        public GroupMsgType msgtype;
        public Long index;
        public Integer fetchs;

        public Builder() {
        }

        public Builder(GroupMsgSearchReq message) {
            super(message);
            // A null message yields an empty builder.
            if (message == null) {
                return;
            }
            this.gid = message.gid;
            this.msgtype = message.msgtype;
            this.index = message.index;
            this.fetchs = message.fetchs;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder msgtype(GroupMsgType msgtype) {
            this.msgtype = msgtype;
            return this;
        }

        public Builder index(Long index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        @Override
        public GroupMsgSearchReq build() {
            // Throws when gid is unset. The other fields need not be set.
            checkRequiredFields();
            return new GroupMsgSearchReq(this);
        }
    }
}
