/*
 * Immutable Wire protobuf request carrying a single required unsigned 64-bit giftId.
 * Builder.build() checks that giftId is set, then creates the message through the private
 * constructor, which also hands the builder to the base class. equals and the cached hashCode
 * depend on giftId alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinExchangeGiftReq extends Message {

    public static final Long DEFAULT_GIFTID = 0L;
    /**
     * Carried in a signed Long, so a giftId above Long.MAX_VALUE reads as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long giftId;

    public UserGoldCoinExchangeGiftReq(Long giftId) {
        this.giftId = giftId;
    }

    private UserGoldCoinExchangeGiftReq(Builder builder) {
        this(builder.giftId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinExchangeGiftReq)) return false;
        UserGoldCoinExchangeGiftReq other = (UserGoldCoinExchangeGiftReq) o;
        return equals(giftId, other.giftId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the high and low halves together, so giftId 5 hashes to 5. A
            // null giftId hashes to 0, which is recomputed on each call.
            result = giftId != null ? giftId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinExchangeGiftReq> {

        public Long giftId;

        public Builder() {
        }

        public Builder(UserGoldCoinExchangeGiftReq message) {
            super(message);
            if (message == null) return;
            this.giftId = message.giftId;
        }

        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        @Override
        public UserGoldCoinExchangeGiftReq build() {
            // Fails while giftId is null.
            checkRequiredFields();
            return new UserGoldCoinExchangeGiftReq(this);
        }
    }
}
