/*
 * Wire message wrapping one required unsigned 64-bit gid. A Builder holds the value, and its
 * build() verifies that the value is present before the private constructor copies it into the
 * final field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupId extends Message {

    public static final Long DEFAULT_GID = 0L;

    /**
     * UINT64 stored in a signed Long, so ids above Long.MAX_VALUE read back as negative values.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long gid;

    public GroupId(Long gid) {
        this.gid = gid;
    }

    private GroupId(Builder builder) {
        this(builder.gid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupId))
            return false;
        return equals(gid, ((GroupId) o).gid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited field; gid 9 hashes to 9, and a gid hashing to 0 is
        // recomputed on each call.
        return result != 0 ? result : (hashCode = gid != null ? gid.hashCode() : 0);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupId> {

        public Long gid;

        public Builder() {
        }

        public Builder(GroupId message) {
            super(message);
            if (message == null)
                return;
            this.gid = message.gid;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        @Override
        public GroupId build() {
            // Throws while gid is null, so a built GroupId always carries an id.
            checkRequiredFields();
            return new GroupId(this);
        }
    }

}
