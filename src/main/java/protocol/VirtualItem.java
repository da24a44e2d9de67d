/*
 * Immutable Wire protobuf message for one virtual item: its id, name, type, image, goldcoin
 * amount, description and creation time. An instance comes from the public constructor or from a
 * Builder whose build insists that itemId, the only REQUIRED field, is set. equals compares all
 * seven fields null-safely. hashCode combines them in tag order and caches the result in the
 * inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VirtualItem extends Message
{
    /**
     * Defaults for absent fields; the constructors never substitute them, so a field left unset
     * stays null.
     */
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_IMAGE = "";
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_ITEMID = Integer.valueOf(0);
    public static final VirtualItemType DEFAULT_TYPE = VirtualItemType.Normal;
    public static final Integer DEFAULT_GOLDCOIN = Integer.valueOf(0);
    public static final Long DEFAULT_CREATETIME = Long.valueOf(0L);
    /**
     * UINT32 travels in a signed Integer, so values above Integer.MAX_VALUE read back as negative.
     */
    @ProtoField(label=Label.REQUIRED, tag=1, type=Datatype.UINT32)
    public final Integer itemId;
    @ProtoField(tag=2, type=Datatype.STRING)
    public final String name;
    @ProtoField(tag=3, type=Datatype.ENUM)
    public final VirtualItemType type;
    @ProtoField(tag=4, type=Datatype.STRING)
    public final String image;
    @ProtoField(tag=5, type=Datatype.UINT32)
    public final Integer goldcoin;
    @ProtoField(tag=6, type=Datatype.STRING)
    public final String description;
    /**
     * SINT64 is zigzag-encoded on the wire, which keeps small negative values compact.
     */
    @ProtoField(tag=7, type=Datatype.SINT64)
    public final Long createTime;
    
    /**
     * Stores the arguments as given, nulls included, without the required-field check that
     * Builder.build performs.
     */
    public VirtualItem(Integer itemId, String name, VirtualItemType type, String image, Integer goldcoin, String description, Long createTime)
    {
      this.itemId = itemId;
      this.name = name;
      this.type = type;
      this.image = image;
      this.goldcoin = goldcoin;
      this.description = description;
      this.createTime = createTime;
    }
    
    private VirtualItem(Builder builder)
    {
    	// Lets the public constructor copy the fields, then setBuilder hands over any unknown
    	// fields the builder collected.
    	this(builder.itemId, builder.name, builder.type, builder.image, builder.goldcoin, builder.description, builder.createTime);
    	setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other)
    {
      if (other == this) {
        return true;
      }
      if (!(other instanceof VirtualItem)) {
        return false;
      }
      VirtualItem otherItem = (VirtualItem)other;
      // Message.equals(a, b) treats two nulls as equal, so an unset field matches only another
      // unset field.
      return equals(this.itemId, otherItem.itemId) && equals(this.name, otherItem.name) && equals(this.type, otherItem.type) && equals(this.image, otherItem.image) && equals(this.goldcoin, otherItem.goldcoin) && equals(this.description, otherItem.description) && equals(this.createTime, otherItem.createTime);
    }
    
    @Override
    public int hashCode()
    {
      // A cached 0 means not yet computed, so a hash that really comes out as 0 is recomputed on
      // every call.
      int k = this.hashCode;
      int i = k;
      if (k == 0)
      {
        int n = 0;
        // When itemId is null, i keeps the cached value, which is 0 inside this branch, so a null
        // itemId contributes 0 like the other null fields.
        if (this.itemId != null) {
          i = this.itemId.hashCode();
        }
        // The running sum is multiplied by 37 before each next field is added, so itemId carries a
        // weight of 37 to the sixth power; with only createTime set to 5L the result is
        // Long.hashCode(5) = 5.
        int j = (i * 37);
        if (this.name != null) {
          i = this.name.hashCode();
        } else {
          i = 0;
        }
        i = (j + i) * 37;
        if (this.type != null) {
          j = this.type.hashCode();
        }else j = 0;
        int m = (i + j) * 37;
        if (this.image != null) {
          i = this.image.hashCode();
        }else i = 0;
        i = (m + i) * 37;
        if (this.goldcoin != null) {
          j = this.goldcoin.hashCode();
        }else j = 0;
        m = (i + j) * 37;
        if (this.description != null) {
          i = this.description.hashCode();
        }else i = 0;
        i = (m + i) * 37;
        j = n;
        if (this.createTime != null) {
          j = this.createTime.hashCode();
        }
        this.hashCode = (i + j);
       i = this.hashCode;
      }
      return i;
    }

    public static Builder newBuilder()
    {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<VirtualItem>
    {
      public Integer itemId;
      public String name;
      public VirtualItemType type;
      public String image;
      public Integer goldcoin;
      public String description;
      public Long createTime;
      
      public Builder() {}
      
      /**
       * Copies every field reference from item, and super(item) carries its unknown fields; a null
       * item yields an empty builder.
       */
      public Builder(VirtualItem item)
      {
        super(item);
        if (item == null) {
          return;
        }
        this.itemId = item.itemId;
        this.name = item.name;
        this.type = item.type;
        this.image = item.image;
        this.goldcoin = item.goldcoin;
        this.description = item.description;
        this.createTime = item.createTime;
      }
      
      public Builder itemId(Integer itemId)
      {
        this.itemId = itemId;
        return this;
      }
      
      public Builder name(String name)
      {
        this.name = name;
        return this;
      }
      
      public Builder type(VirtualItemType type)
      {
        this.type = type;
        return this;
      }
      
      public Builder image(String image)
      {
        this.image = image;
        return this;
      }
      
      public Builder goldcoin(Integer goldcoin)
      {
        this.goldcoin = goldcoin;
        return this;
      }
      
      public Builder description(String description)
      {
        this.description = description;
        return this;
      }
      
      public Builder createTime(Long createTime)
      {
        this.createTime = createTime;
        return this;
      }
      
      @Override
      public VirtualItem build()
        {
          // Fails while itemId is still null, so build never yields an item without an id.
          checkRequiredFields();
          return new VirtualItem(this);
        }
      
    }
}
