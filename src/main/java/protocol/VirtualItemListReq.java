/*
 * Immutable Wire protobuf request holding two REQUIRED unsigned counters, index and fetchs. The
 * Builder fills them, and build refuses to create the message until both are non-null, while the
 * public constructor accepts nulls. equals compares both fields null-safely, and hashCode caches a
 * combined hash in the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VirtualItemListReq
extends Message
{
    /**
     * Defaults for absent fields; the constructors don't substitute them.
     */
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT32)
    public final Integer index;
    @ProtoField(label=Label.REQUIRED, tag=2, type=Datatype.UINT32)
    public final Integer fetchs;
    
    public VirtualItemListReq(Integer index, Integer fetchs)
    {
      this.index = index;
      this.fetchs = fetchs;
    }
    
    private VirtualItemListReq(Builder builder)
    {
      this(builder.index, builder.fetchs);
      // Keeps any unknown fields the builder gathered.
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemListReq)) {
        return false;
      }
      VirtualItemListReq otherReq = (VirtualItemListReq)other;
      return equals(this.index, otherReq.index) && equals(this.fetchs, otherReq.fetchs);
    }
    
    @Override
    public int hashCode()
    {
      int j = this.hashCode;
      int i = j;
      if (j == 0)
      {
        // A null field contributes 0, and index is weighted by 37, so index 2 and fetchs 10 give
        // 2*37+10 = 84.
        if (this.index != null) {
          i = this.index.hashCode();
        } else i= 0;
        i = (i * 37);
        j = 0;
        if (this.fetchs != null) {
          j = this.fetchs.hashCode();
        }
        this.hashCode = (i+j);
       i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItemListReq>
    {
      public Integer index;
      public Integer fetchs;
      
      public Builder() {}
      
      /**
       * Copies both fields; a null req leaves them null.
       */
      public Builder(VirtualItemListReq req)
      {
        super(req);
        if (req == null) {
          return;
        }
        this.index = req.index;
        this.fetchs = req.fetchs;
      }
      
      public Builder index(Integer index)
      {
        this.index = index;
        return this;
      }
      
      public Builder fetchs(Integer fetchs)
      {
        this.fetchs = fetchs;
        return this;
      }
      
      @Override
      public VirtualItemListReq build()
      {
        // Fails while index or fetchs is still null.
        checkRequiredFields();
        return new VirtualItemListReq(this);
      }
    }
}
