/*
 * Immutable Wire protobuf response carrying a repeated list of VirtualItemDonateRecord plus
 * optional index and total counters. The constructor wraps the list through immutableCopyOf, so
 * the message holds an unmodifiable list. The Builder holds a plain list that it checks for null
 * elements. build does no required-field check because none of the fields is REQUIRED.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VirtualItemDonateListRes
extends Message
{
    /**
     * Empty-list and zero defaults for absent fields; the constructors leave them unused.
     */
    public static final List<VirtualItemDonateRecord> DEFAULT_RECORDS = Collections.emptyList();
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
    @ProtoField(label=Label.REPEATED, tag=1, messageType = VirtualItemDonateRecord.class)
    public final List<VirtualItemDonateRecord> records;
    @ProtoField(tag=2, type=Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag=3, type=Datatype.UINT32)
    public final Integer total;
    
    public VirtualItemDonateListRes(List<VirtualItemDonateRecord> list, Integer index, Integer total)
    {
      // immutableCopyOf turns a null list into an empty one and otherwise takes an unmodifiable
      // copy, so later changes to the caller's list don't show here.
      this.records = immutableCopyOf(list);
      this.index = index;
      this.total = total;
    }
    
    private VirtualItemDonateListRes(Builder builder)
    {
      this(builder.records, builder.index, builder.total);
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemDonateListRes)) {
        return false;
      }
      VirtualItemDonateListRes otherRes = (VirtualItemDonateListRes)other;
      return equals(this.records, otherRes.records) && equals(this.index, otherRes.index) && equals(this.total, otherRes.total);
    }
    
    @Override
    public int hashCode()
    {
      int j = this.hashCode;
      int i = j;
      if (j == 0)
      {
        if (this.records != null) {
          // A null list hashes as 1, the same as an empty list, and null scalars hash as 0. With
          // an empty list, index 0 and total 5 the hash is (1*37+0)*37+5 = 1374.
          i = this.records.hashCode();
        }else i = 1;
          
        i = (i * 37);
        if (this.index != null) {
          j = this.index.hashCode();
        } else j = 0;
          
        j = (i + j) * 37;
        if (this.total != null) {
          i = this.total.hashCode();
        } else i = 0;
        this.hashCode = (j + i);
        i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItemDonateListRes>
    {
      public List<VirtualItemDonateRecord> records;
      public Integer index;
      public Integer total;
      
      public Builder() {}
      
      public Builder(VirtualItemDonateListRes res)
      {
        super(res);
        if (res == null) {
          return;
        }
        // copyOf gives the builder its own list, separate from the message's unmodifiable one.
        this.records = VirtualItemDonateListRes.copyOf(res.records);
        this.index = res.index;
        this.total = res.total;
      }
      
      public Builder records(List<VirtualItemDonateRecord> list)
      {
        // checkForNulls rejects a list containing a null record before it can reach the message.
        this.records = checkForNulls(list);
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
      public VirtualItemDonateListRes build()
      {
        return new VirtualItemDonateListRes( this);
      }
    }
}
