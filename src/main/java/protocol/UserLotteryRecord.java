/*
 * Describes one lottery entry: a uint64 user id, a uint32 gift id, a uint32 coin amount and a
 * signed int64 creation time. These use tags 1 to 4, are all optional and stay null when unset. It
 * is the element type of the records list in UserLotteryListRes. Construction goes either straight
 * through the four-argument constructor or through Builder.build, which has no required fields to
 * check. Equality compares all four fields, and the hash folds them in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserLotteryRecord extends Message {

    public static final Long DEFAULT_USERID = 0L;
    public static final Integer DEFAULT_GIFTID = 0;
    public static final Integer DEFAULT_GOLDCOIN = 0;
    public static final Long DEFAULT_CREATETIME = 0L;
    /**
     * userId is UINT64 but held in a signed Long, so a value above Long.MAX_VALUE shows up
     * negative in Java.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long userId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer giftId;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer goldcoin;
    /**
     * createTime is the only signed wire type here (INT64), so negative values are carried as
     * such.
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long createTime;


    public UserLotteryRecord(Long userId, Integer giftId, Integer goldcoin, Long createTime) {
        this.userId = userId;
        this.giftId = giftId;
        this.goldcoin = goldcoin;
        this.createTime = createTime;
    }


    private UserLotteryRecord(Builder builder) {
        this(builder.userId, builder.giftId, builder.goldcoin, builder.createTime);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserLotteryRecord)) {
            return false;
        }
        UserLotteryRecord o = (UserLotteryRecord) obj;
        // Fields are compared in two pairs; a mismatch in either pair clears equal, and the second
        // pair is still evaluated.
        if (!(equals(this.userId, o.userId) && equals(this.giftId, o.giftId))) {
            equal = false;
        }
        if (!(equals(this.goldcoin, o.goldcoin) && equals(this.createTime, o.createTime))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = 0;
            // Each field is added in and multiplied by 37 before the next; the last one,
            // createTime, is added without a multiply. Example: userId 7, giftId 2, goldcoin 10,
            // createTime 0 gives 7 * 37 = 259, then 261 * 37 = 9657, then 9667 * 37 = 357679, plus
            // 0.
            int result2 = (this.userId != null ? this.userId.hashCode() : 0) * 37;
            int result3 = ((this.giftId != null ? this.giftId.hashCode() : 0) + result2) * 37;
            int result4 = ((this.goldcoin != null ? this.goldcoin.hashCode() : 0) + result3) * 37;
            if (this.createTime != null) {
                result = this.createTime.hashCode();
            }
            result = result4 + result;
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserLotteryRecord> {
        public Long createTime;
        public Integer giftId;
        public Integer goldcoin;
        public Long userId;

        public Builder() {
        }

        public Builder(UserLotteryRecord message) {
            super(message);
            if (message != null) {
                this.userId = message.userId;
                this.giftId = message.giftId;
                this.goldcoin = message.goldcoin;
                this.createTime = message.createTime;
            }
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder giftId(Integer giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder goldcoin(Integer goldcoin) {
            this.goldcoin = goldcoin;
            return this;
        }

        public Builder createTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public UserLotteryRecord build() {
            return new UserLotteryRecord(this);
        }
    }
}
