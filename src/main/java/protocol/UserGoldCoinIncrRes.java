/*
 * Carries the reply to a gold-coin increment as a Wire protobuf message: a required Result at tag
 * 1, followed by seven optional unsigned 32-bit counters for user and group increments, bonuses,
 * gold-coin totals and lastDays. Callers fill a Builder through its chained setters and then call
 * build(). build() checks the required field and passes the builder to the private constructor,
 * which delegates to the public one and then calls setBuilder. Once built, the fields are final,
 * and equals and hashCode both walk the same eight fields in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinIncrRes extends Message {

    /**
     * The constructors never apply these defaults, so an unset counter stays null in the message
     * and a reader has to fall back to these values itself.
     */
    public static final Integer DEFAULT_USERINCRNUM = 0;
    public static final Integer DEFAULT_GROUPINCRNUM = 0;
    public static final Integer DEFAULT_USERBONUS = 0;
    public static final Integer DEFAULT_GROUPBONUS = 0;
    public static final Integer DEFAULT_USERGOLDCOIN = 0;
    public static final Integer DEFAULT_GROUPGOLDCOIN = 0;
    public static final Integer DEFAULT_LASTDAYS = 0;

    /**
     * This is the only required field. build() fails through checkRequiredFields while it is null,
     * but the public constructor accepts null without any check.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final Result result;

    /**
     * The wire type is UINT32, but the value is held in a signed Integer, so counts above
     * Integer.MAX_VALUE would read back as negative numbers.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer userIncrNum;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer groupIncrNum;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer userBonus;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer groupBonus;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer userGoldCoin;

    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer groupGoldCoin;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer lastDays;

    public UserGoldCoinIncrRes(Result result, Integer userIncrNum, Integer groupIncrNum, Integer userBonus, Integer groupBonus, Integer userGoldCoin, Integer groupGoldCoin, Integer lastDays) {
        this.result = result;
        this.userIncrNum = userIncrNum;
        this.groupIncrNum = groupIncrNum;
        this.userBonus = userBonus;
        this.groupBonus = groupBonus;
        this.userGoldCoin = userGoldCoin;
        this.groupGoldCoin = groupGoldCoin;
        this.lastDays = lastDays;
    }

    /**
     * Reached only from Builder.build() after checkRequiredFields has passed, so result is
     * non-null on that path.
     */
    private UserGoldCoinIncrRes(Builder builder) {
        this(builder.result, builder.userIncrNum, builder.groupIncrNum, builder.userBonus, builder.groupBonus, builder.userGoldCoin, builder.groupGoldCoin, builder.lastDays);
        setBuilder(builder);
    }

    /**
     * Compares all eight fields pairwise through Message's two-argument equals helper. The local
     * equal flag is always true, so the method returns true exactly when every pair matches.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserGoldCoinIncrRes)) {
            return false;
        }
        UserGoldCoinIncrRes other = (UserGoldCoinIncrRes) obj;
        if (equals(this.result, other.result) && equals(this.userIncrNum, other.userIncrNum) && equals(this.groupIncrNum, other.groupIncrNum) && equals(this.userBonus, other.userBonus) && equals(this.groupBonus, other.groupBonus) && equals(this.userGoldCoin, other.userGoldCoin) && equals(this.groupGoldCoin, other.groupGoldCoin) && equals(this.lastDays, other.lastDays)) {
            return equal;
        }
        return false;
    }

    /**
     * A value of 0 in the inherited hashCode field means "not yet computed", so a message whose
     * real hash is 0 is recomputed on every call.
     */
    public int hashCode() {
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        int fieldHash;
        // Horner-style fold with multiplier 37 over the fields in declaration order, with each
        // null counting as 0 and int overflow wrapping. Example: with only groupGoldCoin = 1 set,
        // every step yields 0 until that field adds 1, and the final steps give (0 + 1) * 37 + 0 =
        // 37.
        int partial = ((this.result != null ? this.result.hashCode() : 0) * 37) + (this.userIncrNum != null ? this.userIncrNum.hashCode() : 0);
        partial = ((partial * 37) + (this.groupIncrNum != null ? this.groupIncrNum.hashCode() : 0)) * 37;
        if (this.userBonus != null) {
            fieldHash = this.userBonus.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.groupBonus != null) {
            fieldHash = this.groupBonus.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.userGoldCoin != null) {
            fieldHash = this.userGoldCoin.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.groupGoldCoin != null) {
            fieldHash = this.groupGoldCoin.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 37;
        if (this.lastDays != null) {
            fieldHash = this.lastDays.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = partial + fieldHash;
        this.hashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters accept any value, including null, and return this for chaining; nothing is validated
     * until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserGoldCoinIncrRes> {
        public Result result;
        public Integer userIncrNum;
        public Integer groupIncrNum;
        public Integer userBonus;
        public Integer groupBonus;
        public Integer userGoldCoin;
        public Integer groupGoldCoin;
        public Integer lastDays;

        public Builder() {
        }

        /**
         * Seeds every field from an existing message so that a modified copy can be built. A null
         * message leaves all fields null.
         */
        public Builder(UserGoldCoinIncrRes message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.userIncrNum = message.userIncrNum;
                this.groupIncrNum = message.groupIncrNum;
                this.userBonus = message.userBonus;
                this.groupBonus = message.groupBonus;
                this.userGoldCoin = message.userGoldCoin;
                this.groupGoldCoin = message.groupGoldCoin;
                this.lastDays = message.lastDays;
            }
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder userIncrNum(Integer userIncrNum) {
            this.userIncrNum = userIncrNum;
            return this;
        }

        public Builder groupIncrNum(Integer groupIncrNum) {
            this.groupIncrNum = groupIncrNum;
            return this;
        }

        public Builder userBonus(Integer userBonus) {
            this.userBonus = userBonus;
            return this;
        }

        public Builder groupBonus(Integer groupBonus) {
            this.groupBonus = groupBonus;
            return this;
        }

        public Builder userGoldCoin(Integer userGoldCoin) {
            this.userGoldCoin = userGoldCoin;
            return this;
        }

        public Builder groupGoldCoin(Integer groupGoldCoin) {
            this.groupGoldCoin = groupGoldCoin;
            return this;
        }

        public Builder lastDays(Integer lastDays) {
            this.lastDays = lastDays;
            return this;
        }

        /**
         * Stops before construction if result was never set; the other seven fields may still be
         * null.
         */
        public UserGoldCoinIncrRes build() {
            checkRequiredFields();
            return new UserGoldCoinIncrRes(this);
        }
    }
}
