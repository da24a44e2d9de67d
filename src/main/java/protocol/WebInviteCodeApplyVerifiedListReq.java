/*
 * Immutable Wire protobuf request holding six optional values: a filter kind from FilterType, two
 * INT64 values startDate and endDate, a UINT64 userId, and two UINT32 values index and fetchs. A
 * message comes either from the public constructor or from Builder, whose setters fill public
 * fields that build() hands to the private constructor. That constructor then registers the
 * builder with the base class through setBuilder. FilterType converts the filter to and from its
 * wire number. equals and hashCode cover all six fields, and hashCode caches its result in the
 * inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class WebInviteCodeApplyVerifiedListReq extends Message {
    /**
     * Default for an absent filter, like the zero defaults below it. Neither constructor applies
     * these DEFAULT_ constants, so an unset field stays null rather than taking its default.
     */
    public static final FilterType DEFAULT_FILTER = FilterType.None;
    public static final Long DEFAULT_STARTDATE = Long.valueOf(0);
    public static final Long DEFAULT_ENDDATE = Long.valueOf(0);
    public static final Long DEFAULT_USERID = Long.valueOf(0);
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
    /**
     * Tags 1 to 6 are the wire identities of the fields, so changing a tag or a Datatype breaks
     * compatibility with anything encoding the same message.
     */
    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final FilterType filter;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long startDate;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long endDate;
    /**
     * UINT64 is held in a signed Long, so ids above Long.MAX_VALUE show up as negative numbers.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long userId;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer fetchs;

    /**
     * Wire enum whose getValue gives the number written on the wire: None, Date and UserId use 0,
     * 1 and 2.
     */
    public enum FilterType implements ProtoEnum {
        None(0),
        Date(1),
        UserId(2);

        public static final int Date_VALUE = 1;
        public static final int None_VALUE = 0;
        public static final int UserId_VALUE = 2;
        private final int value;

        private FilterType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * Reverse lookup from wire number to constant. Any other number, for example 3, yields
         * null, so callers must handle an unknown filter.
         */
        public static FilterType valueOf(int value) {
            switch (value) {
                case 0:
                    return None;
                case 1:
                    return Date;
                case 2:
                    return UserId;
                default:
                    return null;
            }
        }
    }

    /**
     * Stores the arguments exactly as given, with no default substitution, so nulls are kept.
     */
    public WebInviteCodeApplyVerifiedListReq(FilterType filter, Long startDate, Long endDate, Long userId, Integer index, Integer fetchs) {
        this.filter = filter;
        this.startDate = startDate;
        this.endDate = endDate;
        this.userId = userId;
        this.index = index;
        this.fetchs = fetchs;
    }

    /**
     * Reached only through build(). After the fields are copied, setBuilder hands the builder to
     * the base Message.
     */
    private WebInviteCodeApplyVerifiedListReq(Builder builder) {
        this(builder.filter, builder.startDate, builder.endDate, builder.userId, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebInviteCodeApplyVerifiedListReq)) {
            return false;
        }
        WebInviteCodeApplyVerifiedListReq o = (WebInviteCodeApplyVerifiedListReq) other;
        // Compares field by field through the base class's null-safe equals helper, so two null
        // fields count as equal.
        if (!(equals(this.filter, o.filter) && equals(this.startDate, o.startDate) && equals(this.endDate, o.endDate) && equals(this.userId, o.userId) && equals(this.index, o.index) && equals(this.fetchs, o.fetchs))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed. A message whose fields hash to zero, such as one
        // with every field null, is therefore recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each field's hash, or 0 when the field is null, is folded in left to right with
        // multiplier 37. For example, index 1, fetchs 10 and everything else null give 1*37 + 10 =
        // 47.
        int result = ((((((((((this.filter != null ? this.filter.hashCode() : 0) * 37) + (this.startDate != null ? this.startDate.hashCode() : 0)) * 37) + (this.endDate != null ? this.endDate.hashCode() : 0)) * 37) + (this.userId != null ? this.userId.hashCode() : 0)) * 37) + (this.index != null ? this.index.hashCode() : 0)) * 37) + (this.fetchs != null ? this.fetchs.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable builder. Fields can be set directly or through the chaining setters, and nothing is
     * validated because no field is REQUIRED.
     */
    public static final class Builder extends Message.Builder<WebInviteCodeApplyVerifiedListReq> {
        public FilterType filter;
        public Long startDate;
        public Long endDate;
        public Long userId;
        public Integer index;
        public Integer fetchs;

        public Builder() {
        }

        /**
         * Starts from an existing message's values, while a null message leaves every field null.
         */
        public Builder(WebInviteCodeApplyVerifiedListReq message) {
            super(message);
            if (message != null) {
                this.filter = message.filter;
                this.startDate = message.startDate;
                this.endDate = message.endDate;
                this.userId = message.userId;
                this.index = message.index;
                this.fetchs = message.fetchs;
            }
        }

        public Builder filter(FilterType filter) {
            this.filter = filter;
            return this;
        }

        public Builder startDate(Long startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(Long endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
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

        @Override
        public WebInviteCodeApplyVerifiedListReq build() {
            return new WebInviteCodeApplyVerifiedListReq(this);
        }
    }
}
