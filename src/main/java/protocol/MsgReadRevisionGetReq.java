/*
 * Wire request message with two optional boolean flags, contact and group. Neither is required, so
 * build does no required-field check, and equality and the cached hash cover both flags.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgReadRevisionGetReq
  extends Message
{
  public static final Boolean DEFAULT_CONTACT = Boolean.valueOf(true);
  public static final Boolean DEFAULT_GROUP = Boolean.valueOf(true);
  
  @ProtoField(tag=1, type=Message.Datatype.BOOL)
  public final Boolean contact;
  
  @ProtoField(tag=2, type=Message.Datatype.BOOL)
  public final Boolean group;
  
  /**
   * An unset flag stays null, because this constructor does not apply DEFAULT_CONTACT or
   * DEFAULT_GROUP. As a result, null and true are different values to equals.
   */
  public MsgReadRevisionGetReq(Boolean contact, Boolean group)
  {
    this.contact = contact;
    this.group = group;
  }
  
  private MsgReadRevisionGetReq(Builder builder)
  {
    this(builder.contact, builder.group);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MsgReadRevisionGetReq)) {
      return false;
    }
    MsgReadRevisionGetReq req = (MsgReadRevisionGetReq)o;
    if (!equals(this.contact, req.contact)) {
      return false;
    }
    return equals(this.group, req.group);
  }
  
  /**
   * Computed once and stored in the inherited hashCode field. Boolean.TRUE hashes to 1231, so
   * contact true with group null gives 1231*37+0 = 45547.
   */
  @Override
  public int hashCode()
  {
    int j = this.hashCode;
    int i = j;
    if (j == 0)
    {
      int k = 0;
      if (this.contact != null) {
        j = this.contact.hashCode();
      } else {
        j = 0;
      }
      if (this.group != null) {
        k = this.group.hashCode();
      }
      this.hashCode = (j * 37 + k);
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<MsgReadRevisionGetReq>
  {
    public Boolean contact;
    public Boolean group;
    
    public Builder() {}
    
    public Builder(MsgReadRevisionGetReq req)
    {
      super(req);
      if (req != null)
      {
        this.contact = req.contact;
        this.group = req.group;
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
     * No checkRequiredFields call is made here because no field carries the REQUIRED label.
     */
    @Override
    public MsgReadRevisionGetReq build()
    {
      return new MsgReadRevisionGetReq(this);
    }
  }
}
