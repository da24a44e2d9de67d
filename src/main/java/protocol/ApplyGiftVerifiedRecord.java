/*
 * Immutable Wire protobuf message recording one gift application and its review: who applied, the
 * group and gift, requested and verified counts, a coin cost, the reviewer, a pass flag and two
 * timestamps. Instances come from the public constructor or from Builder, whose build() checks the
 * required id before passing its fields to the private constructor. equals compares every field
 * through the base class's two-argument helper, and hashCode combines the same fields in the same
 * order and caches the result in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ApplyGiftVerifiedRecord extends Message {
    /**
     * Fallback values for the optional fields; an unset field stays null in the message, and
     * nothing in this class substitutes these constants, so readers apply them themselves.
     */
    public static final Long DEFAULT_ID = Long.valueOf(0);
    public static final Integer DEFAULT_NUM = Integer.valueOf(0);
    public static final Integer DEFAULT_VERIFIEDNUM = Integer.valueOf(0);
    public static final Integer DEFAULT_VERIFIEDGOLDCOINCOST = Integer.valueOf(0);
    public static final Boolean DEFAULT_PASSED = Boolean.valueOf(false);
    public static final Long DEFAULT_VERIFIEDTIME = Long.valueOf(0);
    public static final Long DEFAULT_CREATETIME = Long.valueOf(0);
    /**
     * The id is the only required field and is checked only in Builder.build(); it is UINT64 on
     * the wire but held in a signed Long, so ids above Long.MAX_VALUE read back negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long id;
    @ProtoField(tag = 2)
    public final UserInfo appliedUser;
    @ProtoField(tag = 3)
    public final GroupInfo group;
    @ProtoField(tag = 4)
    public final GiftInfo gift;
    /**
     * The UINT32 counts and cost live in signed Integer, so a wire value above 2147483647 shows up
     * negative in Java.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer num;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer verifiedNum;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer verifiedGoldCoinCost;
    @ProtoField(tag = 8)
    public final UserInfo verifiedUser;
    @ProtoField(tag = 9, type = Datatype.BOOL)
    public final Boolean passed;
    /**
     * Both timestamps are signed INT64, unlike the unsigned id, so negative times can be encoded.
     */
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long verifiedTime;
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long createtime;

    /**
     * Stores the arguments exactly as given with no required-field check, so this path can yield a
     * record whose id is null.
     */
    public ApplyGiftVerifiedRecord(Long id, UserInfo appliedUser, GroupInfo group, GiftInfo gift, Integer num,
                                   Integer verifiedNum, Integer verifiedGoldCoinCost, UserInfo verifiedUser, Boolean passed, Long verifiedTime, Long createtime) {
        this.id = id;
        this.appliedUser = appliedUser;
        this.group = group;
        this.gift = gift;
        this.num = num;
        this.verifiedNum = verifiedNum;
        this.verifiedGoldCoinCost = verifiedGoldCoinCost;
        this.verifiedUser = verifiedUser;
        this.passed = passed;
        this.verifiedTime = verifiedTime;
        this.createtime = createtime;
    }

    private ApplyGiftVerifiedRecord(Builder builder) {
        this(builder.id, builder.appliedUser, builder.group, builder.gift, builder.num, builder.verifiedNum,
                builder.verifiedGoldCoinCost, builder.verifiedUser, builder.passed, builder.verifiedTime,
                builder.createtime);
        setBuilder(builder);
    }

    /**
     * instanceof rejects null and other types; the two-argument equals calls are the inherited
     * helper, not recursion into this method, and the chain stops at the first field that differs.
     */
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApplyGiftVerifiedRecord)) {
            return false;
        }
        ApplyGiftVerifiedRecord applyGiftVerifiedRecord = (ApplyGiftVerifiedRecord) obj;
        if (!equals(this.id, applyGiftVerifiedRecord.id) || !equals(this.appliedUser, applyGiftVerifiedRecord.appliedUser) || !equals(this.group, applyGiftVerifiedRecord.group) || !equals(this.gift, applyGiftVerifiedRecord.gift) || !equals(this.num, applyGiftVerifiedRecord.num) || !equals(this.verifiedNum, applyGiftVerifiedRecord.verifiedNum) || !equals(this.verifiedGoldCoinCost, applyGiftVerifiedRecord.verifiedGoldCoinCost) || !equals(this.verifiedUser, applyGiftVerifiedRecord.verifiedUser) || !equals(this.passed, applyGiftVerifiedRecord.passed) || !equals(this.verifiedTime, applyGiftVerifiedRecord.verifiedTime) || !equals(this.createtime, applyGiftVerifiedRecord.createtime)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a record whose fields hash to 0, such as one with
        // every field null, is recomputed on each call; caching works because every field is
        // final.
        int result = this.hashCode;
        if (result == 0) {
            // Each field adds its hash, or 0 when null, after the running total is multiplied by
            // 37, so field order matters; with id = 1 and appliedUser null this step gives 1*37 +
            // 0 = 37. Products wrap on int overflow.
            result = ((this.id != null ? this.id.hashCode() : 0) * 37) + (this.appliedUser != null ? this.appliedUser.hashCode() : 0);
            result = (((((result * 37) + (this.group != null ? this.group.hashCode() : 0)) * 37) + (this.gift != null ? this.gift.hashCode() : 0)) * 37) + (this.num != null ? this.num.hashCode() : 0);
            result = (((((((result * 37) + (this.verifiedNum != null ? this.verifiedNum.hashCode() : 0)) * 37) + (this.verifiedGoldCoinCost != null ? this.verifiedGoldCoinCost.hashCode() : 0)) * 37) + (this.verifiedUser != null ? this.verifiedUser.hashCode() : 0)) * 37) + (this.passed != null ? this.passed.hashCode() : 0);
            result = (((result * 37) + (this.verifiedTime != null ? this.verifiedTime.hashCode() : 0)) * 37) + (this.createtime != null ? this.createtime.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chained setters, each
     * returning this; build() leaves the values in place, so one builder can produce several
     * records.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ApplyGiftVerifiedRecord> {
        public UserInfo appliedUser;
        public Long createtime;
        public GiftInfo gift;
        public GroupInfo group;
        public Long id;
        public Integer num;
        public Boolean passed;
        public UserInfo verifiedUser;
        public Integer verifiedGoldCoinCost;
        public Integer verifiedNum;
        public Long verifiedTime;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing record so a modified copy can be built; a null
         * argument leaves every field null, as with the no-argument constructor.
         */
        public Builder(ApplyGiftVerifiedRecord applyGiftVerifiedRecord) {
            super(applyGiftVerifiedRecord);
            if (applyGiftVerifiedRecord != null) {
                this.id = applyGiftVerifiedRecord.id;
                this.appliedUser = applyGiftVerifiedRecord.appliedUser;
                this.group = applyGiftVerifiedRecord.group;
                this.gift = applyGiftVerifiedRecord.gift;
                this.num = applyGiftVerifiedRecord.num;
                this.verifiedNum = applyGiftVerifiedRecord.verifiedNum;
                this.verifiedGoldCoinCost = applyGiftVerifiedRecord.verifiedGoldCoinCost;
                this.verifiedUser = applyGiftVerifiedRecord.verifiedUser;
                this.passed = applyGiftVerifiedRecord.passed;
                this.verifiedTime = applyGiftVerifiedRecord.verifiedTime;
                this.createtime = applyGiftVerifiedRecord.createtime;
            }
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder appliedUser(UserInfo appliedUser) {
            this.appliedUser = appliedUser;
            return this;
        }

        public Builder group(GroupInfo group) {
            this.group = group;
            return this;
        }

        public Builder gift(GiftInfo gift) {
            this.gift = gift;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        public Builder verifiedNum(Integer verifiedNum) {
            this.verifiedNum = verifiedNum;
            return this;
        }

        public Builder verifiedGoldCoinCost(Integer verifiedGoldCoinCost) {
            this.verifiedGoldCoinCost = verifiedGoldCoinCost;
            return this;
        }

        public Builder verifiedUser(UserInfo verifiedUser) {
            this.verifiedUser = verifiedUser;
            return this;
        }

        public Builder passed(Boolean passed) {
            this.passed = passed;
            return this;
        }

        public Builder verifiedTime(Long verifiedTime) {
            this.verifiedTime = verifiedTime;
            return this;
        }

        public Builder createtime(Long createtime) {
            this.createtime = createtime;
            return this;
        }

        /**
         * checkRequiredFields rejects a builder whose id is unset before any message is created;
         * otherwise the current values go to the private constructor.
         */
        public ApplyGiftVerifiedRecord build() {
            checkRequiredFields();
            return new ApplyGiftVerifiedRecord(this);
        }
    }
}
