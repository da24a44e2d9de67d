/*
 * Login response message: result and cookie are required, and six other fields are optional,
 * including an embedded UserInfo. Builder gathers values, build checks the two required fields,
 * and the private constructor copies them. The nested UserLoginResult enum maps outcome codes to
 * constants in both directions through valueOf and getValue.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class UserLoginRes extends Message
{
  /**
   * The default result is LoginSuccessed, whose protobuf number is 0.
   */
  public static final UserLoginResult DEFAULT_RESULT = UserLoginResult.LoginSuccessed;
  public static final String DEFAULT_COOKIE = "";
  public static final String DEFAULT_REMARKS = "";
  public static final Boolean DEFAULT_NEWSESSION = Boolean.valueOf(false);
  public static final Long DEFAULT_UID = Long.valueOf(0L);
  public static final Boolean DEFAULT_NEWUSER = Boolean.valueOf(false);
  public static final Long DEFAULT_FORBIDTIME = Long.valueOf(0L);

  /**
   * result and cookie are the two REQUIRED fields; build refuses to produce a message while either
   * is null.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.ENUM)
  public final UserLoginResult result;

  @ProtoField(tag=2, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String cookie;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String remarks;

  @ProtoField(tag=4, type=Message.Datatype.BOOL)
  public final Boolean newsession;

  /**
   * uid is UINT64 in a signed Long, while forbidtime below is INT64, so only forbidtime's negative
   * values are genuine negatives on the wire.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT64)
  public final Long uid;

  /**
   * No type is given because the Java field type UserInfo marks this as an embedded message.
   */
  @ProtoField(tag=6)
  public final UserInfo userinfo;

  @ProtoField(tag=7, type=Message.Datatype.BOOL)
  public final Boolean newuser;

  @ProtoField(tag=8, type=Message.Datatype.INT64)
  public final Long forbidtime;

  public UserLoginRes(UserLoginResult result, String cookie, String remarks, Boolean newsession, Long uid, UserInfo userinfo, Boolean newuser, Long forbidtime)
  {
    this.result = result;
    this.cookie = cookie;
    this.remarks = remarks;
    this.newsession = newsession;
    this.uid = uid;
    this.userinfo = userinfo;
    this.newuser = newuser;
    this.forbidtime = forbidtime;
  }

  /**
   * Copies all eight builder values through the public constructor, then setBuilder.
   */
  private UserLoginRes(Builder builder)
  {
    this(builder.result, builder.cookie, builder.remarks, builder.newsession, builder.uid, builder.userinfo, builder.newuser, builder.forbidtime);
    setBuilder(builder);
  }

  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof UserLoginRes))
      return false;
    UserLoginRes res = (UserLoginRes)o;
    // Short-circuits on the first differing field; userinfo is compared through UserInfo's own
    // equals.
    return (equals(this.result, res.result)) && (equals(this.cookie, res.cookie)) && (equals(this.remarks, res.remarks)) && (equals(this.newsession, res.newsession)) && (equals(this.uid, res.uid)) && (equals(this.userinfo, res.userinfo)) && (equals(this.newuser, res.newuser)) && (equals(this.forbidtime, res.forbidtime));
  }

  /**
   * Same 37-multiplier fold as the other messages, from result to forbidtime. With result
   * LoginSuccessed and every other field null, the value is the enum constant's hashCode
   * multiplied through seven steps of ×37 with int wraparound. Nothing here fixes that number
   * across runs, since Enum.hashCode is identity-based.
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
      int cookieHash = 0;
      if (this.cookie != null)
        cookieHash = this.cookie.hashCode();
      int cookieSum = cookieHash + resultTerm;
      int cookieTerm = cookieSum * 37;
      int remarksHash = 0;
      if (this.remarks != null)
        remarksHash = this.remarks.hashCode();
      int remarksSum = remarksHash + cookieTerm;
      int remarksTerm = remarksSum * 37;
      int newsessionHash = 0;
      if (this.newsession != null)
        newsessionHash = this.newsession.hashCode();
      int newsessionSum = newsessionHash + remarksTerm;
      int newsessionTerm = newsessionSum * 37;
      int uidHash = 0;
      if (this.uid != null)
        uidHash = this.uid.hashCode();
      int uidSum = uidHash + newsessionTerm;
      int uidTerm = uidSum * 37;
      int userinfoHash = 0;
      if (this.userinfo != null)
        userinfoHash = this.userinfo.hashCode();
      int userinfoSum = userinfoHash + uidTerm;
      int userinfoTerm = userinfoSum * 37;
      int newuserHash = 0;
      if (this.newuser != null)
        newuserHash = this.newuser.hashCode();
      int newuserSum = newuserHash + userinfoTerm;
      int newuserTerm = newuserSum * 37;
      int forbidtimeHash = 0;
      if (this.forbidtime != null)
        forbidtimeHash = this.forbidtime.hashCode();
      hash = forbidtimeHash + newuserTerm;
      this.hashCode = hash;
    }
    return hash;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserLoginRes>
  {
    /**
     * UserLoginRes.UserLoginResult is the same nested enum declared below; the qualified name
     * changes nothing.
     */
    public UserLoginRes.UserLoginResult result;
    public String cookie;
    public String remarks;
    public Boolean newsession;
    public Long uid;
    public UserInfo userinfo;
    public Boolean newuser;
    public Long forbidtime;

    public Builder()
    {
    }

    /**
     * A null argument leaves every field null; otherwise all eight references are copied, sharing
     * the same UserInfo instance.
     */
    public Builder(UserLoginRes res)
    {
      super(res);
      if (res == null)
        return;
      this.result = res.result;
      this.cookie = res.cookie;
      this.remarks = res.remarks;
      this.newsession = res.newsession;
      this.uid = res.uid;
      this.userinfo = res.userinfo;
      this.newuser = res.newuser;
      this.forbidtime = res.forbidtime;
    }

    public Builder result(UserLoginRes.UserLoginResult result)
    {
      this.result = result;
      return this;
    }

    public Builder cookie(String cookie)
    {
      this.cookie = cookie;
      return this;
    }

    public Builder remarks(String remarks)
    {
      this.remarks = remarks;
      return this;
    }

    public Builder newsession(Boolean newsession)
    {
      this.newsession = newsession;
      return this;
    }

    public Builder uid(Long uid)
    {
      this.uid = uid;
      return this;
    }

    public Builder userinfo(UserInfo userinfo)
    {
      this.userinfo = userinfo;
      return this;
    }

    public Builder newuser(Boolean newuser)
    {
      this.newuser = newuser;
      return this;
    }

    public Builder forbidtime(Long forbidtime)
    {
      this.forbidtime = forbidtime;
      return this;
    }

    /**
     * Fails while result or cookie is null; optional fields may stay null and remain null on the
     * message.
     */
    public UserLoginRes build()
    {
      checkRequiredFields();
      return new UserLoginRes(this);
    }
  }

  /**
   * Numbers run 0 to 5, then 10 to 12; 6 to 9 have no constant.
   */
  public static enum UserLoginResult
    implements ProtoEnum
  {
    LoginSuccessed(0),
    LoginFailedNotExist(1),
    LoginFailedPassword(2),
    LoginFailedServer(3),
    LoginFailedIdentifyCode(4),
    LoginFailedMacid(5),
    LoginFailedOldVersion(10),
    LoginFailedInvalidPrivilege(11),
    LoginFailedForbidden(12);

    /**
     * These constants repeat the numbers passed to the constructors above, so changing one number
     * means changing it in both places and in valueOf.
     */
    public static final int LoginFailedForbidden_VALUE = 12;
    public static final int LoginFailedIdentifyCode_VALUE = 4;
    public static final int LoginFailedInvalidPrivilege_VALUE = 11;
    public static final int LoginFailedMacid_VALUE = 5;
    public static final int LoginFailedNotExist_VALUE = 1;
    public static final int LoginFailedOldVersion_VALUE = 10;
    public static final int LoginFailedPassword_VALUE = 2;
    public static final int LoginFailedServer_VALUE = 3;
    public static final int LoginSuccessed_VALUE = 0;

    private final int value;

    private UserLoginResult(int value)
    {
      this.value = value;
    }

    /**
     * Maps a protobuf number back to its constant and returns null for any unlisted number, such
     * as 7 or -1, so callers must check for null. This overload takes an int and is separate from
     * the enum's built-in valueOf(String).
     */
    public static UserLoginResult valueOf(int value)
    {
      UserLoginResult result;
      switch (value)
      {
      case 0:
        result = LoginSuccessed;
        break;
      case 1:
        result = LoginFailedNotExist;
        break;
      case 2:
        result = LoginFailedPassword;
        break;
      case 3:
        result = LoginFailedServer;
        break;
      case 4:
        result = LoginFailedIdentifyCode;
        break;
      case 5:
        result = LoginFailedMacid;
        break;
      case 10:
        result = LoginFailedOldVersion;
        break;
      case 11:
        result = LoginFailedInvalidPrivilege;
        break;
      case 12:
        result = LoginFailedForbidden;
        break;
      default:
        result = null;
        break;
      }
      return result;
    }

    /**
     * Returns the protobuf number, not the ordinal: LoginFailedOldVersion has ordinal 6 but value
     * 10.
     */
    public int getValue()
    {
      return this.value;
    }
  }
}
