/*
 * Describes one gold-coin record as a Wire protobuf message: a signed 64-bit createTime, an
 * unsigned 64-bit groupId, a signed 32-bit coin amount and a Type category. Type maps between
 * constants and wire numbers in both directions, with getValue for encoding and valueOf(int) for
 * decoding. A Builder collects the values, and build() hands it to the private constructor.
 * Because all four fields are optional, build() performs no required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinRecord extends Message {

    /**
     * DEFAULT_TYPE is LoginCheckin, the constant with wire value 1. Like the other defaults, it is
     * not applied by the constructors, so an absent type stays null.
     */
    public static final Long DEFAULT_CREATETIME = 0L;
    public static final Long DEFAULT_GROUPID = 0L;
    public static final Integer DEFAULT_GOLDCOINS = 0;
    public static final Type DEFAULT_TYPE = Type.LoginCheckin;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long createTime;

    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long groupId;

    /**
     * Signed INT32, unlike the UINT32 counters in the other messages, so a negative amount comes
     * back as negative.
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer goldcoins;

    @ProtoField(tag = 4, type = Datatype.ENUM)
    public final Type type;

    /**
     * The wire numbers are sparse (1, 3, 20 to 23, 30 to 32, 50 to 57). Each constant's number is
     * fixed by its constructor argument and mirrored in a matching _VALUE int constant.
     */
    public enum Type implements ProtoEnum {
        LoginCheckin(1),
        CheckinGroup(3),
        Donate(20),
        Award(21),
        LotteryGiftShare(22),
        LotteryGiftAward(23),
        LotteryGiftCost(30),
        VirtualItemCost(31),
        UpgradeLevelCost(32),
        PostPublish(50),
        PostReply(51),
        PostDonate(52),
        PostTop(53),
        GroupMsg(54),
        GameStart(55),
        ReportViolator(56),
        UserTalk(57);
        
        public static final int Award_VALUE = 21;
        public static final int CheckinGroup_VALUE = 3;
        public static final int Donate_VALUE = 20;
        public static final int GameStart_VALUE = 55;
        public static final int GroupMsg_VALUE = 54;
        public static final int LoginCheckin_VALUE = 1;
        public static final int LotteryGiftAward_VALUE = 23;
        public static final int LotteryGiftCost_VALUE = 30;
        public static final int LotteryGiftShare_VALUE = 22;
        public static final int PostDonate_VALUE = 52;
        public static final int PostPublish_VALUE = 50;
        public static final int PostReply_VALUE = 51;
        public static final int PostTop_VALUE = 53;
        public static final int ReportViolator_VALUE = 56;
        public static final int UpgradeLevelCost_VALUE = 32;
        public static final int UserTalk_VALUE = 57;
        public static final int VirtualItemCost_VALUE = 31;
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Reverses getValue for decoding. Any number not listed, such as 2 or 24, yields null
         * rather than throwing, so callers must handle an unrecognized type. This int overload is
         * separate from the enum's built-in valueOf(String), which looks up constants by name.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 1:
                    return LoginCheckin;
                case 3:
                    return CheckinGroup;
                case 20:
                    return Donate;
                case 21:
                    return Award;
                case 22:
                    return LotteryGiftShare;
                case 23:
                    return LotteryGiftAward;
                case 30:
                    return LotteryGiftCost;
                case 31:
                    return VirtualItemCost;
                case 32:
                    return UpgradeLevelCost;
                case 50:
                    return PostPublish;
                case 51:
                    return PostReply;
                case 52:
                    return PostDonate;
                case 53:
                    return PostTop;
                case 54:
                    return GroupMsg;
                case 55:
                    return GameStart;
                case 56:
                    return ReportViolator;
                case 57:
                    return UserTalk;
                default:
                    return null;
            }
        }
    }

    /**
     * Stores whatever is passed, nulls included; no field is required.
     */
    public UserGoldCoinRecord(Long createTime, Long groupId, Integer goldcoins, Type type) {
        this.createTime = createTime;
        this.groupId = groupId;
        this.goldcoins = goldcoins;
        this.type = type;
    }

    private UserGoldCoinRecord(Builder builder) {
        this(builder.createTime, builder.groupId, builder.goldcoins, builder.type);
        setBuilder(builder);
    }

    /**
     * Returns true only when all four fields match pairwise through Message's two-argument equals,
     * with type compared as an enum constant.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserGoldCoinRecord)) {
            return false;
        }
        UserGoldCoinRecord other = (UserGoldCoinRecord) obj;
        if (equals(this.createTime, other.createTime) && equals(this.groupId, other.groupId) && equals(this.goldcoins, other.goldcoins) && equals(this.type, other.type)) {
            return equal;
        }
        return false;
    }

    /**
     * Cached like the other messages, with 0 meaning "not computed". The fold is ((createTime * 37
     * + groupId) * 37 + goldcoins) * 37 + type, with nulls as 0. With only goldcoins = 5 set, it
     * gives (0 + 5) * 37 + 0 = 185. A non-null type adds Enum's identity-based hashCode, so that
     * part can differ between JVM runs.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        int createTimeHash = this.createTime != null ? this.createTime.hashCode() : 0;
        int partial = ((this.groupId != null ? this.groupId.hashCode() : 0) + (createTimeHash * 37)) * 37;
        int goldcoinsHash;
        if (this.goldcoins != null) {
            goldcoinsHash = this.goldcoins.hashCode();
        } else {
            goldcoinsHash = 0;
        }
        partial = partial + goldcoinsHash;
        hash = (partial * 37) + (this.type != null ? this.type.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserGoldCoinRecord> {
        public Long createTime;
        public Long groupId;
        public Integer goldcoins;
        public Type type;

        public Builder() {
        }

        public Builder(UserGoldCoinRecord message) {
            super(message);
            if (message != null) {
                this.createTime = message.createTime;
                this.groupId = message.groupId;
                this.goldcoins = message.goldcoins;
                this.type = message.type;
            }
        }

        public Builder createTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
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

        /**
         * No field is required, so this skips checkRequiredFields and goes straight to the private
         * constructor.
         */
        public UserGoldCoinRecord build() {
            return new UserGoldCoinRecord(this);
        }
    }
}
