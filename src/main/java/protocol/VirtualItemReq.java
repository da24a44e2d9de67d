/*
 * Immutable Wire protobuf request carrying a single REQUIRED unsigned itemId. The Builder's build
 * rejects a missing itemId, while the public constructor accepts null. Equality and hashing depend
 * on itemId alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VirtualItemReq
extends Message
{
    /**
     * Default for an absent itemId; the constructor does not apply it.
     */
    public static final Integer DEFAULT_ITEMID = Integer.valueOf(0);
    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT32)
    public final Integer itemId;
    
    public VirtualItemReq(Integer itemId)
    {
      this.itemId = itemId;
    }
    
    private VirtualItemReq(Builder builder)
    {
      this(builder.itemId);
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemReq)) {
        return false;
      }
      return equals(this.itemId, ((VirtualItemReq)other).itemId);
    }
    
    @Override
    public int hashCode()
    {
      int i = this.hashCode;
      if (i == 0) {
        // The hash is itemId's own hash, so itemId 5 gives 5. A null itemId or an itemId of 0
        // yields 0, which is recomputed on each call because 0 marks an empty cache.
        if (this.itemId != null) {
          i = this.itemId.hashCode();
        }else i = 0;
        
        this.hashCode = i;
        i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItemReq>
    {
      public Integer itemId;
      
      public Builder() {}
      
      public Builder(VirtualItemReq req)
      {
        super(req);
        if (req == null) {
          return;
        }
        this.itemId = req.itemId;
      }
      
      public Builder itemId(Integer itemId)
      {
        this.itemId = itemId;
        return this;
      }
      
      @Override
      public VirtualItemReq build()
      {
        // Fails when itemId is null.
        checkRequiredFields();
        return new VirtualItemReq( this);
      }
    }
}
