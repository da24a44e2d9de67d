/*
 * Defines an immutable Wire protocol-buffer message that carries a gift id, a 64-bit group id, a
 * count and an optional cost. Callers fill the mutable Builder through chained setters. build()
 * then checks that the three REQUIRED fields are set and passes the builder to the private
 * constructor, which assigns each field and attaches the builder's state through setBuilder.
 * equals and hashCode compare and fold the four fields in declaration order, and the hash is
 * cached in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebGiftDistReq extends Message
{
    /**
     * Proto defaults for each field. The fields themselves hold null when never set, because both
     * constructors assign whatever value they receive.
     */
    public static final Integer DEFAULT_GIFTID = 0;
    public static final Long DEFAULT_GROUPID = 0L;
    public static final Integer DEFAULT_NUM = 0;
    public static final Integer DEFAULT_COST = 0;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer giftId;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 2)
    public final Long groupId;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 3)
    public final Integer num;

    /**
     * cost is the only OPTIONAL field in this message, so build() accepts a null cost.
     */
    @ProtoField(label = Label.OPTIONAL, type = Datatype.UINT32, tag = 4)
    public final Integer cost;

    public WebGiftDistReq(Integer giftId, Long groupId, Integer num, Integer cost)
    {
        this.giftId = giftId;
        this.groupId = groupId;
        this.num = num;
        this.cost = cost;
    }

    private WebGiftDistReq(Builder builder)
    {
        // Java requires the this(...) delegation to come first, so setBuilder runs only after all
        // four fields are assigned.
        this(builder.giftId, builder.groupId, builder.num, builder.cost);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj == this) ? true : ((obj instanceof WebGiftDistReq) ? (equals(giftId, ((WebGiftDistReq) obj).giftId) && equals(
                groupId, ((WebGiftDistReq) obj).groupId)
                && equals(num, ((WebGiftDistReq) obj).num) && equals(cost, ((WebGiftDistReq) obj).cost)) : false);
    }

    @Override
    public int hashCode()
    {
        // Zero marks the cache as empty, so a hash that really comes out as 0 is recomputed on
        // every call. Example: giftId 3, groupId 10, num 2 and cost null give 3, then 121, then
        // 4479, then 165723.
        int result = hashCode;
        if (result == 0)
        {
            result = (giftId != null) ? giftId.hashCode() : 0;
            result = result * 37 + ((groupId != null) ? groupId.hashCode() : 0);
            result = result * 37 + ((num != null) ? num.hashCode() : 0);
            result = result * 37 + ((cost != null) ? cost.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<WebGiftDistReq>
    {
        public Integer giftId;
        public Long groupId;
        public Integer num;
        public Integer cost;

        public Builder()
        {
        }

        public Builder(WebGiftDistReq message)
        {
            super(message);
            if (message == null) 
                return;
            giftId = message.giftId;
            groupId = message.groupId;
            num = message.num;
            cost = message.cost;
        }

        public Builder giftId(Integer giftId)
        {
            this.giftId = giftId;
            return this;
        }

        public Builder groupId(Long groupId)
        {
            this.groupId = groupId;
            return this;
        }

        public Builder num(Integer num)
        {
            this.num = num;
            return this;
        }

        public Builder cost(Integer cost)
        {
            this.cost = cost;
            return this;
        }

        @Override
        public WebGiftDistReq build()
        {
            // Rejects the build when giftId, groupId or num is null. A missing cost passes.
            checkRequiredFields();
            return new WebGiftDistReq(this);
        }
    }
}
