/*
 * Wire protobuf message that pairs a required refmsg number with an optional app string and
 * extension properties. A Builder collects the three fields, build() checks refmsg, and the
 * private constructor then copies them into final fields. equals and a cached hashCode cover all
 * three.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupMsgApp
  extends Message
{
  public static final String DEFAULT_APPSTR = "";
  public static final Long DEFAULT_REFMSG = Long.valueOf(0L);
  @ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
  public final Long refmsg;
  @ProtoField(tag=2, type=Datatype.STRING)
  public final String appstr;
  /**
   * Here extprops is tag 3, while GroupMsg uses tag 110. Tags are numbered per message, so the two
   * do not clash.
   */
  @ProtoField(tag=3)
  public final ExtProps extprops;
  
  public GroupMsgApp(Long refmsg, String appstr, ExtProps extprops)
  {
    this.refmsg = refmsg;
    this.appstr = appstr;
    this.extprops = extprops;
  }
  
  private GroupMsgApp(Builder builder)
  {
    this(builder.refmsg, builder.appstr, builder.extprops);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GroupMsgApp)) {
      return false;
    }
    GroupMsgApp o = (GroupMsgApp)other;
    return (equals(this.refmsg, o.refmsg)) && 
      (equals(this.appstr, o.appstr)) && 
      (equals(this.extprops, o.extprops));
  }
  
  /**
   * Example: refmsg 2 with both other fields null gives 2, then 74, then 2738, because a small
   * non-negative Long hashes to its own value and null fields add 0.
   */
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.refmsg != null ? this.refmsg.hashCode() : 0;
      result = result * 37 + (this.appstr != null ? this.appstr.hashCode() : 0);
      result = result * 37 + (this.extprops != null ? this.extprops.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<GroupMsgApp>
  {
    public Long refmsg;
    public String appstr;
    public ExtProps extprops;
    
    public Builder() {}
    
    /**
     * Passing null leaves all three fields null, because the early return skips the copies.
     */
    public Builder(GroupMsgApp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.refmsg = message.refmsg;
      this.appstr = message.appstr;
      this.extprops = message.extprops;
    }
    
    public Builder refmsg(Long refmsg)
    {
      this.refmsg = refmsg;
      return this;
    }
    
    public Builder appstr(String appstr)
    {
      this.appstr = appstr;
      return this;
    }
    
    public Builder extprops(ExtProps extprops)
    {
      this.extprops = extprops;
      return this;
    }
    
    /**
     * Only refmsg is required, so a builder with only appstr or extprops set fails here.
     */
    public GroupMsgApp build()
    {
      checkRequiredFields();
      return new GroupMsgApp(this);
    }
  }
}
