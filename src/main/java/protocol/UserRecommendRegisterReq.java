/*
 * Wire message carrying a single required uint64 field, ruid, at tag 1. It follows the
 * Builder-then-build() path, and build() refuses a null ruid. Equality and the cached hash rest on
 * ruid alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserRecommendRegisterReq extends Message {

    public static final Long DEFAULT_RUID = 0L;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long ruid;

    public UserRecommendRegisterReq(Long ruid) {
        this.ruid = ruid;
    }

    private UserRecommendRegisterReq(Builder builder) {
        this(builder.ruid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserRecommendRegisterReq)) return false;
        UserRecommendRegisterReq o = (UserRecommendRegisterReq) other;
        return equals(ruid, o.ruid);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Long.hashCode XORs the high and low 32 bits, so ruid 5 hashes to 5 and a null ruid
            // hashes to 0.
            hashCode = ruid != null ? ruid.hashCode() : 0;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserRecommendRegisterReq> {

        public Long ruid;

        public Builder() {
        }

        public Builder(UserRecommendRegisterReq message) {
            super(message);
            // Copying from a null message leaves ruid unset, so build() would then throw.
            if (message == null) return;
            this.ruid = message.ruid;
        }

        public Builder ruid(Long ruid) {
            this.ruid = ruid;
            return this;
        }

        @Override
        public UserRecommendRegisterReq build() {
            // Throws when ruid is null.
            checkRequiredFields();
            return new UserRecommendRegisterReq(this);
        }
    }
}
