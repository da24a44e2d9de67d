/*
 * Response to a gift list request: a required Result, three repeated lists holding gift details,
 * obtained gift ids and per-gift states, and optional paging fields index and total plus the gift
 * type. The constructor passes each list through immutableCopyOf and stores scalars unchanged. The
 * Builder path adds checkForNulls on the list setters and checkRequiredFields in build before
 * delegating to that constructor. equals and hashCode cover all seven fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GiftListRes extends Message {

    /**
     * The list defaults are the immutable empty lists from Collections.emptyList; like the scalar
     * defaults, the constructors never assign them.
     */
    public static final List<GiftInfo> DEFAULT_GIFTS = Collections.emptyList();
    public static final List<Integer> DEFAULT_OBTAINEDGIFTIDS = Collections.emptyList();
    public static final List<GiftState> DEFAULT_STATES = Collections.emptyList();
    public static final Long DEFAULT_INDEX = 0L;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final GiftType DEFAULT_TYPE = GiftType.None;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED)
    public final Result result;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = GiftInfo.class)
    public final List<GiftInfo> gifts;

    /**
     * Repeated fields may carry any number of elements, including zero; the ids are UINT32 in
     * Integer, so ids above 2147483647 appear negative.
     */
    @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.UINT32)
    public final List<Integer> obtainedGiftIds;

    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = GiftState.class)
    public final List<GiftState> states;

    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long index;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer total;

    @ProtoField(tag = 7, type = Message.Datatype.ENUM)
    public final GiftType type;

    /**
     * The public constructor takes lists without the null-element check that the Builder setters
     * perform; each list goes through immutableCopyOf, while result, index, total and type are
     * stored as given.
     */
    public GiftListRes(Result result, List<GiftInfo> gifts, List<Integer> obtainedGiftIds, List<GiftState> states, Long index, Integer total, GiftType type) {
        this.result = result;
        this.gifts = immutableCopyOf(gifts);
        this.obtainedGiftIds = immutableCopyOf(obtainedGiftIds);
        this.states = immutableCopyOf(states);
        this.index = index;
        this.total = total;
        this.type = type;
    }

    private GiftListRes(Builder builder) {
        this(builder.result, builder.gifts, builder.obtainedGiftIds, builder.states, builder.index, builder.total, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftListRes)) return false;
        GiftListRes other = (GiftListRes) o;
        return equals(result, other.result)
                && equals(gifts, other.gifts)
                && equals(obtainedGiftIds, other.obtainedGiftIds)
                && equals(states, other.states)
                && equals(index, other.index)
                && equals(total, other.total)
                && equals(type, other.type);
    }

    @Override
    public int hashCode() {
        // The cached hash is recomputed while it is 0.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // Null lists add 1 rather than the 0 used for null scalars. List hashing and equality
            // are order-sensitive, so the same gifts in another order give a different hash and
            // fail equals. With only total 5 set, the steps run 1, 38, 1407, 52059, 1926188,
            // 71268956.
            result = result * 37 + (gifts != null ? gifts.hashCode() : 1);
            result = result * 37 + (obtainedGiftIds != null ? obtainedGiftIds.hashCode() : 1);
            result = result * 37 + (states != null ? states.hashCode() : 1);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftListRes> {

        public Result result;
        public List<GiftInfo> gifts;
        public List<Integer> obtainedGiftIds;
        public List<GiftState> states;
        public Long index;
        public Integer total;
        public GiftType type;

        public Builder() {
        }

        public Builder(GiftListRes message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            // Lists are taken through copyOf while scalar fields are shared by reference; a null
            // message leaves every field null.
            this.gifts = copyOf(message.gifts);
            this.obtainedGiftIds = copyOf(message.obtainedGiftIds);
            this.states = copyOf(message.states);
            this.index = message.index;
            this.total = message.total;
            this.type = message.type;
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder gifts(List<GiftInfo> gifts) {
            // checkForNulls rejects a list holding a null element at set time, before it can reach
            // the built message.
            this.gifts = checkForNulls(gifts);
            return this;
        }

        public Builder obtainedGiftIds(List<Integer> obtainedGiftIds) {
            this.obtainedGiftIds = checkForNulls(obtainedGiftIds);
            return this;
        }

        public Builder states(List<GiftState> states) {
            this.states = checkForNulls(states);
            return this;
        }

        public Builder index(Long index) {
            this.index = index;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        public Builder type(GiftType type) {
            this.type = type;
            return this;
        }

        @Override
        public GiftListRes build() {
            // Fails only when result is null; the repeated and optional fields are not checked.
            checkRequiredFields();
            return new GiftListRes(this);
        }
    }
}
