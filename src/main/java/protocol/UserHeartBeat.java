/*
 * Wraps a single required unsigned 32-bit flags value as a Wire protobuf heartbeat message, built
 * through a Builder whose build() rejects a missing flags value.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserHeartBeat extends Message {

    public static final Integer DEFAULT_FLAGS = 0;

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer flags;

    public UserHeartBeat(Integer flags) {
        this.flags = flags;
    }

    private UserHeartBeat(Builder builder) {
        this(builder.flags);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        // Nested conditional: the same instance is equal, an object of another type is not, and
        // otherwise flags alone decides.
        return obj == this ? true : !(obj instanceof UserHeartBeat) ? false : equals(this.flags, ((UserHeartBeat) obj).flags);
    }

    public int hashCode() {
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        // The hash is just the flags value, so flags of 0 or null yields 0. The cache treats 0 as
        // uncomputed, so that case is recalculated on every call.
        hash = this.flags != null ? this.flags.hashCode() : 0;
        this.hashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserHeartBeat> {
        public Integer flags;

        public Builder() {
        }

        public Builder(UserHeartBeat message) {
            super(message);
            if (message != null) {
                this.flags = message.flags;
            }
        }

        public Builder flags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public UserHeartBeat build() {
            checkRequiredFields();
            return new UserHeartBeat(this);
        }
    }
}
