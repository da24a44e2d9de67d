/*
 * Holds a batch of user messages for one user: a required uint64 revision, a required uint64 uid
 * and a repeated list of UserMsg entries. build checks both required fields before calling the
 * private constructor. That constructor forwards to the public one, where the list is wrapped by
 * immutableCopyOf. Equality and the cached hash cover revision, uid and the list.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserMsgList extends Message {

    public static final Long DEFAULT_REVISION = 0L;
    public static final Long DEFAULT_UID = 0L;
    public static final List<UserMsg> DEFAULT_MSGS = Collections.emptyList();
    /**
     * Both revision and uid are REQUIRED, so build fails if either is null; the public constructor
     * accepts nulls without checking.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long revision;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;
    @ProtoField(label = Label.REPEATED, tag = 3, messageType = UserMsg.class)
    public final List<UserMsg> msgs;


    public UserMsgList(Long revision, Long uid, List<UserMsg> msgs) {
        this.revision = revision;
        this.uid = uid;
        this.msgs = immutableCopyOf(msgs);
    }


    private UserMsgList(Builder builder) {
        this(builder.revision, builder.uid, builder.msgs);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserMsgList)) {
            return false;
        }
        UserMsgList o = (UserMsgList) obj;
        // revision and uid are compared as one pair and msgs on its own; the list comparison runs
        // even when the pair already differs.
        if (!(equals(this.revision, o.revision) && equals(this.uid, o.uid))) {
            equal = false;
        }
        if (!equals(this.msgs, o.msgs)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = 0;
            int result2 = (this.revision != null ? this.revision.hashCode() : 0) * 37;
            if (this.uid != null) {
                result = this.uid.hashCode();
            }
            // A null list contributes 1. Example: revision 3, uid 4 and an empty msgs list (hash
            // 1) give result2 = 111, then (111 + 4) * 37 + 1 = 4256.
            result = ((result2 + result) * 37) + (this.msgs != null ? this.msgs.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserMsgList> {
        public List<UserMsg> msgs;
        public Long revision;
        public Long uid;

        public Builder() {
        }

        public Builder(UserMsgList message) {
            super(message);
            if (message != null) {
                this.revision = message.revision;
                this.uid = message.uid;
                this.msgs = UserMsgList.copyOf(message.msgs);
            }
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder msgs(List<UserMsg> msgs) {
            // The list is stored through checkForNulls; assigning the public msgs field directly
            // skips that step.
            this.msgs = com.squareup.wire.Message.Builder.checkForNulls(msgs);
            return this;
        }

        public UserMsgList build() {
            // Runs before construction, so a missing revision or uid stops the build.
            checkRequiredFields();
            return new UserMsgList(this);
        }
    }
}
