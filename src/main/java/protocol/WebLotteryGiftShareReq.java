/*
 * Immutable Wire protobuf request carrying a required hash string and an optional key string,
 * built through Builder or the public constructor. build() enforces the REQUIRED label on hash
 * before creating the message. equals and hashCode use both fields, and the hash is cached in the
 * inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebLotteryGiftShareReq extends Message {
    public static final String DEFAULT_HASH = "";
    public static final String DEFAULT_KEY = "";
    /**
     * Marked REQUIRED, so Builder.build() fails while this is null, though the public constructor
     * still accepts null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String hash;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String key;

    public WebLotteryGiftShareReq(String hash, String key) {
        this.hash = hash;
        this.key = key;
    }

    private WebLotteryGiftShareReq(Builder builder) {
        this(builder.hash, builder.key);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebLotteryGiftShareReq)) {
            return false;
        }
        WebLotteryGiftShareReq o = (WebLotteryGiftShareReq) other;
        if (!(equals(this.hash, o.hash) && equals(this.key, o.key))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash field contributes first, multiplied by 37. For example, hash null and key "a"
        // give 0*37 + 97 = 97.
        int result = ((this.hash != null ? this.hash.hashCode() : 0) * 37) + (this.key != null ? this.key.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebLotteryGiftShareReq> {
        public String hash;
        public String key;

        public Builder() {
        }

        public Builder(WebLotteryGiftShareReq message) {
            super(message);
            if (message != null) {
                this.hash = message.hash;
                this.key = message.key;
            }
        }

        public Builder hash(String hash) {
            this.hash = hash;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        @Override
        public WebLotteryGiftShareReq build() {
            // Throws if hash was never set, so no message leaves build() without it, while key may
            // stay null.
            checkRequiredFields();
            return new WebLotteryGiftShareReq(this);
        }
    }
}
