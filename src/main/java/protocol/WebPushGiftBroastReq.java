/*
 * Immutable Wire protobuf request carrying one required UINT64 giftId. Builder sets the id, and
 * build() enforces that it is present. equals and hashCode rest on that single value, with the
 * hash cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebPushGiftBroastReq extends Message {
    public static final Long DEFAULT_GIFTID = Long.valueOf(0);
    /**
     * UINT64 lives in a signed Long, so ids past Long.MAX_VALUE read as negative. DEFAULT_GIFTID
     * is not applied when the id is absent.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long giftId;

    public WebPushGiftBroastReq(Long giftId) {
        this.giftId = giftId;
    }

    private WebPushGiftBroastReq(Builder builder) {
        this(builder.giftId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebPushGiftBroastReq)) {
            return false;
        }
        return equals(this.giftId, ((WebPushGiftBroastReq) other).giftId);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Long.hashCode folds the high and low 32 bits together. An id of 0 hashes to 0 and is
        // recomputed on every call, since 0 marks an empty cache.
        i = this.giftId != null ? this.giftId.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebPushGiftBroastReq> {
        public Long giftId;

        public Builder() {
        }

        public Builder(WebPushGiftBroastReq message) {
            super(message);
            if (message != null) {
                this.giftId = message.giftId;
            }
        }

        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        @Override
        public WebPushGiftBroastReq build() {
            // Rejects a builder whose giftId is still null.
            checkRequiredFields();
            return new WebPushGiftBroastReq(this);
        }
    }
}
