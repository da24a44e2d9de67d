/*
 * Defines a Wire response message that pairs a required result with an optional GiftInfo. It is
 * assembled through its Builder, which checks that result is set before building.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftInfoRes extends Message
{
    /**
     * Required, so build fails when result is null, while gift may stay null.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final Result result;
    
    @ProtoField(tag = 2)
    public final GiftInfo gift;
    
    public GiftInfoRes(Result result, GiftInfo gift)
    {
        this.result = result;
        this.gift = gift;
    }
    
    private GiftInfoRes(Builder builder)
    {
        this(builder.result, builder.gift);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof GiftInfoRes))
        {
            return false;
        }
        GiftInfoRes other = (GiftInfoRes) o;
        return equals(result,other.result)
                && equals(gift, other.gift);
    }
    @Override
    public int hashCode()
    {
        // The local variable result shadows the field, so the field is read as this.result. The
        // hash is result's hash times 37 plus gift's hash, cached in the inherited field. With
        // gift null it is simply result's hash times 37.
        int result = hashCode;
        return result != 0
            ? result
            : (hashCode = (this.result != null ? this.result.hashCode() : 0) * 37
                + (gift != null ? gift.hashCode() : 0));
    }
    
    public static Builder newBuilder()
    {
        return new Builder();
    }
    
    public static final class Builder extends Message.Builder<GiftInfoRes>
    {
        public Result result;
        public GiftInfo gift;
        public Builder()
        {
            super();
        }
        /**
         * Copy constructor, where a null message leaves both fields unset.
         */
        public Builder(GiftInfoRes message)
        {
            super(message);
            if (message != null)
            {
                this.result = message.result;
                this.gift = message.gift;
            }
        }

        public Builder result(final Result result)
        {
            this.result = result;
            return this;
        }
        public Builder gift(final GiftInfo gift)
        {
            this.gift = gift;
            return this;
        }
        @Override
        public GiftInfoRes build()
        {
            // Throws if result was never set. gift is not checked.
            checkRequiredFields();
            return new GiftInfoRes(this);
        }
    }

}
