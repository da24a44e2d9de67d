/*
 * Defines a Wire request message with a required gift id and an optional group id. The Builder
 * collects both, and its build throws if giftId is missing.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftLeftNumReq extends Message
{
    @ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
    public final Long giftId;
    
    /**
     * Optional, so a null groupId passes build and is left out when encoded.
     */
    @ProtoField(tag=2, type=Datatype.UINT64)
    public final Long groupId;
    
    public GiftLeftNumReq(Long giftId, Long groupId)
    {
        this.giftId = giftId;
        this.groupId = groupId;
    }
    
    private GiftLeftNumReq(Builder builder)
    {
        this(builder.giftId, builder.groupId);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof GiftLeftNumReq))
        {
            return false;
        }
        GiftLeftNumReq other = (GiftLeftNumReq) o;
        return equals(giftId,other.giftId)
                && equals(groupId,other.groupId);
    }
    /**
     * Combines the two as giftId's hash * 37 + groupId's hash, cached in the inherited field. For
     * example, giftId 5L with groupId 2L gives 5*37+2 = 187, and with groupId null it gives 185.
     */
    @Override
    public int hashCode()
    {
        int result = hashCode;
        return result != 0
            ? result
            : (hashCode = (giftId != null ? giftId.hashCode() : 0) * 37
                + (groupId != null ? groupId.hashCode() : 0));
    }
    
    public static Builder newBuilder()
    {
        return new Builder();
    }
    
    public static final class Builder extends Message.Builder<GiftLeftNumReq>
    {
        public Long giftId;
        public Long groupId;
        public Builder()
        {
            super();
        }
        public Builder(GiftLeftNumReq message)
        {
            super(message);
            if (message != null)
            {
                this.giftId = message.giftId;
                this.groupId = message.groupId;
            }
        }

        public Builder giftId(final Long giftId)
        {
            this.giftId = giftId;
            return this;
        }
        public Builder groupId(final Long groupId)
        {
            this.groupId = groupId;
            return this;
        }
        @Override
        public GiftLeftNumReq build()
        {
            // Only giftId is checked, so a builder with just groupId set throws here.
            checkRequiredFields();
            return new GiftLeftNumReq(this);
        }
    }
    /**
     * Defaults for reading unset fields. build does not apply them, so unset fields stay null.
     */
    public static final Long DEFAULT_GIFTID = 0L;
    public static final Long DEFAULT_GROUPID = 0L;

}
