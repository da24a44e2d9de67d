/*
 * Immutable Wire protobuf message with three required fields: a UINT64 uid and two UINT32 counts,
 * validusercount and usercount. Builder gathers them, and build() checks that all three are set
 * before the private constructor copies them and registers the builder through setBuilder. equals
 * compares all three fields, and hashCode combines them in declaration order with the result
 * cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebRecommendItem extends Message {
    public static final Long DEFAULT_UID = Long.valueOf(0);
    public static final Integer DEFAULT_VALIDUSERCOUNT = Integer.valueOf(0);
    public static final Integer DEFAULT_USERCOUNT = Integer.valueOf(0);
    /**
     * All three fields are REQUIRED, so build() fails unless uid, validusercount and usercount are
     * each non-null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long uid;
    /**
     * UINT32 values are held in a signed Integer, so counts above Integer.MAX_VALUE would read as
     * negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer validusercount;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer usercount;

    public WebRecommendItem(Long uid, Integer validusercount, Integer usercount) {
        this.uid = uid;
        this.validusercount = validusercount;
        this.usercount = usercount;
    }

    private WebRecommendItem(Builder builder) {
        this(builder.uid, builder.validusercount, builder.usercount);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebRecommendItem)) {
            return false;
        }
        WebRecommendItem o = (WebRecommendItem) other;
        if (!(equals(this.uid, o.uid) && equals(this.validusercount, o.validusercount) && equals(this.usercount, o.usercount))) {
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
        // Folded left to right with multiplier 37. For example, uid 2, validusercount 3 and
        // usercount 4 give (2*37 + 3)*37 + 4 = 2853.
        int result = ((((this.uid != null ? this.uid.hashCode() : 0) * 37) + (this.validusercount != null ? this.validusercount.hashCode() : 0)) * 37) + (this.usercount != null ? this.usercount.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebRecommendItem> {
        public Long uid;
        public Integer validusercount;
        public Integer usercount;

        public Builder() {
        }

        public Builder(WebRecommendItem message) {
            super(message);
            if (message != null) {
                this.uid = message.uid;
                this.validusercount = message.validusercount;
                this.usercount = message.usercount;
            }
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder validusercount(Integer validusercount) {
            this.validusercount = validusercount;
            return this;
        }

        public Builder usercount(Integer usercount) {
            this.usercount = usercount;
            return this;
        }

        @Override
        public WebRecommendItem build() {
            // Throws if any of the three required fields is null, while the public constructor has
            // no such check.
            checkRequiredFields();
            return new WebRecommendItem(this);
        }
    }
}
