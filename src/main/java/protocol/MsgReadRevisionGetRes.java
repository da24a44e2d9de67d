/*
 * Wire response message carrying the contact and group flags plus a repeated list of MsgReadItem
 * entries. The builder gathers the flags and the list, and build passes them to the private
 * constructor, which stores the list through immutableCopyOf. equals and the cached hash cover all
 * three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MsgReadRevisionGetRes
  extends Message
{
  public static final Boolean DEFAULT_CONTACT = Boolean.valueOf(true);
  public static final Boolean DEFAULT_GROUP = Boolean.valueOf(true);
  public static final List<MsgReadItem> DEFAULT_ITEMS = Collections.emptyList();

  @ProtoField(tag=1, type=Message.Datatype.BOOL)
  public final Boolean contact;

  @ProtoField(tag=2, type=Message.Datatype.BOOL)
  public final Boolean group;

  /**
   * The public constructor below takes its arguments in tag order and does no required-field
   * check; the list argument goes through immutableCopyOf before it is stored.
   */
  @ProtoField(tag=3, label=Message.Label.REPEATED, messageType = MsgReadItem.class)
  public final List<MsgReadItem> items;  public MsgReadRevisionGetRes(Boolean contact, Boolean group, List<MsgReadItem> list)
  {
    this.contact = contact;
    this.group = group;
    this.items = immutableCopyOf(list);
  }
  
  private MsgReadRevisionGetRes(Builder builder)
  {
    this(builder.contact, builder.group, builder.items);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MsgReadRevisionGetRes)) {
      return false;
    }
    MsgReadRevisionGetRes res = (MsgReadRevisionGetRes)o;
    if (!equals(this.contact, res.contact)) {
      return false;
    }
    if (!equals(this.group, res.group)) {
      return false;
    }
    return equals(this.items, res.items);
  }
  
  /**
   * A null list counts as 1, the same as an empty list's hash, while a null flag counts as 0. With
   * both flags true and no list: (1231*37+1231)*37+1 = 1730787.
   */
  @Override
  public int hashCode()
  {
    int m = this.hashCode;
    int i = m;
    if (m == 0)
    {
      int j;
      int k;
      if (this.contact != null) {
        j = this.contact.hashCode();
      } else {
        j = 0;
      }
      if (this.group != null) {
        m = this.group.hashCode();
      } else {
        m = 0;
      }
      if (this.items != null) {
        k = this.items.hashCode();
      } else {
        k = 1;
      }
      this.hashCode = (((j * 37 + m) * 37 + k));
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<MsgReadRevisionGetRes>
  {
    public Boolean contact;
    public Boolean group;
    public List<MsgReadItem> items;
    
    public Builder() {}
    
    public Builder(MsgReadRevisionGetRes res)
    {
      super(res);
      if (res != null)
      {
        this.contact = res.contact;
        this.group = res.group;
        this.items = MsgReadRevisionGetRes.copyOf(res.items);
      }
    }
    
    public Builder contact(Boolean contact)
    {
      this.contact = contact;
      return this;
    }
    
    public Builder group(Boolean group)
    {
      this.group = group;
      return this;
    }
    
    /**
     * checkForNulls rejects a list holding null elements at the moment it is set, before build
     * runs.
     */
    public Builder items(List<MsgReadItem> list)
    {
      this.items = checkForNulls(list);
      return this;
    }
    
    /**
     * Unlike MsgReadItem, this build has no required-field check, since none of the three fields
     * is REQUIRED.
     */
    @Override
    public MsgReadRevisionGetRes build()
    {
      return new MsgReadRevisionGetRes(this);
    }
  }
}
