/*
 * Immutable Wire protobuf response holding a repeated list of ApplyInviteCodeVerifiedRecord
 * messages plus two UINT32 values, index and total. Builder collects the values, and build()
 * passes them to the private constructor, which goes through the public one and then calls
 * setBuilder. The list is stored through immutableCopyOf. equals and hashCode cover all three
 * fields, with the hash cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebInviteCodeApplyVerifiedListRes extends Message {
    /**
     * Empty-list default for records; the other defaults are zero. The constructor applies none of
     * them.
     */
    public static final List<ApplyInviteCodeVerifiedRecord> DEFAULT_RECORDS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = ApplyInviteCodeVerifiedRecord.class)
    public final List<ApplyInviteCodeVerifiedRecord> records;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer total;

    public WebInviteCodeApplyVerifiedListRes(List<ApplyInviteCodeVerifiedRecord> records, Integer index, Integer total) {
        // The list goes through immutableCopyOf instead of being stored as the caller's list
        // object.
        this.records = immutableCopyOf(records);
        this.index = index;
        this.total = total;
    }

    private WebInviteCodeApplyVerifiedListRes(Builder builder) {
        this(builder.records, builder.index, builder.total);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof WebInviteCodeApplyVerifiedListRes)) {
            return false;
        }
        WebInviteCodeApplyVerifiedListRes o = (WebInviteCodeApplyVerifiedListRes) other;
        if (!(equals(this.records, o.records) && equals(this.index, o.index) && equals(this.total, o.total))) {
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
        // A null records list contributes 1, not 0. With records null, index 0 and total 0, the
        // hash is (1*37 + 0)*37 + 0 = 1369.
        int result = ((((this.records != null ? this.records.hashCode() : 1) * 37) + (this.index != null ? this.index.hashCode() : 0)) * 37) + (this.total != null ? this.total.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebInviteCodeApplyVerifiedListRes> {
        public List<ApplyInviteCodeVerifiedRecord> records;
        public Integer index;
        public Integer total;

        public Builder() {
        }

        public Builder(WebInviteCodeApplyVerifiedListRes message) {
            super(message);
            if (message != null) {
                // copyOf is used rather than sharing message.records, so edits made through the
                // builder do not reach the original message.
                this.records = WebInviteCodeApplyVerifiedListRes.copyOf(message.records);
                this.index = message.index;
                this.total = message.total;
            }
        }

        public Builder records(List<ApplyInviteCodeVerifiedRecord> records) {
            // checkForNulls rejects a list that contains null elements before it is stored.
            this.records = checkForNulls(records);
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        /**
         * There is no checkRequiredFields call because none of the three fields is labelled
         * REQUIRED.
         */
        @Override
        public WebInviteCodeApplyVerifiedListRes build() {
            return new WebInviteCodeApplyVerifiedListRes(this);
        }
    }
}
