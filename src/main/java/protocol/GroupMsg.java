/*
 * Wire protobuf message for one group message. Its revision and text are required; the other
 * fields carry two times, a type, the sending member, an app string, an extra field, a referenced
 * message, a count and extension properties. Builders gather fields through chained setters, and
 * build() checks the required fields before the private constructor routes all eleven values
 * through the public one. Builder(GroupMsg) copies an existing message back into a builder so that
 * an altered copy can be built. equals compares the same eleven fields in order, and hashCode
 * folds them with multiplier 37, caching the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupMsg
  extends Message
{
  /**
   * The constructors do not put DEFAULT_ values, such as GroupMsgNormal for msgtype, into the
   * fields; unset fields remain null.
   */
  public static final String DEFAULT_APPSTR = "";
  public static final String DEFAULT_EXTFIELD = "";
  public static final String DEFAULT_MESSAGE = "";
  public static final Long DEFAULT_REVISION = Long.valueOf(0L);
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  public static final GroupMsgType DEFAULT_MSGTYPE = GroupMsgType.GroupMsgNormal;
  public static final Long DEFAULT_STORETIME = Long.valueOf(0L);
  public static final Long DEFAULT_REFMSG = Long.valueOf(0L);
  public static final Integer DEFAULT_VIRTUALITEMCOUNT = Integer.valueOf(0);
  /**
   * A UINT64 is held in a signed Long, so wire values above Long.MAX_VALUE appear negative in
   * Java.
   */
  @ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
  public final Long revision;
  @ProtoField(tag=2, type=Datatype.STRING, label=Label.REQUIRED)
  public final String message;
  /**
   * timestamp and storetime are signed INT64, unlike the UINT64 revision and refmsg.
   */
  @ProtoField(tag=3, type=Datatype.INT64)
  public final Long timestamp;
  @ProtoField(tag=5, type=Datatype.ENUM)
  public final GroupMsgType msgtype;
  /**
   * No datatype is given, so Wire treats the field as a nested message of the declared Java type
   * GroupMember.
   */
  @ProtoField(tag=6)
  public final GroupMember groupmember;
  @ProtoField(tag=7, type=Datatype.STRING)
  public final String appstr;
  @ProtoField(tag=8, type=Datatype.INT64)
  public final Long storetime;
  @ProtoField(tag=9, type=Datatype.STRING)
  public final String extfield;
  @ProtoField(tag=10, type=Datatype.UINT64)
  public final Long refmsg;
  @ProtoField(tag=11, type=Datatype.UINT32)
  public final Integer virtualItemCount;
  /**
   * Tag 110 sits far past the other tags; it must stay equal to the tag peers use for this field.
   */
  @ProtoField(tag=110)
  public final ExtProps extprops;
  
  public GroupMsg(Long revision, String message, Long timestamp, GroupMsgType msgtype, GroupMember groupmember, String appstr, Long storetime, String extfield, Long refmsg, Integer virtualItemCount, ExtProps extprops)
  {
    this.revision = revision;
    this.message = message;
    this.timestamp = timestamp;
    this.msgtype = msgtype;
    this.groupmember = groupmember;
    this.appstr = appstr;
    this.storetime = storetime;
    this.extfield = extfield;
    this.refmsg = refmsg;
    this.virtualItemCount = virtualItemCount;
    this.extprops = extprops;
  }
  
  /**
   * All eleven builder fields are passed in declaration order. Adding a field means updating this
   * call, the public constructor, equals, hashCode and the Builder copy constructor together.
   */
  private GroupMsg(Builder builder)
  {
    this(builder.revision, builder.message, builder.timestamp, builder.msgtype, builder.groupmember, builder.appstr, builder.storetime, builder.extfield, builder.refmsg, builder.virtualItemCount, builder.extprops);
    
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GroupMsg)) {
      return false;
    }
    GroupMsg o = (GroupMsg)other;
    return (equals(this.revision, o.revision)) && 
      (equals(this.message, o.message)) && 
      (equals(this.timestamp, o.timestamp)) && 
      (equals(this.msgtype, o.msgtype)) && 
      (equals(this.groupmember, o.groupmember)) && 
      (equals(this.appstr, o.appstr)) && 
      (equals(this.storetime, o.storetime)) && 
      (equals(this.extfield, o.extfield)) && 
      (equals(this.refmsg, o.refmsg)) && 
      (equals(this.virtualItemCount, o.virtualItemCount)) && 
      (equals(this.extprops, o.extprops));
  }
  
  /**
   * A null field adds 0 and int overflow wraps silently. Example: revision 2 with every other
   * field null gives 2 multiplied by 37 ten times, which overflows and wraps. A result of exactly
   * 0 is never cached, so it is recomputed on each call.
   */
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.revision != null ? this.revision.hashCode() : 0;
      result = result * 37 + (this.message != null ? this.message.hashCode() : 0);
      result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
      result = result * 37 + (this.msgtype != null ? this.msgtype.hashCode() : 0);
      result = result * 37 + (this.groupmember != null ? this.groupmember.hashCode() : 0);
      result = result * 37 + (this.appstr != null ? this.appstr.hashCode() : 0);
      result = result * 37 + (this.storetime != null ? this.storetime.hashCode() : 0);
      result = result * 37 + (this.extfield != null ? this.extfield.hashCode() : 0);
      result = result * 37 + (this.refmsg != null ? this.refmsg.hashCode() : 0);
      result = result * 37 + (this.virtualItemCount != null ? this.virtualItemCount.hashCode() : 0);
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
    extends Message.Builder<GroupMsg>
  {
    public Long revision;
    public String message;
    public Long timestamp;
    public GroupMsgType msgtype;
    public GroupMember groupmember;
    public String appstr;
    public Long storetime;
    public String extfield;
    public Long refmsg;
    public Integer virtualItemCount;
    public ExtProps extprops;
    
    public Builder() {}
    
    /**
     * Passing null leaves every field null, because the early return skips the copies.
     */
    public Builder(GroupMsg message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.revision = message.revision;
      this.message = message.message;
      this.timestamp = message.timestamp;
      this.msgtype = message.msgtype;
      this.groupmember = message.groupmember;
      this.appstr = message.appstr;
      this.storetime = message.storetime;
      this.extfield = message.extfield;
      this.refmsg = message.refmsg;
      this.virtualItemCount = message.virtualItemCount;
      this.extprops = message.extprops;
    }
    
    public Builder revision(Long revision)
    {
      this.revision = revision;
      return this;
    }
    
    public Builder message(String message)
    {
      this.message = message;
      return this;
    }
    
    public Builder timestamp(Long timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }
    
    public Builder msgtype(GroupMsgType msgtype)
    {
      this.msgtype = msgtype;
      return this;
    }
    
    public Builder groupmember(GroupMember groupmember)
    {
      this.groupmember = groupmember;
      return this;
    }
    
    public Builder appstr(String appstr)
    {
      this.appstr = appstr;
      return this;
    }
    
    public Builder storetime(Long storetime)
    {
      this.storetime = storetime;
      return this;
    }
    
    public Builder extfield(String extfield)
    {
      this.extfield = extfield;
      return this;
    }
    
    public Builder refmsg(Long refmsg)
    {
      this.refmsg = refmsg;
      return this;
    }
    
    public Builder virtualItemCount(Integer virtualItemCount)
    {
      this.virtualItemCount = virtualItemCount;
      return this;
    }
    
    public Builder extprops(ExtProps extprops)
    {
      this.extprops = extprops;
      return this;
    }
    
    /**
     * Fails when revision or message is null; the other nine fields are optional.
     */
    public GroupMsg build()
    {
      checkRequiredFields();
      return new GroupMsg(this);
    }
  }
}
