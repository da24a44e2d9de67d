/*
 * Wire protobuf message with no fields. equals treats every UserGoldCoinDonateGroupRes as equal
 * and hashCode returns the constant 0 to match, and Builder.build() creates instances without any
 * required-field check.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserGoldCoinDonateGroupRes extends Message {

    public UserGoldCoinDonateGroupRes() {
    }

    private UserGoldCoinDonateGroupRes(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserGoldCoinDonateGroupRes;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinDonateGroupRes> {

        public Builder() {
        }

        public Builder(UserGoldCoinDonateGroupRes message) {
            super(message);
        }

        @Override
        public UserGoldCoinDonateGroupRes build() {
            return new UserGoldCoinDonateGroupRes(this);
        }
    }
}
