/*
 * Immutable Wire protobuf request with four optional fields: UINT32 index and fetchs, and UINT64
 * startTime and stopTime. Builder fills them, and build() passes them through unchanged with no
 * required-field check. equals and hashCode cover all four fields, and the hash is cached in the
 * inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebRecommendsReq extends Message {
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    /**
     * Unlike the zero defaults, fetchs defaults to 10. Neither constructor nor builder applies it,
     * so an unset fetchs stays null.
     */
    public static final Integer DEFAULT_FETCHS = Integer.valueOf(10);
    public static final Long DEFAULT_STARTTIME = Long.valueOf(0);
    public static final Long DEFAULT_STOPTIME = Long.valueOf(0);
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer fetchs;
    /**
     * UINT64 values sit in signed Longs, so values past Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long stopTime;

    public WebRecommendsReq(Integer index, Integer fetchs, Long startTime, Long stopTime) {
        this.index = index;
        this.fetchs = fetchs;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    private WebRecommendsReq(Builder builder) {
        this(builder.index, builder.fetchs, builder.startTime, builder.stopTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebRecommendsReq)) {
            return false;
        }
        WebRecommendsReq o = (WebRecommendsReq) other;
        if (!(equals(this.index, o.index) && equals(this.fetchs, o.fetchs) && equals(this.startTime, o.startTime) && equals(this.stopTime, o.stopTime))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Combined in declaration order with multiplier 37. For example, index 0, fetchs 10 and
        // both times null give ((0*37 + 10)*37 + 0)*37 + 0 = 13690.
        int result = ((((((this.index != null ? this.index.hashCode() : 0) * 37) + (this.fetchs != null ? this.fetchs.hashCode() : 0)) * 37) + (this.startTime != null ? this.startTime.hashCode() : 0)) * 37) + (this.stopTime != null ? this.stopTime.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebRecommendsReq> {
        public Integer index;
        public Integer fetchs;
        public Long startTime;
        public Long stopTime;

        public Builder() {
        }

        /**
         * Copies the four values from an existing message. A null message leaves them null, not at
         * their defaults.
         */
        public Builder(WebRecommendsReq message) {
            super(message);
            if (message != null) {
                this.index = message.index;
                this.fetchs = message.fetchs;
                this.startTime = message.startTime;
                this.stopTime = message.stopTime;
            }
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder stopTime(Long stopTime) {
            this.stopTime = stopTime;
            return this;
        }

        /**
         * Builds with any combination of nulls, since no field is REQUIRED.
         */
        @Override
        public WebRecommendsReq build() {
            return new WebRecommendsReq(this);
        }
    }
}
