/*
 * Returns one page of lottery records along with an index and a total count. These travel as a
 * repeated message field (tag 1) and two uint32 fields. The public constructor routes the list
 * through immutableCopyOf. The Builder route reaches the same constructor from build and then
 * gives the builder to the Message base class. Equality and the cached hash cover the list and
 * both integers.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserLotteryListRes extends Message {

    /**
     * These are the values an absent field stands for: an empty list for records and zero for
     * index and total.
     */
    public static final List<UserLotteryRecord> DEFAULT_RECORDS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = UserLotteryRecord.class)
    public final List<UserLotteryRecord> records;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer total;


    public UserLotteryListRes(List<UserLotteryRecord> records, Integer index, Integer total) {
        this.records = immutableCopyOf(records);
        this.index = index;
        this.total = total;
    }


    private UserLotteryListRes(Builder builder) {
        this(builder.records, builder.index, builder.total);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserLotteryListRes)) {
            return false;
        }
        UserLotteryListRes o = (UserLotteryListRes) obj;
        if (!(equals(this.records, o.records) && equals(this.index, o.index))) {
            equal = false;
        }
        if (!equals(this.total, o.total)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = 0;
            // A null list contributes 1 rather than 0, unlike the two Integer fields. Example:
            // records whose hash is 1, index 0 and total 5 give result2 = 37, then (37 + 0) * 37 +
            // 5 = 1374.
            int result2 = (this.records != null ? this.records.hashCode() : 1) * 37;
            if (this.index != null) {
                result = this.index.hashCode();
            }
            result = ((result2 + result) * 37) + (this.total != null ? this.total.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserLotteryListRes> {
        public Integer index;
        public List<UserLotteryRecord> records;
        public Integer total;

        public Builder() {
        }

        public Builder(UserLotteryListRes message) {
            super(message);
            if (message != null) {
                // The list is taken through copyOf while index and total are assigned directly.
                this.records = UserLotteryListRes.copyOf(message.records);
                this.index = message.index;
                this.total = message.total;
            }
        }

        public Builder records(List<UserLotteryRecord> records) {
            // The list is stored through Wire's checkForNulls; assigning the public records field
            // directly skips that step.
            this.records = com.squareup.wire.Message.Builder.checkForNulls(records);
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

        public UserLotteryListRes build() {
            return new UserLotteryListRes(this);
        }
    }
}
