/*
 * Asks for a single group by id, as a Wire protobuf message with one required UINT64 field. The
 * Builder collects gid, and build() refuses to create the request while gid is null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupInfoReq extends Message {

    public static final Long DEFAULT_GID = 0L;

    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long gid;

    private GroupInfoReq(Builder builder) {
        this(builder.gid);
        setBuilder(builder);
    }

    public GroupInfoReq(Long gid) {
        this.gid = gid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupInfoReq)) return false;
        GroupInfoReq o = (GroupInfoReq) other;
        return equals(gid, o.gid);
    }

    /**
     * Caches the hash of gid in the inherited field. For gid 5L the hash is 5; a null gid gives 0,
     * which is never cached and so is recomputed on each call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode =
                (gid != null ? gid.hashCode() : 0));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupInfoReq> {

        public Long gid;

        public Builder() {
        }

        /**
         * Copies gid from an existing request; a null message leaves the builder empty.
         */
        public Builder(GroupInfoReq message) {
            super(message);
            if (message == null) return;
            gid = message.gid;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        @Override
        public GroupInfoReq build() {
            checkRequiredFields();
            return new GroupInfoReq(this);
        }
    }
}
