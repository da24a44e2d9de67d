/*
 * Immutable Wire protobuf response whose one required field is result. Builder.build() refuses to
 * build while result is null, but the public constructor does no such check. Equality and the
 * cached hash depend only on result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinExchangeGiftRes extends Message {

    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final Result result;

    public UserGoldCoinExchangeGiftRes(Result result) {
        this.result = result;
    }

    private UserGoldCoinExchangeGiftRes(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinExchangeGiftRes)) return false;
        UserGoldCoinExchangeGiftRes other = (UserGoldCoinExchangeGiftRes) o;
        return equals(result, other.result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The local variable result shadows the field here, so the field must be reached
            // through this.
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinExchangeGiftRes> {

        public Result result;

        public Builder() {
        }

        public Builder(UserGoldCoinExchangeGiftRes message) {
            super(message);
            // A null source leaves result unset, so build() on that builder fails until result is
            // set.
            if (message == null) return;
            this.result = message.result;
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        @Override
        public UserGoldCoinExchangeGiftRes build() {
            // Fails when result is null.
            checkRequiredFields();
            return new UserGoldCoinExchangeGiftRes(this);
        }
    }
}
