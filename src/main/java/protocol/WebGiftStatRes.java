/*
 * Defines an immutable Wire response message holding one page of gift-statistics records plus the
 * page index and the total count. The Builder gathers the list and the two counters. build()
 * constructs the message with no required-field check, because every field is either repeated or
 * optional. The constructor passes the record list through immutableCopyOf instead of storing the
 * builder's reference directly.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebGiftStatRes extends Message
{
    public static final List<GiftStatRecord> DEFAULT_RECORDS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_TOTAL = 0;

    /**
     * Repeated field of nested GiftStatRecord messages. The two unlabeled counters that follow are
     * optional.
     */
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = GiftStatRecord.class)
    public final List<GiftStatRecord> records;

    @ProtoField(type = Datatype.UINT32, tag = 2)
    public final Integer index;

    @ProtoField(type = Datatype.UINT32, tag = 3)
    public final Integer total;

    public WebGiftStatRes(List<GiftStatRecord> records, Integer index, Integer total)
    {
        this.records = immutableCopyOf(records);
        this.index = index;
        this.total = total;
    }

    private WebGiftStatRes(Builder builder)
    {
        this(builder.records, builder.index, builder.total);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true
                : ((obj instanceof WebGiftStatRes) ? (equals(records, ((WebGiftStatRes) obj).records)
                        && equals(index, ((WebGiftStatRes) obj).index) && equals(total, ((WebGiftStatRes) obj).total))
                        : false);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null list hashes as 1, the same value an empty List produces. Example: empty
            // records, index 2 and total 5 give 1, then 39, then 1448.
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

    public static final class Builder extends Message.Builder<WebGiftStatRes>
    {
        public List<GiftStatRecord> records;

        public Integer index;

        public Integer total;

        public Builder()
        {
        }

        public Builder(WebGiftStatRes message)
        {
            super(message);
            if (message == null) return;
            // The list goes through copyOf, while the two counters are assigned directly.
            records = copyOf(message.records);
            index = message.index;
            total = message.total;
        }

        public Builder records(List<GiftStatRecord> records)
        {
            // checkForNulls screens the list for null elements before the builder keeps it.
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
        public WebGiftStatRes build()
        {
            // No REQUIRED fields exist here, so any combination of values, including all null,
            // builds.
            return new WebGiftStatRes(this);
        }
    }
}
