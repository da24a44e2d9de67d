/*
 * Wire message describing one gold-coin record: a signed 64-bit createTime, an embedded
 * GroupMember message, a signed 32-bit goldcoins amount and a Type tag. No field is required, so
 * build() skips checkRequiredFields, and any combination of values, all nulls included, builds.
 * The nested Type enum translates between its twelve constants and their wire numbers in both
 * directions.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class GroupGoldCoinRecord extends Message {

    public static final Long DEFAULT_CREATETIME = 0L;

    public static final Integer DEFAULT_GOLDCOINS = 0;

    /**
     * Defaults as declared by the schema; the constructor stores whatever it receives, so an unset
     * field stays null rather than taking these values.
     */
    public static final Type DEFAULT_TYPE = Type.CheckIn;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long createTime;

    /**
     * Embedded message field; the annotation names no type because ProtoField's type defaults to a
     * message.
     */
    @ProtoField(tag = 2)
    public final GroupMember groupMember;

    /**
     * INT32 rather than UINT32, so negative amounts are valid on the wire and in this field.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer goldcoins;

    @ProtoField(tag = 4, type = Datatype.ENUM)
    public final Type type;

    public GroupGoldCoinRecord(Long createTime, GroupMember groupMember, Integer goldcoins, Type type) {
        this.createTime = createTime;
        this.groupMember = groupMember;
        this.goldcoins = goldcoins;
        this.type = type;
    }

    private GroupGoldCoinRecord(Builder builder) {
        this(builder.createTime, builder.groupMember, builder.goldcoins, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupGoldCoinRecord))
            return false;
        GroupGoldCoinRecord other = (GroupGoldCoinRecord) o;
        return equals(createTime, other.createTime) && equals(groupMember, other.groupMember)
                && equals(goldcoins, other.goldcoins) && equals(type, other.type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = createTime != null ? createTime.hashCode() : 0;
            result = result * 37 + (groupMember != null ? groupMember.hashCode() : 0);
            // Fields fold in with a factor of 37: createTime 1, a null member, goldcoins 2 and a
            // null type give ((1*37+0)*37+2)*37+0 = 50727.
            result = result * 37 + (goldcoins != null ? goldcoins.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static enum Type implements ProtoEnum {
        CheckIn(1),
        CheckInBonus(2),
        GiftBonus(3),
        CheckInBonus2(10),
        CheckInBonus3(11),
        GiftBonus2(15),
        GiftBonus3(16),
        Donate(20),
        Award(21),
        GiftCost(50),
        UpgradeCost(51),
        GiftRetrieve(52);

        /**
         * Compile-time mirrors of the wire numbers for switch use; they are listed alphabetically,
         * not in numeric order, and each must match its constant's constructor argument.
         */
        public static final int Award_VALUE = 21;
        public static final int CheckInBonus2_VALUE = 10;
        public static final int CheckInBonus3_VALUE = 11;
        public static final int CheckInBonus_VALUE = 2;
        public static final int CheckIn_VALUE = 1;
        public static final int Donate_VALUE = 20;
        public static final int GiftBonus2_VALUE = 15;
        public static final int GiftBonus3_VALUE = 16;
        public static final int GiftBonus_VALUE = 3;
        public static final int GiftCost_VALUE = 50;
        public static final int GiftRetrieve_VALUE = 52;
        public static final int UpgradeCost_VALUE = 51;

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup covering exactly the twelve declared numbers: valueOf(15) returns
         * GiftBonus2, while numbers in the gaps, such as 4 or 12, return null.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 1:
                    return CheckIn;
                case 2:
                    return CheckInBonus;
                case 3:
                    return GiftBonus;
                case 10:
                    return CheckInBonus2;
                case 11:
                    return CheckInBonus3;
                case 15:
                    return GiftBonus2;
                case 16:
                    return GiftBonus3;
                case 20:
                    return Donate;
                case 21:
                    return Award;
                case 50:
                    return GiftCost;
                case 51:
                    return UpgradeCost;
                case 52:
                    return GiftRetrieve;
                default:
                    return null;
            }
        }
    }

    public static final class Builder extends Message.Builder<GroupGoldCoinRecord> {

        public Long createTime;

        public GroupMember groupMember;

        public Integer goldcoins;

        public Type type;

        public Builder() {
        }

        public Builder(GroupGoldCoinRecord message) {
            super(message);
            if (message == null)
                return;
            this.createTime = message.createTime;
            // Copies the GroupMember reference, so the Builder and the source message point at the
            // same sub-message object.
            this.groupMember = message.groupMember;
            this.goldcoins = message.goldcoins;
            this.type = message.type;
        }

        public Builder createTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder groupMember(GroupMember groupMember) {
            this.groupMember = groupMember;
            return this;
        }

        public Builder goldcoins(Integer goldcoins) {
            this.goldcoins = goldcoins;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        @Override
        public GroupGoldCoinRecord build() {
            // No checkRequiredFields call, since none of the four fields is required.
            return new GroupGoldCoinRecord(this);
        }
    }

}
