/*
 * Protocol-buffer request message, built on the Wire runtime, that asks to add a gift to a gift
 * group, optionally with a count. Callers fill a Builder through its chained setters. build() then
 * checks that giftId and groupId are set and hands the builder to the private constructor, which
 * copies the fields and keeps any unknown fields. equals and hashCode compare all three fields,
 * and the hash is cached after first use.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftGroupAddReq extends Message {

    /**
     * Defaults for absent fields; nothing in this class applies them, so an unset field stays null
     * and readers substitute these.
     */
    public static final Long DEFAULT_GIFTID = 0L;
    public static final Long DEFAULT_GROUPID = 0L;
    public static final Integer DEFAULT_NUM = 0;

    /**
     * gift id
     */
    @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
    public final Long giftId;

    /**
     * gift group id
     */
    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long groupId;

    /**
     * gift num
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer num;

    public GiftGroupAddReq(Long giftId, Long groupId, Integer num) {
        this.giftId = giftId;
        this.groupId = groupId;
        this.num = num;
    }

    private GiftGroupAddReq(Builder builder) {
        this(builder.giftId, builder.groupId, builder.num);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GiftGroupAddReq)) return false;
        GiftGroupAddReq o = (GiftGroupAddReq) obj;
        return equals(giftId, o.giftId)
                && equals(groupId, o.groupId)
                && equals(num, o.num);
    }

    @Override
    public int hashCode() {
        // A cached value of zero means not yet computed; for example giftId 1, groupId 2, num 3
        // gives 1, then 1*37+2=39, then 39*37+3=1446.
        int result = hashCode;
        if (result == 0) {
            result = giftId != null ? giftId.hashCode() : 0;
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            result = result * 37 + (num != null ? num.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftGroupAddReq> {
        public Long giftId;
        public Long groupId;
        public Integer num;

        public Builder() {}

        public Builder(GiftGroupAddReq message) {
            super(message);
            // A null message leaves every field null, the same as a fresh builder.
            if (message == null) return;
            giftId = message.giftId;
            groupId = message.groupId;
            num = message.num;
        }

        /**
         * gift id
         */
        public Builder giftId(Long val) {
            giftId = val;
            return this;
        }

        /**
         * gift group id
         */
        public Builder groupId(Long val) {
            groupId = val;
            return this;
        }

        /**
         * gift num
         */
        public Builder num(Integer val) {
            num = val;
            return this;
        }

        @Override
        public GiftGroupAddReq build() {
            // Fails if giftId or groupId is still null; num may stay unset.
            checkRequiredFields();
            return new GiftGroupAddReq(this);
        }
    }
}
