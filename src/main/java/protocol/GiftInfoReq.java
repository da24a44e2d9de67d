/*
 * Defines a Wire request message that carries one required gift id. Its Builder's build refuses to
 * create the message while giftId is null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftInfoReq extends Message
{
    /**
     * REQUIRED makes Builder.build reject a null giftId through checkRequiredFields. The public
     * constructor does not run that check.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long giftId;
    
    public GiftInfoReq(Long giftId)
    {
        this.giftId = giftId;
    }
    
    private GiftInfoReq(Builder builder)
    {
        this(builder.giftId);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof GiftInfoReq))
        {
            return false;
        }
        GiftInfoReq other = (GiftInfoReq) o;
        return equals(giftId,other.giftId);
    }
    /**
     * The hash is giftId's hash alone, cached in the inherited field. For example, giftId 7L
     * hashes to 7, while a null giftId gives 0, which is recomputed on each call.
     */
    @Override
    public int hashCode()
    {
        int result = hashCode;
        return result != 0
            ? result
            : (hashCode = giftId != null ? giftId.hashCode() : 0);
    }
    
    public static Builder newBuilder()
    {
        return new Builder();
    }
    
    public static final class Builder extends Message.Builder<GiftInfoReq>
    {
        public Long giftId;
        public Builder()
        {
            super();
        }
        public Builder(GiftInfoReq message)
        {
            super(message);
            if (message != null)
            {
                this.giftId = message.giftId;
            }
        }

        public Builder giftId(final Long giftId)
        {
            this.giftId = giftId;
            return this;
        }
        @Override
        public GiftInfoReq build()
        {
            // Throws, naming the missing field, when giftId was never set, before any message is
            // created.
            checkRequiredFields();
            return new GiftInfoReq(this);
        }
    }
    public static final Long DEFAULT_GIFTID = 0L;

}
