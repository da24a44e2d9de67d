/*
 * Wire message whose only content is a required uint64 userId at tag 1. The Builder's build()
 * requires it to be set, and equality and the cached hash depend on it alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserScoreStatReq extends Message {

    public static final Long DEFAULT_USERID = 0L;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long userId;

    public UserScoreStatReq(Long userId) {
        this.userId = userId;
    }

    private UserScoreStatReq(Builder builder) {
        this(builder.userId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserScoreStatReq)) return false;
        UserScoreStatReq o = (UserScoreStatReq) other;
        return equals(userId, o.userId);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Example: userId 7 hashes to 7. A null userId gives 0, which is also the not-cached
            // marker, so that hash is recomputed on each call.
            hashCode = userId != null ? userId.hashCode() : 0;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserScoreStatReq> {

        public Long userId;

        public Builder() {
        }

        public Builder(UserScoreStatReq message) {
            super(message);
            // Copying from a null message leaves userId unset, so build() would then throw.
            if (message == null) return;
            this.userId = message.userId;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public UserScoreStatReq build() {
            // Throws when userId is null.
            checkRequiredFields();
            return new UserScoreStatReq(this);
        }
    }
}
