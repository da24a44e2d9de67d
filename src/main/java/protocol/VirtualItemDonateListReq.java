/*
 * Immutable Wire protobuf request holding optional groupId and msgId plus the REQUIRED index and
 * fetchs counters. The Builder collects the four values, and build rejects the message while index
 * or fetchs is null; the public constructor does no such check. equals and hashCode both walk the
 * fields in tag order. The hash is cached in the inherited hashCode field after its first nonzero
 * result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VirtualItemDonateListReq extends Message
{
    /**
     * Defaults for absent fields; the constructors do not apply them, so unset fields stay null.
     */
    public static final Long DEFAULT_GROUPID = Long.valueOf(0L);
    public static final Long DEFAULT_MSGID = Long.valueOf(0L);
    public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
    public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
    @ProtoField(tag=1, type=Datatype.UINT64)
    public final Long groupId;
    @ProtoField(tag=2, type=Datatype.UINT64)
    public final Long msgId;
    /**
     * index and fetchs are both REQUIRED, which checkRequiredFields in build enforces.
     */
    @ProtoField(label=Label.REQUIRED, tag=3, type=Datatype.UINT32)
    public final Integer index;
    @ProtoField(label=Label.REQUIRED, tag=4, type=Datatype.UINT32)
    public final Integer fetchs;
    
    public VirtualItemDonateListReq(Long groupId, Long msgId, Integer index, Integer fetchs)
    {
      this.groupId = groupId;
      this.msgId = msgId;
      this.index = index;
      this.fetchs = fetchs;
    }
    
    private VirtualItemDonateListReq(Builder builder)
    {
      this(builder.groupId, builder.msgId, builder.index, builder.fetchs);
      // Carries over the unknown fields gathered by the builder.
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemDonateListReq)) {
        return false;
      }
      VirtualItemDonateListReq otherReq = (VirtualItemDonateListReq)other;
      return equals(this.groupId, otherReq.groupId) && equals(this.msgId, otherReq.msgId) && equals(this.index, otherReq.index) && equals(this.fetchs, otherReq.fetchs);
    }
    
    @Override
    public int hashCode()
    {
      int j = this.hashCode;
      int i = j;
      if (j == 0)
      {
        int k = 0;
        // Null fields contribute 0, and the running value is multiplied by 37 before each next
        // field is added. With groupId 1, msgId 2, index 3 and fetchs 4 the hash is
        // ((1*37+2)*37+3)*37+4 = 53506.
        if (this.groupId != null) {
          i = this.groupId.hashCode();
        }else  i = 0;
        i = (i * 37);
        if (this.msgId != null) {
          j = this.msgId.hashCode();
        }else  j = 0;
        j = (i + j) * 37;
        if (this.index != null) {
          i = this.index.hashCode();
        }else i= 0;
        j = (j + i) * 37;
        i = k;
        if (this.fetchs != null) {
          i = this.fetchs.hashCode();
        }
        this.hashCode = (j + i);
        i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItemDonateListReq>
    {
      public Long groupId;
      public Long msgId;
      public Integer index;
      public Integer fetchs;
      
      public Builder() {}
      
      /**
       * Copies the four fields from req; a null req leaves every field null.
       */
      public Builder(VirtualItemDonateListReq req)
      {
        super(req);
        if (req == null) {
          return;
        }
        this.groupId = req.groupId;
        this.msgId = req.msgId;
        this.index = req.index;
        this.fetchs = req.fetchs;
      }
      
      public Builder groupId(Long groupId)
      {
        this.groupId = groupId;
        return this;
      }
      
      public Builder msgId(Long msgId)
      {
        this.msgId = msgId;
        return this;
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
      public VirtualItemDonateListReq build()
      {
        // Fails when index or fetchs is missing.
        checkRequiredFields();
        return new VirtualItemDonateListReq(this);
      }
    }
}
