/*
 * Immutable Wire protobuf message tying a VirtualItem and a UserInfo to group, message and
 * accepting-user ids, with a count and a creation time. Every field is optional, so build hands
 * the builder straight to the private constructor with no required-field check. The nested item
 * and donateUser messages are held by reference. equals and hashCode delegate to those messages'
 * own methods for them. The hash covers all seven fields in tag order and is cached in the
 * inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VirtualItemDonateRecord
extends Message
{
    /**
     * Defaults for absent scalar fields; unset fields stay null because the constructors never
     * apply them.
     */
    public static final Long DEFAULT_GROUPID = Long.valueOf(0L);
    public static final Long DEFAULT_MSGID = Long.valueOf(0L);
    public static final Long DEFAULT_ACCEPTUSERID = Long.valueOf(0L);
    public static final Integer DEFAULT_NUM = Integer.valueOf(0);
    public static final Long DEFAULT_CREATETIME = Long.valueOf(0L);
    @ProtoField(tag=1, type=Datatype.UINT64)
    public final Long groupId;
    @ProtoField(tag=2, type=Datatype.UINT64)
    public final Long msgId;
    @ProtoField(tag=3, type=Datatype.UINT64)
    public final Long acceptUserId;
    @ProtoField(tag=4)
    public final VirtualItem item;
    @ProtoField(tag=5)
    public final UserInfo donateUser;
    @ProtoField(tag=6, type=Datatype.UINT32)
    public final Integer num;
    /**
     * The capitalised name is used as is by the builder field and its setter.
     */
    @ProtoField(tag=7, type=Datatype.SINT64)
    public final Long CreateTime;
    
    public VirtualItemDonateRecord(Long groupId, Long msgId, Long acceptUserId, VirtualItem item, UserInfo donateUser, Integer num, Long createTime)
    {
      this.groupId = groupId;
      this.msgId = msgId;
      this.acceptUserId = acceptUserId;
      this.item = item;
      this.donateUser = donateUser;
      this.num = num;
      // The lowercase parameter is stored into the capitalised CreateTime field.
      this.CreateTime = createTime;
    }
    
    private VirtualItemDonateRecord(Builder builder)
    {
      this(builder.groupId, builder.msgId, builder.acceptUserId, builder.item, builder.donateUser, builder.num, builder.CreateTime);
      // Carries over the unknown fields collected by the builder.
      setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItemDonateRecord)) {
        return false;
      }
      VirtualItemDonateRecord otherRecord = (VirtualItemDonateRecord)other;
      // Nested messages compare through their own equals, so two records match only when their
      // items and donating users are equal as well.
      return equals(this.groupId, otherRecord.groupId) && equals(this.msgId, otherRecord.msgId) && equals(this.acceptUserId, otherRecord.acceptUserId) && equals(this.item, otherRecord.item) && equals(this.donateUser, otherRecord.donateUser) && equals(this.num, otherRecord.num) && equals(this.CreateTime, otherRecord.CreateTime);
    }
    
    @Override
    public int hashCode()
    {
      int k = this.hashCode;
      int i = k;
      if (k == 0)
      {
        // n is just the 0 used when CreateTime is null; every other null field also contributes 0.
        int n = 0;
        int j;
        if (this.groupId != null) {
          i = this.groupId.hashCode();
        }else i = 0;
          
        i = (i * 37);
        if (this.msgId != null) {
          j = this.msgId.hashCode();
        } else j = 0;
          
        k = (i + j) * 37;
        if (this.acceptUserId != null) {
          i = this.acceptUserId.hashCode();
        }else i = 0;
          
        k = (k + i) * 37;
        if (this.item != null) {
          // VirtualItem caches its own hash, so hashing records again reuses the item's stored
          // value.
          j = this.item.hashCode();
        }else j = 0;
          
        // The sum is multiplied by 37 after each field; with only num = 2 and CreateTime = 3L set,
        // the hash is 2*37+3 = 77.
        int m = (k + j) * 37;
        if (this.donateUser != null) {
          i = this.donateUser.hashCode();
        }else i = 0;
          
        i = (m + i) * 37;
        if (this.num != null) {
          j = this.num.hashCode();
        }else j = 0;
        j = (i + j) * 37;
        i = n;
        if (this.CreateTime != null) {
          i = this.CreateTime.hashCode();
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

    public static final class Builder extends Message.Builder<VirtualItemDonateRecord>
    {
      public Long groupId;
      public Long msgId;
      public Long acceptUserId;
      public VirtualItem item;
      public UserInfo donateUser;
      public Integer num;
      public Long CreateTime;
      
      public Builder() {}
      
      /**
       * Copies the field references, so the builder shares the same item and donateUser instances;
       * a null record gives an empty builder.
       */
      public Builder(VirtualItemDonateRecord record)
      {
        super(record);
        if (record == null) {
          return;
        }
        this.groupId = record.groupId;
        this.msgId = record.msgId;
        this.acceptUserId = record.acceptUserId;
        this.item = record.item;
        this.donateUser = record.donateUser;
        this.num = record.num;
        this.CreateTime = record.CreateTime;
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
      
      public Builder acceptUserId(Long acceptUserId)
      {
        this.acceptUserId = acceptUserId;
        return this;
      }
      
      public Builder item(VirtualItem item)
      {
        this.item = item;
        return this;
      }
      
      public Builder donateUser(UserInfo donateUser)
      {
        this.donateUser = donateUser;
        return this;
      }
      
      public Builder num(Integer num)
      {
        this.num = num;
        return this;
      }
      
      public Builder CreateTime(Long createTime)
      {
        this.CreateTime = createTime;
        return this;
      }
      
      @Override
      public VirtualItemDonateRecord build()
        {
          // There is no checkRequiredFields call, so a record with every field null still builds.
          return new VirtualItemDonateRecord(this);
        }
    }
}
