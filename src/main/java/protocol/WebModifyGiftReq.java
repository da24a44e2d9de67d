/*
 * Immutable Wire protobuf request wrapping one required GiftInfo message. Builder holds the gift,
 * and build() checks that it is present before calling the private constructor. Equality and the
 * cached hash come from the wrapped gift alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebModifyGiftReq extends Message {
    /**
     * No Datatype is named because the field is the nested message GiftInfo, encoded with its own
     * fields.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final GiftInfo gift;

    public WebModifyGiftReq(GiftInfo gift) {
        this.gift = gift;
    }

    private WebModifyGiftReq(Builder builder) {
        this(builder.gift);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebModifyGiftReq)) {
            return false;
        }
        return equals(this.gift, ((WebModifyGiftReq) other).gift);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash is the gift's own hash, or 0 when gift is null. A 0 result leaves the cache
        // looking unset, so it is recomputed next time.
        i = this.gift != null ? this.gift.hashCode() : 0;
        this.hashCode = i;
        return i;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebModifyGiftReq> {
        public GiftInfo gift;

        public Builder() {
        }

        public Builder(WebModifyGiftReq message) {
            super(message);
            if (message != null) {
                this.gift = message.gift;
            }
        }

        public Builder gift(GiftInfo gift) {
            this.gift = gift;
            return this;
        }

        @Override
        public WebModifyGiftReq build() {
            // Fails when gift is null, since the field is REQUIRED.
            checkRequiredFields();
            return new WebModifyGiftReq(this);
        }
    }
}
