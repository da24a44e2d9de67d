/*
 * Wire protobuf message with no fields, so all instances are interchangeable. equals accepts any
 * UserGoldCoinAwardRes and hashCode is the constant 0, which keeps the two consistent, and build()
 * has no required fields to check.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserGoldCoinAwardRes extends Message {

    public UserGoldCoinAwardRes() {
    }

    private UserGoldCoinAwardRes(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserGoldCoinAwardRes;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinAwardRes> {

        public Builder() {
        }

        public Builder(UserGoldCoinAwardRes message) {
            super(message);
        }

        @Override
        public UserGoldCoinAwardRes build() {
            return new UserGoldCoinAwardRes(this);
        }
    }
}
