/*
 * Wire protobuf reply to a member search. It carries back the group id, the paging index and fetch
 * count, a total result count, the role filter, the matching members and an error code. Builder
 * setters gather the fields, then build() checks that gid and index are set, and the private
 * constructor routes the builder's fields through the public one. The members list passes through
 * immutableCopyOf on the way into a message and through copyOf on the way back into a builder.
 * equals and hashCode cover all seven fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMemberSearchRes
  extends Message
{
  public static final Long DEFAULT_GID = Long.valueOf(0L);
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTALRESULTS = Integer.valueOf(0);
  public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
  public static final GroupMemberRoler DEFAULT_MINIROLER = GroupMemberRoler.GroupMemberRoler_None;
  /**
   * An empty list from Collections.emptyList(). Like the other DEFAULT_ values, it is not applied
   * automatically: an unset field reads as whatever the constructor stored.
   */
  public static final List<GroupMember> DEFAULT_MEMBERS = Collections.emptyList();
  public static final ErrCode DEFAULT_ERRCODE = ErrCode.Success;
  @ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
  public final Long gid;
  @ProtoField(tag=2, type=Datatype.UINT32, label=Label.REQUIRED)
  public final Integer index;
  @ProtoField(tag=3, type=Datatype.UINT32)
  public final Integer totalresults;
  @ProtoField(tag=4, type=Datatype.UINT32)
  public final Integer fetchs;
  @ProtoField(tag=5, type=Datatype.ENUM)
  public final GroupMemberRoler miniroler;
  /**
   * A repeated field of nested GroupMember messages. Tags 6 to 8 are unused between miniroler and
   * members.
   */
  @ProtoField(tag=9, label=Label.REPEATED, messageType = GroupMember.class)
  public final List<GroupMember> members;
  @ProtoField(tag=10, type=Datatype.ENUM)
  public final ErrCode errcode;
  
  public GroupMemberSearchRes(Long gid, Integer index, Integer totalresults, Integer fetchs, GroupMemberRoler miniroler, List<GroupMember> members, ErrCode errcode)
  {
    this.gid = gid;
    this.index = index;
    this.totalresults = totalresults;
    this.fetchs = fetchs;
    this.miniroler = miniroler;
    // Only the list goes through immutableCopyOf; the scalar and enum fields are stored exactly as
    // passed.
    this.members = immutableCopyOf(members);
    this.errcode = errcode;
  }
  
  private GroupMemberSearchRes(Builder builder)
  {
    this(builder.gid, builder.index, builder.totalresults, builder.fetchs, builder.miniroler, builder.members, builder.errcode);
    
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GroupMemberSearchRes)) {
      return false;
    }
    GroupMemberSearchRes o = (GroupMemberSearchRes)other;
    return (equals(this.gid, o.gid)) && 
      (equals(this.index, o.index)) && 
      (equals(this.totalresults, o.totalresults)) && 
      (equals(this.fetchs, o.fetchs)) && 
      (equals(this.miniroler, o.miniroler)) && 
      (equals(this.members, o.members)) && 
      (equals(this.errcode, o.errcode));
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.gid != null ? this.gid.hashCode() : 0;
      result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
      result = result * 37 + (this.totalresults != null ? this.totalresults.hashCode() : 0);
      result = result * 37 + (this.fetchs != null ? this.fetchs.hashCode() : 0);
      result = result * 37 + (this.miniroler != null ? this.miniroler.hashCode() : 0);
      // A null members list adds 1 instead of 0. An empty list's hashCode is also 1 under the List
      // contract, so null and empty members hash alike, even though equals may still tell them
      // apart.
      result = result * 37 + (this.members != null ? this.members.hashCode() : 1);
      result = result * 37 + (this.errcode != null ? this.errcode.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<GroupMemberSearchRes>
  {
    public Long gid;
    public Integer index;
    public Integer totalresults;
    public Integer fetchs;
    public GroupMemberRoler miniroler;
    public List<GroupMember> members;
    public ErrCode errcode;
    
    public Builder() {}
    
    /**
     * Passing null leaves every field null, because the early return skips the copies.
     */
    public Builder(GroupMemberSearchRes message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.gid = message.gid;
      this.index = message.index;
      this.totalresults = message.totalresults;
      this.fetchs = message.fetchs;
      this.miniroler = message.miniroler;
      // copyOf is the message class's static helper, reached through the class name from this
      // static nested builder, and it gives the builder its own list value to hold.
      this.members = GroupMemberSearchRes.copyOf(message.members);
      this.errcode = message.errcode;
    }
    
    public Builder gid(Long gid)
    {
      this.gid = gid;
      return this;
    }
    
    public Builder index(Integer index)
    {
      this.index = index;
      return this;
    }
    
    public Builder totalresults(Integer totalresults)
    {
      this.totalresults = totalresults;
      return this;
    }
    
    public Builder fetchs(Integer fetchs)
    {
      this.fetchs = fetchs;
      return this;
    }
    
    public Builder miniroler(GroupMemberRoler miniroler)
    {
      this.miniroler = miniroler;
      return this;
    }
    
    /**
     * checkForNulls screens the incoming list when it is set, so a list with a null element is
     * stopped here rather than at build time.
     */
    public Builder members(List<GroupMember> members)
    {
      this.members = checkForNulls(members);
      return this;
    }
    
    public Builder errcode(ErrCode errcode)
    {
      this.errcode = errcode;
      return this;
    }
    
    public GroupMemberSearchRes build()
    {
      // Fails when gid or index is null; totalresults, fetchs, miniroler, members and errcode may
      // be absent.
      checkRequiredFields();
      return new GroupMemberSearchRes(this);
    }
  }
}
