/*
 * Defines an immutable Wire protobuf message carrying one group's list of GroupMsg entries, with a
 * required revision and gid and optional parentgid, apprevision and errcode fields. A Builder
 * collects the six values, and build() checks that revision and gid are set. The private
 * constructor then forwards everything to the public constructor and attaches the builder to the
 * Wire base. equals compares all six fields, and hashCode folds them together with multiplier 37
 * and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgList extends Message {

    public static final Long DEFAULT_REVISION = 0L;
    public static final Long DEFAULT_GID = 0L;
    public static final List<GroupMsg> DEFAULT_MSGS = Collections.emptyList();
    public static final Long DEFAULT_PARENTGID = 0L;
    public static final Long DEFAULT_APPREVISION = 0L;
    /**
     * The DEFAULT_ constants give callers a value to fall back on when an optional field is null.
     * Nothing in this class substitutes them itself.
     */
    public static final ErrCode DEFAULT_ERRCODE = ErrCode.Success;

    @ProtoField(tag=1, type=Message.Datatype.UINT64, label= Message.Label.REQUIRED)
    public final Long revision;
    @ProtoField(tag=2, type=Message.Datatype.UINT64, label= Message.Label.REQUIRED)
    public final Long gid;
    @ProtoField(tag=3, label= Message.Label.REPEATED, messageType = GroupMsg.class)
    public final List<GroupMsg> msgs;
    @ProtoField(tag=4, type=Message.Datatype.UINT64)
    public final Long parentgid;
    @ProtoField(tag=5, type=Message.Datatype.UINT64)
    public final Long apprevision;
    /**
     * Tag 6 is an ErrCode enum field. When left unset it stays null here; it does not become
     * ErrCode.Success.
     */
    @ProtoField(tag=6, type=Message.Datatype.ENUM)
    public final ErrCode errcode;

    public GroupMsgList(Long revision, Long gid, List<GroupMsg> msgs, Long parentgid, Long apprevision, ErrCode errcode) {
        this.revision = revision;
        this.gid = gid;
        this.msgs = immutableCopyOf(msgs);

        this.parentgid = parentgid;
        this.apprevision = apprevision;
        this.errcode = errcode;
    }

    private GroupMsgList(GroupMsgList.Builder builder) {
        // The argument order must match the public constructor: revision, gid, msgs, parentgid,
        // apprevision, errcode. Swapping two of the Long arguments would still compile and go
        // unnoticed.
        this(builder.revision, builder.gid, builder.msgs, builder.parentgid, builder.apprevision, builder.errcode);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgList)) {
            return false;
        }
        GroupMsgList o = (GroupMsgList) other;
        return equals(revision, o.revision)
                && equals(gid, o.gid)
                && equals(msgs, o.msgs)
                && equals(parentgid, o.parentgid)
                && equals(apprevision, o.apprevision)
                && equals(errcode, o.errcode);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example: revision 1, gid 2, an empty msgs and the three optional fields null.
            // The steps give 39, 1444, 53428, 1976836 and finally 73142932.
            result = revision != null ? revision.hashCode() : 0;
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            // Only msgs uses 1 for null, which matches an empty list's hash, so null and empty
            // msgs hash alike. The other fields add 0 when null.
            result = result * 37 + (msgs != null ? msgs.hashCode() : 1);
            result = result * 37 + (parentgid != null ? parentgid.hashCode() : 0);
            result = result * 37 + (apprevision != null ? apprevision.hashCode() : 0);
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgList.Builder newBuilder() {
        return new GroupMsgList.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgList> {

        public Long revision;
        public Long gid;
        public List<GroupMsg> msgs;
        public Long parentgid;
        public Long apprevision;
        public ErrCode errcode;

        public Builder() {
        }

        public Builder(GroupMsgList message) {
            super(message);
            if (message != null) {
                this.revision = message.revision;
                this.gid = message.gid;
                // msgs goes through copyOf. The other five fields are immutable Long or enum
                // values, so they are assigned directly.
                this.msgs = copyOf(message.msgs);

                this.parentgid = message.parentgid;
                this.apprevision = message.apprevision;
                this.errcode = message.errcode;

            }
        }

        public GroupMsgList.Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public GroupMsgList.Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public GroupMsgList.Builder msgs(List<GroupMsg> msgs) {
            this.msgs = checkForNulls(msgs);
            return this;
        }

        public GroupMsgList.Builder parentgid(Long parentgid) {
            this.parentgid = parentgid;
            return this;
        }

        public GroupMsgList.Builder apprevision(Long apprevision) {
            this.apprevision = apprevision;
            return this;
        }

        public GroupMsgList.Builder errcode(ErrCode errcode) {
            this.errcode = errcode;
            return this;
        }

        /**
         * Fails when revision or gid is unset. msgs and the optional fields may stay null.
         */
        public GroupMsgList build() {
            checkRequiredFields();
            return new GroupMsgList(this);
        }
    }
}
