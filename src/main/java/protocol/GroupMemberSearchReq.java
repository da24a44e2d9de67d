/*
 * Wire protobuf message asking for one page of a group's members. A caller fills a Builder through
 * chained setters, then build() checks that gid and index are present and passes the builder to
 * the private constructor, which copies each field into a final field. equals and hashCode cover
 * all five fields, and the hash is computed once and kept in the inherited hashCode field.
 * Builder(message) goes the other way, turning an existing request back into an editable builder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupMemberSearchReq
  extends Message
{
  /**
   * The constructors never apply the DEFAULT_ constants: a field left unset stays null, so readers
   * must substitute these values themselves.
   */
  public static final String DEFAULT_PASSWORD = "";
  public static final Long DEFAULT_GID = Long.valueOf(0L);
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
  public static final GroupMemberRoler DEFAULT_MINIROLER = GroupMemberRoler.GroupMemberRoler_None;
  /**
   * Tags are the field identity on the wire, and tag 4 is unused here. Renumbering any tag would
   * break decoding by peers built from the same schema.
   */
  @ProtoField(tag=1, type=Datatype.UINT64, label=Label.REQUIRED)
  public final Long gid;
  @ProtoField(tag=2, type=Datatype.UINT32, label=Label.REQUIRED)
  public final Integer index;
  @ProtoField(tag=3, type=Datatype.UINT32)
  public final Integer fetchs;
  @ProtoField(tag=5, type=Datatype.ENUM)
  public final GroupMemberRoler miniroler;
  @ProtoField(tag=11, type=Datatype.STRING)
  public final String password;
  
  public GroupMemberSearchReq(Long gid, Integer index, Integer fetchs, GroupMemberRoler miniroler, String password)
  {
    this.gid = gid;
    this.index = index;
    this.fetchs = fetchs;
    this.miniroler = miniroler;
    this.password = password;
  }
  
  /**
   * The builder is handed to the base Message through setBuilder only after all five fields have
   * been copied.
   */
  private GroupMemberSearchReq(Builder builder)
  {
    this(builder.gid, builder.index, builder.fetchs, builder.miniroler, builder.password);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GroupMemberSearchReq)) {
      return false;
    }
    GroupMemberSearchReq o = (GroupMemberSearchReq)other;
    return (equals(this.gid, o.gid)) && 
      (equals(this.index, o.index)) && 
      (equals(this.fetchs, o.fetchs)) && 
      (equals(this.miniroler, o.miniroler)) && 
      (equals(this.password, o.password));
  }
  
  /**
   * A cached 0 means the hash has not been computed yet, so a message whose fields hash to exactly
   * 0 is recomputed on every call. A null field adds 0. Example: gid 1 with all other fields null
   * gives 1, then 37, 1369, 50653 and 1874161.
   */
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.gid != null ? this.gid.hashCode() : 0;
      result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
      result = result * 37 + (this.fetchs != null ? this.fetchs.hashCode() : 0);
      result = result * 37 + (this.miniroler != null ? this.miniroler.hashCode() : 0);
      result = result * 37 + (this.password != null ? this.password.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<GroupMemberSearchReq>
  {
    public Long gid;
    public Integer index;
    public Integer fetchs;
    public GroupMemberRoler miniroler;
    public String password;
    
    public Builder() {}
    
    /**
     * Passing null leaves every field null, because the early return skips the copies.
     */
    public Builder(GroupMemberSearchReq message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.gid = message.gid;
      this.index = message.index;
      this.fetchs = message.fetchs;
      this.miniroler = message.miniroler;
      this.password = message.password;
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
    
    public Builder password(String password)
    {
      this.password = password;
      return this;
    }
    
    /**
     * checkRequiredFields, from Wire's Message.Builder, fails the build when gid or index is null.
     * fetchs, miniroler and password may stay null.
     */
    public GroupMemberSearchReq build()
    {
      checkRequiredFields();
      return new GroupMemberSearchReq(this);
    }
  }
}
