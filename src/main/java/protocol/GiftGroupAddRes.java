/*
 * Wire protocol-buffer response to a gift-group add request, holding only the required Result.
 * build() rejects a builder whose result is null. The private constructor then copies it and keeps
 * the builder's unknown fields, and the hash of the single field is cached in the inherited
 * hashCode slot.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftGroupAddRes extends Message {

    /**
     * result info
     */
    @ProtoField(tag = 1, label = REQUIRED)
    public final Result result;

    public GiftGroupAddRes(Result result) {
        this.result = result;
    }

    private GiftGroupAddRes(Builder builder) {
        this(builder.result);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GiftGroupAddRes)) return false;
        GiftGroupAddRes o = (GiftGroupAddRes) obj;
        return equals(result, o.result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result names the field because the local variable result shadows it; a zero
            // hash is recomputed on each call, since zero marks an empty cache.
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftGroupAddRes> {
        public Result result;

        public Builder() {}

        public Builder(GiftGroupAddRes message) {
            super(message);
            if (message == null) return;
            result = message.result;
        }

        /**
         * result info
         */
        public Builder result(Result val) {
            result = val;
            return this;
        }

        @Override
        public GiftGroupAddRes build() {
            checkRequiredFields();
            return new GiftGroupAddRes(this);
        }
    }
}
