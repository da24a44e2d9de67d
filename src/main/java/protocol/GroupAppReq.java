package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks for the apps of one guild from a revision on; fetchs 0 leaves the count to the server.
 */
public final class GroupAppReq extends Message {

    /**
     * Fallbacks for fields absent from the wire. The fields themselves stay null when unset.
     */
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_REVISION = 0L;
    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * Required, like revision, so build() throws unless both are set.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long gid;

    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long revision;

    /**
     * An unsigned 32-bit value in an Integer, so values above Integer.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer fetchs;

    public GroupAppReq(Long gid, Long revision, Integer fetchs) {
        this.gid = gid;
        this.revision = revision;
        this.fetchs = fetchs;
    }

    /**
     * Carries the builder's unknown fields over to the message.
     */
    private GroupAppReq(Builder builder) {
        this(builder.gid, builder.revision, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupAppReq)) {
            return false;
        }
        GroupAppReq o = (GroupAppReq) other;
        return equals(gid, o.gid)
                && equals(revision, o.revision)
                && equals(fetchs, o.fetchs);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, which works because every field is final. A hash that
        // comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = gid != null ? gid.hashCode() : 0;
            result = result * 37 + (revision != null ? revision.hashCode() : 0);
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupAppReq> {

        public Long gid;
        public Long revision;
        public Integer fetchs;

        public Builder() {
        }

        /**
         * Copies a request so it can be changed and rebuilt. A null message leaves every field
         * unset here.
         */
        public Builder(GroupAppReq message) {
            super(message);
            if (message == null) {
                return;
            }
            this.gid = message.gid;
            this.revision = message.revision;
            this.fetchs = message.fetchs;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        @Override
        public GroupAppReq build() {
            // Throws unless both gid and revision are set. fetchs may stay null.
            checkRequiredFields();
            return new GroupAppReq(this);
        }
    }
}
