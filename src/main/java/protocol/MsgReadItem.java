/*
 * Immutable Wire message holding one read position: an optional gid and uid plus a required
 * revision, all unsigned 64-bit values held as Long. Instances come from the public constructor or
 * from Builder.build, which checks for the required revision first. equals and hashCode both cover
 * all three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgReadItem
  extends Message
{
  public static final Long DEFAULT_GID = 0L;
  public static final Long DEFAULT_REVISION = 0L;
  public static final Long DEFAULT_UID = 0L;
  
  @ProtoField(tag=1, type=Message.Datatype.UINT64)
  public final Long gid;
  
  @ProtoField(tag=3, type=Message.Datatype.UINT64, label=Message.Label.REQUIRED)
  public final Long revision;
  
  @ProtoField(tag=2, type=Message.Datatype.UINT64)
  public final Long uid;
  
  /**
   * Parameters follow tag order (1, 2, 3) rather than field declaration order, and this path skips
   * the required-field check, so revision can be null here.
   */
  public MsgReadItem(Long gid, Long uid, Long revision)
  {
    this.gid = gid;
    this.uid = uid;
    this.revision = revision;
  }
  
  private MsgReadItem(Builder builder)
  {
    this(builder.gid, builder.uid, builder.revision);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MsgReadItem)) {
      return false;
    }
    MsgReadItem item = (MsgReadItem)o;
    if (!equals(this.gid, item.gid)) {
      return false;
    }
    if (!equals(this.uid, item.uid)) {
      return false;
    }
    return equals(this.revision, item.revision);
  }
  
  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. Null
   * fields count as 0, so gid and uid null with revision 5 gives (0*37+0)*37+5 = 5.
   */
  @Override
  public int hashCode()
  {
    int k = this.hashCode;
    int i = k;
    if (k == 0)
    {
      int j;
      int m = 0;
      if (this.gid != null) {
        j = this.gid.hashCode();
      } else {
        j = 0;
      }
      if (this.uid != null) {
        k = this.uid.hashCode();
      } else {
        k = 0;
      }
      if (this.revision != null) {
        m = this.revision.hashCode();
      }
      this.hashCode = (((j * 37 + k) * 37 + m));
      i = this.hashCode;
    }
    return i;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<MsgReadItem>
  {
    public Long gid;
    public Long revision;
    public Long uid;
    
    public Builder() {}
    
    public Builder(MsgReadItem item)
    {
      super(item);
      if (item != null)
      {
        this.gid = item.gid;
        this.uid = item.uid;
        this.revision = item.revision;
      }
    }
    
    public Builder gid(Long gid)
    {
      this.gid = gid;
      return this;
    }
    
    public Builder uid(Long uid)
    {
      this.uid = uid;
      return this;
    }
    
    public Builder revision(Long revision)
    {
      this.revision = revision;
      return this;
    }
    
    @Override
    public MsgReadItem build()
    {
      // Fails when revision is unset, so a built item always carries one, while gid and uid may
      // stay null.
      checkRequiredFields();
      return new MsgReadItem(this);
    }
  }
}
