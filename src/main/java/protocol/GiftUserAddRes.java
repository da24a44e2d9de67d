/*
 * Response to adding a gift: a required Result plus an optional string code and gift id. Messages
 * are built either through the Builder, whose build checks result before delegating to the private
 * constructor, or through the public constructor with no check. equals and hashCode cover all
 * three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftUserAddRes extends Message {

    /**
     * The constructors never assign DEFAULT_CODE, so an unset code stays null. Such a message is
     * not equal to one whose code was set to DEFAULT_CODE explicitly, since equals compares null
     * against a non-null string.
     */
    public static final String DEFAULT_CODE = "";
    public static final Long DEFAULT_GIFTID = 0L;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final Result result;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String code;

    /**
     * UINT64 is held in a signed Long, so unsigned values above Long.MAX_VALUE read back negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long giftId;

    public GiftUserAddRes(Result result, String code, Long giftId) {
        this.result = result;
        this.code = code;
        this.giftId = giftId;
    }

    private GiftUserAddRes(Builder builder) {
        this(builder.result, builder.code, builder.giftId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftUserAddRes)) return false;
        GiftUserAddRes o2 = (GiftUserAddRes) o;
        return equals(result, o2.result)
                && equals(code, o2.code)
                && equals(giftId, o2.giftId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // code contributes its content-based String.hashCode, and a null code adds 0.
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftUserAddRes> {

        public Result result;
        public String code;
        public Long giftId;

        public Builder() {
        }

        public Builder(GiftUserAddRes message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.code = message.code;
            this.giftId = message.giftId;
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        @Override
        public GiftUserAddRes build() {
            // Fails if result is null; code and giftId are optional.
            checkRequiredFields();
            return new GiftUserAddRes(this);
        }
    }
}
