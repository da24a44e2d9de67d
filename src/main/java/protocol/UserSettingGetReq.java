/*
 * Field-less request message: it carries no data, so every instance equals every other and all
 * share hash code 0, and the Builder's build() just wraps setBuilder in a new instance.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserSettingGetReq extends Message {

    public UserSettingGetReq() {}

    private UserSettingGetReq(Builder builder) {
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserSettingGetReq)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserSettingGetReq> {

        public Builder() {}

        public Builder(UserSettingGetReq message) {
            super(message);
        }

        @Override
        public UserSettingGetReq build() {
            return new UserSettingGetReq(this);
        }
    }
}
