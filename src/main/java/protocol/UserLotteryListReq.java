/*
 * Carries a request for a page of lottery entries. It holds a gift id, a start index and a fetch
 * count, each an optional uint32 field with tags 1 to 3 that stays null when unset. Callers either
 * use the public constructor or fill a Builder and call build. build passes the builder's three
 * values to that constructor and then hands the builder to the Wire Message base class. Equality
 * and the cached hash both cover all three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserLotteryListReq extends Message {

    public static final Integer DEFAULT_GIFTID = 0;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;
    /**
     * Unset fields stay null in the instance; the DEFAULT_ constants above only hold the zero a
     * caller can fall back to when reading a null field.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer giftId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer fetchs;


    public UserLotteryListReq(Integer giftId, Integer index, Integer fetchs) {
        this.giftId = giftId;
        this.index = index;
        this.fetchs = fetchs;
    }


    private UserLotteryListReq(Builder builder) {
        this(builder.giftId, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserLotteryListReq)) {
            return false;
        }
        UserLotteryListReq o = (UserLotteryListReq) obj;
        // All three fields take part in equality; a mismatch clears equal, and the fetchs check
        // still runs afterwards.
        if (!(equals(this.giftId, o.giftId) && equals(this.index, o.index))) {
            equal = false;
        }
        if (!equals(this.fetchs, o.fetchs)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call. Example: giftId 1, index 2, fetchs 3
        // gives result2 = 37, then (37 + 2) * 37 + 3 = 1446.
        int result = this.hashCode;
        if (result == 0) {
            result = 0;
            int result2 = (this.giftId != null ? this.giftId.hashCode() : 0) * 37;
            if (this.index != null) {
                result = this.index.hashCode();
            }
            result = ((result2 + result) * 37) + (this.fetchs != null ? this.fetchs.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserLotteryListReq> {
        public Integer fetchs;
        public Integer giftId;
        public Integer index;

        public Builder() {
        }

        public Builder(UserLotteryListReq message) {
            super(message);
            if (message != null) {
                this.giftId = message.giftId;
                this.index = message.index;
                this.fetchs = message.fetchs;
            }
        }

        public Builder giftId(Integer giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        public UserLotteryListReq build() {
            return new UserLotteryListReq(this);
        }
    }
}
