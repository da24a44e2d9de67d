/*
 * Immutable Wire protobuf response carrying a repeated list of VirtualItem messages plus optional
 * index and total counters. The constructor stores an unmodifiable copy of the list. The Builder
 * keeps its own copy and rejects lists that hold null items. build does no required-field check,
 * since nothing here is REQUIRED. equals compares the lists element by element through
 * VirtualItem.equals, and hashCode caches its result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VirtualItemListRes
extends Message
{
    /**
     * Empty-list and zero defaults for absent fields, unused by the constructors.
     */
    public static final List<VirtualItem> DEFAULT_ITEMS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
    @ProtoField(label=Label.REPEATED, tag=1, messageType = VirtualItem.class)
    public final List<VirtualItem> items;
    @ProtoField(tag=2, type=Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag=3, type=Datatype.UINT32)
    public final Integer total;
    
    public VirtualItemListRes(List<VirtualItem> list, Integer index, Integer total)
    {
      // A null list becomes an empty unmodifiable list, so items is not null when built this way.
      this.items = immutableCopyOf(list);
      this.index = index;
      this.total = total;
    }
    
    private VirtualItemListRes(Builder builder)
    {
      this(builder.items, builder.index, builder.total);
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemListRes)) {
        return false;
      }
      VirtualItemListRes otherRes = (VirtualItemListRes)other;
      return equals(this.items, otherRes.items) && equals(this.index, otherRes.index) && equals(this.total, otherRes.total);
    }
    
    @Override
    public int hashCode()
    {
      int j = this.hashCode;
      int i = j;
      if (j == 0)
      {
        if (this.items != null) {
          // A null list hashes as 1, matching an empty list; with no items, index 20 and total 100
          // the hash is (1*37+20)*37+100 = 2209.
          i = this.items.hashCode();
        }else i = 1;
        i = (i * 37);
        if (this.index != null) {
          j = this.index.hashCode();
        }else j = 0;
        j = (i + j) * 37;
        i = 0;
        if (this.total != null) {
          i = this.total.hashCode();
        }
        this.hashCode = (j+i);
       i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItemListRes>
    {
      public List<VirtualItem> items;
      public Integer index;
      public Integer total;
      
      public Builder() {}
      
      public Builder(VirtualItemListRes res)
      {
        super(res);
        if (res == null) {
          return;
        }
        // copyOf gives the builder a separate list it can change without touching this message.
        this.items = VirtualItemListRes.copyOf(res.items);
        this.index = res.index;
        this.total = res.total;
      }
      
      public Builder items(List<VirtualItem> list)
      {
        // checkForNulls throws when the list contains a null VirtualItem.
        this.items = checkForNulls(list);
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
      public VirtualItemListRes build()
      {
        return new VirtualItemListRes(this);
      }
    }
}
