/*
 * Message pairing one gift's details with two group counters, the number left and the number
 * delivered. Every field is optional, so build goes straight to the private constructor without a
 * required-field check, and a record may have all three fields null. equals and hashCode compare
 * and combine the fields in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftStatRecord extends Message {

    /**
     * Neither default is assigned by the constructors; unset counters stay null.
     */
    public static final Integer DEFAULT_GROUPGIFTLEFTNUM = 0;
    public static final Integer DEFAULT_GROUPGIFTDELIVERYNUM = 0;

    /**
     * No datatype is given, so this field is an embedded GiftInfo message rather than a scalar.
     */
    @ProtoField(tag = 1)
    public final GiftInfo gift;

    /**
     * UINT32 counters are held in signed Integer; unsigned values above 2147483647 read back
     * negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer groupGiftLeftNum;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer groupGiftDeliveryNum;

    public GiftStatRecord(GiftInfo gift, Integer groupGiftLeftNum, Integer groupGiftDeliveryNum) {
        this.gift = gift;
        this.groupGiftLeftNum = groupGiftLeftNum;
        this.groupGiftDeliveryNum = groupGiftDeliveryNum;
    }

    private GiftStatRecord(Builder builder) {
        this(builder.gift, builder.groupGiftLeftNum, builder.groupGiftDeliveryNum);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftStatRecord)) return false;
        GiftStatRecord o2 = (GiftStatRecord) o;
        return equals(gift, o2.gift)
                && equals(groupGiftLeftNum, o2.groupGiftLeftNum)
                && equals(groupGiftDeliveryNum, o2.groupGiftDeliveryNum);
    }

    @Override
    public int hashCode() {
        // The cached hash is recomputed while 0; it takes gift's hash, then multiplies by 37 and
        // adds each counter. With gift null, left 4 and delivered 6 the result is 4*37+6 = 154.
        int result = hashCode;
        if (result == 0) {
            result = gift != null ? gift.hashCode() : 0;
            result = result * 37 + (groupGiftLeftNum != null ? groupGiftLeftNum.hashCode() : 0);
            result = result * 37 + (groupGiftDeliveryNum != null ? groupGiftDeliveryNum.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftStatRecord> {

        public GiftInfo gift;
        public Integer groupGiftLeftNum;
        public Integer groupGiftDeliveryNum;

        public Builder() {
        }

        /**
         * A null source leaves all three fields null; otherwise the GiftInfo reference is shared,
         * not rebuilt.
         */
        public Builder(GiftStatRecord message) {
            super(message);
            if (message == null) return;
            this.gift = message.gift;
            this.groupGiftLeftNum = message.groupGiftLeftNum;
            this.groupGiftDeliveryNum = message.groupGiftDeliveryNum;
        }

        public Builder gift(GiftInfo gift) {
            this.gift = gift;
            return this;
        }

        public Builder groupGiftLeftNum(Integer groupGiftLeftNum) {
            this.groupGiftLeftNum = groupGiftLeftNum;
            return this;
        }

        public Builder groupGiftDeliveryNum(Integer groupGiftDeliveryNum) {
            this.groupGiftDeliveryNum = groupGiftDeliveryNum;
            return this;
        }

        @Override
        public GiftStatRecord build() {
            return new GiftStatRecord(this);
        }
    }
}
