/*
 * Immutable protobuf response holding a required Result and a required UserInfo. It is built
 * either through the public constructor or through Builder, whose build checks both fields before
 * calling the private constructor. Equality and the cached hash both come from those two fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserInfoRes extends Message
{
  @ProtoField(tag=1, label=Message.Label.REQUIRED)
  public final Result result;

  @ProtoField(tag=2, label=Message.Label.REQUIRED)
  public final UserInfo userinfo;

  public UserInfoRes(Result result, UserInfo userinfo)
  {
    this.result = result;
    this.userinfo = userinfo;
  }

  /**
   * After the field copy, setBuilder lets the Message base take over builder-held state such as
   * unknown fields.
   */
  private UserInfoRes(Builder builder)
  {
    this(builder.result, builder.userinfo);
    setBuilder(builder);
  }

  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof UserInfoRes))
      return false;
    UserInfoRes res = (UserInfoRes)o;
    return (equals(this.result, res.result)) && (equals(this.userinfo, res.userinfo));
  }

  /**
   * The cached hash is the result hash times 37 plus the userinfo hash, with a null counting as 0.
   * A value of 0 means not yet computed, so a message whose real hash is 0 recomputes on every
   * call.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      int resultHash = 0;
      if (this.result != null)
        resultHash = this.result.hashCode();
      int resultTerm = resultHash * 37;
      int userinfoHash = 0;
      if (this.userinfo != null)
        userinfoHash = this.userinfo.hashCode();
      hash = userinfoHash + resultTerm;
      this.hashCode = hash;
    }
    return hash;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserInfoRes>
  {
    public Result result;
    public UserInfo userinfo;

    public Builder()
    {
    }

    public Builder(UserInfoRes res)
    {
      super(res);
      if (res == null)
        return;
      this.result = res.result;
      this.userinfo = res.userinfo;
    }

    public Builder result(Result result)
    {
      this.result = result;
      return this;
    }

    public Builder userinfo(UserInfo userinfo)
    {
      this.userinfo = userinfo;
      return this;
    }

    /**
     * checkRequiredFields throws while result or userinfo is still null, so no built instance
     * lacks either.
     */
    public UserInfoRes build()
    {
      checkRequiredFields();
      return new UserInfoRes(this);
    }
  }
}
