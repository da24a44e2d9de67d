/*
 * Defines an immutable Wire protobuf message with a required uint64 gid and a repeated uint64
 * list, refmsgs, plus a mutable Builder that is the usual way to create it. Callers set fields on
 * the builder, and build() checks the required field and passes the builder to the private
 * constructor, which stores the values in final fields. equals and hashCode cover both fields, and
 * the hash is cached after first use.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgAppReq extends Message {

    public static final Long DEFAULT_GID = 0L;
    public static final List<Long> DEFAULT_REFMSGS = Collections.emptyList();

    /**
     * Tag 1 is the field number on the wire. UINT64 is held in a Java Long, so ids at or above
     * 2^63 show up here as negative values.
     */
    @ProtoField(tag=1, type=Message.Datatype.UINT64, label= Message.Label.REQUIRED)
    public final Long gid;
    @ProtoField(tag=2, type=Message.Datatype.UINT64, label= Message.Label.REPEATED)
    public final List<Long> refmsgs;

    public GroupMsgAppReq(Long gid, List<Long> refmsgs) {
        this.gid = gid;
        this.refmsgs = immutableCopyOf(refmsgs);

    }

    private GroupMsgAppReq(GroupMsgAppReq.Builder builder) {
        this(builder.gid, builder.refmsgs);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgAppReq)) {
            return false;
        }
        GroupMsgAppReq o = (GroupMsgAppReq) other;
        return equals(gid, o.gid)
                && equals(refmsgs, o.refmsgs);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
        // example, gid 5 with an empty refmsgs gives 5*37 + 1 = 186. A value that truly hashes to
        // 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = gid != null ? gid.hashCode() : 0;
            result = result * 37 + (refmsgs != null ? refmsgs.hashCode() : 1);

            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgAppReq.Builder newBuilder() {
        return new GroupMsgAppReq.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgAppReq> {

        public Long gid;
        public List<Long> refmsgs;

        public Builder() {
        }

        public Builder(GroupMsgAppReq message) {
            super(message);
            if (message != null) {
                this.gid = message.gid;
                this.refmsgs = copyOf(message.refmsgs);
            }
        }

        public GroupMsgAppReq.Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public GroupMsgAppReq.Builder refmsgs(List<Long> refmsgs) {
            this.refmsgs = checkForNulls(refmsgs);
            return this;
        }

        public GroupMsgAppReq build() {
            checkRequiredFields();
            return new GroupMsgAppReq(this);
        }
    }
}
