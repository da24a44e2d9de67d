/*
 * Wire response to a gold-coin history request, holding a required Result and a repeated list of
 * GroupGoldCoinRecord entries. Values flow into the public Builder fields, build() insists on a
 * result, and the private constructor takes an immutable copy of the records list so the message
 * and Builder do not share it.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupGoldCoinHistoryRes extends Message {

    /**
     * Empty-list default for records, applied by readers rather than by the constructor.
     */
    public static final List<GroupGoldCoinRecord> DEFAULT_RECORDS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final Result result;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = GroupGoldCoinRecord.class)
    public final List<GroupGoldCoinRecord> records;

    public GroupGoldCoinHistoryRes(Result result, List<GroupGoldCoinRecord> records) {
        this.result = result;
        this.records = immutableCopyOf(records);
    }

    private GroupGoldCoinHistoryRes(Builder builder) {
        this(builder.result, builder.records);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupGoldCoinHistoryRes))
            return false;
        GroupGoldCoinHistoryRes other = (GroupGoldCoinHistoryRes) o;
        return equals(result, other.result) && equals(records, other.records);
    }

    @Override
    public int hashCode() {
        int result1 = hashCode;
        if (result1 == 0) {
            result1 = result != null ? result.hashCode() : 0;
            // A null records list contributes 1 and a null result 0; a result hash of 4 with a
            // null list gives 4*37+1 = 149.
            result1 = result1 * 37 + (records != null ? records.hashCode() : 1);
            hashCode = result1;
        }
        return result1;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupGoldCoinHistoryRes> {

        public Result result;

        public List<GroupGoldCoinRecord> records;

        public Builder() {
        }

        public Builder(GroupGoldCoinHistoryRes message) {
            super(message);
            if (message == null)
                return;
            this.result = message.result;
            // Gives the Builder a separate list, so changes made through this Builder leave the
            // source message's records untouched.
            this.records = copyOf(message.records);
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder records(List<GroupGoldCoinRecord> records) {
            // checkForNulls rejects a list that contains null entries at the moment it is
            // assigned.
            this.records = checkForNulls(records);
            return this;
        }

        @Override
        public GroupGoldCoinHistoryRes build() {
            // Only result is checked; an unset records list is allowed.
            checkRequiredFields();
            return new GroupGoldCoinHistoryRes(this);
        }
    }

}
