/*
 * Immutable response message carrying a required Result and a required leftNum count, plus
 * optional roler, giftId, deliveryNum and taoNum. Instances come either from the public
 * constructor or from a filled Builder whose build checks the required fields and then passes
 * every builder field to the private constructor. equals and hashCode both cover all six fields,
 * so two responses match only when each field is equal or null on both sides.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftLeftNumRes extends Message {

    /**
     * The constructors never consult these constants, so a field left unset stays null rather than
     * taking the value listed here.
     */
    public static final Integer DEFAULT_LEFTNUM = 0;
    public static final GroupMemberRoler DEFAULT_ROLER = GroupMemberRoler.GroupMemberRoler_None;
    public static final Long DEFAULT_GIFTID = 0L;
    public static final Integer DEFAULT_DELIVERYNUM = 0;
    public static final Integer DEFAULT_TAONUM = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final Result result;

    /**
     * UINT32 values are held in a signed Integer, so a wire value above 2147483647 reads back
     * negative; the tag numbers identify each field on the wire and must stay fixed.
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)
    public final Integer leftNum;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final GroupMemberRoler roler;

    /**
     * UINT64 is held in a signed Long, so unsigned values above Long.MAX_VALUE appear negative in
     * Java.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long giftId;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer deliveryNum;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer taoNum;

    public GiftLeftNumRes(Result result, Integer leftNum, GroupMemberRoler roler, Long giftId, Integer deliveryNum, Integer taoNum) {
        this.result = result;
        this.leftNum = leftNum;
        this.roler = roler;
        this.giftId = giftId;
        this.deliveryNum = deliveryNum;
        this.taoNum = taoNum;
    }

    /**
     * Only build reaches this constructor, so the required-field check has already passed when the
     * fields are copied.
     */
    private GiftLeftNumRes(Builder builder) {
        this(builder.result, builder.leftNum, builder.roler, builder.giftId, builder.deliveryNum, builder.taoNum);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftLeftNumRes)) return false;
        GiftLeftNumRes o2 = (GiftLeftNumRes) o;
        return equals(result, o2.result)
                && equals(leftNum, o2.leftNum)
                && equals(roler, o2.roler)
                && equals(giftId, o2.giftId)
                && equals(deliveryNum, o2.deliveryNum)
                && equals(taoNum, o2.taoNum);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose fields hash to 0 is recomputed on every call. Each step multiplies by 37
        // and adds the next field's hash, with nulls adding 0: a message holding only leftNum 3
        // hashes to 3*37^4 = 5622483.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (leftNum != null ? leftNum.hashCode() : 0);
            // Enum hashCode is identity based in Java, so this hash can differ between JVM runs
            // even for equal fields.
            result = result * 37 + (roler != null ? roler.hashCode() : 0);
            result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
            result = result * 37 + (deliveryNum != null ? deliveryNum.hashCode() : 0);
            result = result * 37 + (taoNum != null ? taoNum.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftLeftNumRes> {

        /**
         * Builder fields are public, so they can be assigned directly as well as through the
         * chained setters.
         */
        public Result result;
        public Integer leftNum;
        public GroupMemberRoler roler;
        public Long giftId;
        public Integer deliveryNum;
        public Integer taoNum;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise each field is taken over as is, which
         * lets an existing response be edited and rebuilt.
         */
        public Builder(GiftLeftNumRes message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.leftNum = message.leftNum;
            this.roler = message.roler;
            this.giftId = message.giftId;
            this.deliveryNum = message.deliveryNum;
            this.taoNum = message.taoNum;
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder leftNum(Integer leftNum) {
            this.leftNum = leftNum;
            return this;
        }

        public Builder roler(GroupMemberRoler roler) {
            this.roler = roler;
            return this;
        }

        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder deliveryNum(Integer deliveryNum) {
            this.deliveryNum = deliveryNum;
            return this;
        }

        public Builder taoNum(Integer taoNum) {
            this.taoNum = taoNum;
            return this;
        }

        @Override
        public GiftLeftNumRes build() {
            // Fails before construction if result or leftNum, the two REQUIRED fields, is still
            // null.
            checkRequiredFields();
            return new GiftLeftNumRes(this);
        }
    }
}
