/*
 * Immutable Wire protobuf response wrapping one optional VirtualItem. equals and hashCode delegate
 * entirely to that item. build runs no required-field check, so a response with a null item is
 * allowed.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VirtualItemRes
extends Message
{
    /**
     * The nested item's own REQUIRED itemId is checked only when that VirtualItem is built through
     * its Builder.
     */
    @ProtoField(tag=1)
    public final VirtualItem item;
    
    public VirtualItemRes(VirtualItem item)
    {
      this.item = item;
    }
    
    private VirtualItemRes(Builder builder)
    {
      this(builder.item);
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemRes)) {
        return false;
      }
      return equals(this.item, ((VirtualItemRes)other).item);
    }
    
    @Override
    public int hashCode()
    {
      int i = this.hashCode;
      if (i == 0) {
        if (this.item != null) {
          // Reuses the item's cached hash, so equal items give equal response hashes; a null item
          // gives 0.
          i = this.item.hashCode();
        } else i = 0;
          this.hashCode = i;
          i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItemRes>
    {
      public VirtualItem item;
      
      public Builder() {}
      
      public Builder(VirtualItemRes res)
      {
        super(res);
        if (res == null) {
          return;
        }
        // Shares the same VirtualItem instance rather than copying it.
        this.item = res.item;
      }
      
      public Builder item(VirtualItem item)
      {
        this.item = item;
        return this;
      }
      
      @Override
      public VirtualItemRes build()
      {
        return new VirtualItemRes( this);
      }
    }
}
