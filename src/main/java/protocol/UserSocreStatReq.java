/*
 * Field-less request message: any two instances are equal and hash to 0, and the Builder only
 * exists so build() can produce an instance through setBuilder.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserSocreStatReq extends Message {

    public UserSocreStatReq() {}

    private UserSocreStatReq(Builder builder) {
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserSocreStatReq)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserSocreStatReq> {

        public Builder() {}

        public Builder(UserSocreStatReq message) {
            super(message);
        }

        @Override
        public UserSocreStatReq build() {
            return new UserSocreStatReq(this);
        }
    }
}
