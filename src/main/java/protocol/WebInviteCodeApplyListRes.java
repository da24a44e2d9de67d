/*
 * Defines an immutable Wire response message carrying one page of invite-code application records,
 * with the page index and the total count. The Builder collects the list and the counters, and
 * build() creates the message with no required-field check, since none of the fields is REQUIRED.
 * The constructor passes the list through immutableCopyOf, and equals and hashCode combine the
 * list with the two counters in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebInviteCodeApplyListRes extends Message
{
    public static final List<ApplyInviteCodeRecord> DEFAULT_RECORDS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * Repeated field of nested ApplyInviteCodeRecord messages. index and total are optional
     * counters.
     */
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = ApplyInviteCodeRecord.class)
    public final List<ApplyInviteCodeRecord> records;

    @ProtoField(type = Datatype.UINT32, tag = 2)
    public final Integer index;

    @ProtoField(type = Datatype.UINT32, tag = 3)
    public final Integer total;

    public WebInviteCodeApplyListRes(List<ApplyInviteCodeRecord> records, Integer index, Integer total)
    {
        // The list is routed through immutableCopyOf rather than stored as passed, while index and
        // total are assigned directly.
        this.records = immutableCopyOf(records);
        this.index = index;
        this.total = total;
    }

    private WebInviteCodeApplyListRes(Builder builder)
    {
        this(builder.records, builder.index, builder.total);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true
                : ((obj instanceof WebInviteCodeApplyListRes) ? (equals(records, ((WebInviteCodeApplyListRes) obj).records)
                        && equals(index, ((WebInviteCodeApplyListRes) obj).index) && equals(total,
                        ((WebInviteCodeApplyListRes) obj).total)) : false);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null list hashes as 1, matching an empty List, so null and empty records
            // contribute equally. Example: empty records, index 0 and total 3 give 1, then 37,
            // then 1372.
            result = (records != null) ? records.hashCode() : 1;
            result = result * 37 + ((index != null) ? index.hashCode() : 0);
            result = result * 37 + ((total != null) ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebInviteCodeApplyListRes>
    {
        public List<ApplyInviteCodeRecord> records;

        public Integer index;

        public Integer total;

        public Builder()
        {
        }

        public Builder(WebInviteCodeApplyListRes message)
        {
            super(message);
            if (message == null) return;
            // copyOf is applied to the list only, while the scalar counters are assigned straight
            // from the message.
            records = copyOf(message.records);
            index = message.index;
            total = message.total;
        }

        public Builder records(List<ApplyInviteCodeRecord> records)
        {
            // checkForNulls screens the supplied list for null elements before the builder stores
            // it.
            this.records = checkForNulls(records);
            return this;
        }

        public Builder index(Integer index)
        {
            this.index = index;
            return this;
        }

        public Builder total(Integer total)
        {
            this.total = total;
            return this;
        }

        @Override
        public WebInviteCodeApplyListRes build()
        {
            // Builds without checkRequiredFields, so a message whose fields are all null is
            // accepted.
            return new WebInviteCodeApplyListRes(this);
        }
    }
}
