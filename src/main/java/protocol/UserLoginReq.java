/*
 * Login request message with sixteen fields, of which only macid is required. Callers fill a
 * Builder through its chained setters or public fields, then call build, which checks macid and
 * hands the builder to the private constructor. equals compares every field, and hashCode folds
 * them all in the same order into a value cached on the instance.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserLoginReq extends Message
{
  /**
   * The constructors never substitute these defaults, so a field left unset stays null on the
   * object. Code reading a field must handle null itself or fall back to the matching constant
   * here.
   */
  public static final Long DEFAULT_UID = Long.valueOf(0L);
  public static final String DEFAULT_PASSWORD = "";
  public static final String DEFAULT_MACID = "";
  public static final String DEFAULT_COOKIE = "";
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_IDENTIFYINGCODE = "";
  public static final String DEFAULT_TOKEN = "";
  public static final Integer DEFAULT_PUSHSERIALNUM = Integer.valueOf(0);
  public static final Boolean DEFAULT_NEWSESSION = Boolean.valueOf(false);
  /**
   * Unlike the other defaults, the two enum defaults name specific constants of AccountType and
   * ProtoVersion rather than a number or empty string.
   */
  public static final AccountType DEFAULT_ACCOUNTTYPE = AccountType.AccountType_UidOrCookie;
  public static final String DEFAULT_DEVTYPE = "";
  public static final String DEFAULT_OSINFO = "";
  public static final ProtoVersion DEFAULT_PROTOVERSION = ProtoVersion.ProtoVersion_None;
  public static final String DEFAULT_IOSAPPPUSHTOKEN = "";
  public static final String DEFAULT_IPADDRESS = "";
  public static final String DEFAULT_FROMSTORE = "";

  /**
   * Declared UINT64 but held in a signed Long, so a wire value above Long.MAX_VALUE shows up
   * negative in Java.
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT64)
  public final Long uid;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String password;

  /**
   * This is the only REQUIRED field: Builder.build fails while it is null, but the public
   * constructor accepts null without a check.
   */
  @ProtoField(tag=3, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String macid;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String cookie;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String identifyingCode;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String token;

  /**
   * UINT32 held in a signed Integer, so values above 2147483647 show up negative.
   */
  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer pushSerialnum;

  @ProtoField(tag=9, type=Message.Datatype.BOOL)
  public final Boolean newsession;

  @ProtoField(tag=10, type=Message.Datatype.ENUM)
  public final AccountType accountType;

  /**
   * Tags jump from 10 to 20, 21, 30, 40, 50 and 60. Protobuf identifies fields on the wire by tag,
   * so renumbering any of them breaks decoding by peers using the same schema.
   */
  @ProtoField(tag=20, type=Message.Datatype.STRING)
  public final String devtype;

  @ProtoField(tag=21, type=Message.Datatype.STRING)
  public final String osinfo;

  @ProtoField(tag=30, type=Message.Datatype.ENUM)
  public final ProtoVersion protoVersion;

  @ProtoField(tag=40, type=Message.Datatype.STRING)
  public final String iosAppPushToken;

  @ProtoField(tag=50, type=Message.Datatype.STRING)
  public final String ipaddress;

  @ProtoField(tag=60, type=Message.Datatype.STRING)
  public final String fromStore;

  /**
   * Stores every argument as given, null included, with no required-field check; only
   * Builder.build enforces macid.
   */
  public UserLoginReq(Long uid, String password, String macid, String cookie, String name, String identifyingCode, String token, Integer pushSerialnum, Boolean newsession, AccountType accountType, String devtype, String osinfo, ProtoVersion protoVersion, String iosAppPushToken, String ipaddress, String fromStore)
  {
    this.uid = uid;
    this.password = password;
    this.macid = macid;
    this.cookie = cookie;
    this.name = name;
    this.identifyingCode = identifyingCode;
    this.token = token;
    this.pushSerialnum = pushSerialnum;
    this.newsession = newsession;
    this.accountType = accountType;
    this.devtype = devtype;
    this.osinfo = osinfo;
    this.protoVersion = protoVersion;
    this.iosAppPushToken = iosAppPushToken;
    this.ipaddress = ipaddress;
    this.fromStore = fromStore;
  }

  /**
   * Delegates all sixteen values to the public constructor in declaration order, then passes the
   * builder to setBuilder. The argument order must match the constructor's parameter order, since
   * several neighbours share type String and a swap would still compile.
   */
  private UserLoginReq(Builder builder)
  {
    this(builder.uid, builder.password, builder.macid, builder.cookie, builder.name, builder.identifyingCode, builder.token, builder.pushSerialnum, builder.newsession, builder.accountType, builder.devtype, builder.osinfo, builder.protoVersion, builder.iosAppPushToken, builder.ipaddress, builder.fromStore);
    setBuilder(builder);
  }

  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof UserLoginReq))
      return false;
    UserLoginReq req = (UserLoginReq)o;
    // Compares all sixteen fields in declaration order with the Message equals helper and stops at
    // the first mismatch. Any field added to the class must be added both here and in hashCode, or
    // equal messages could end up with different hashes.
    return (equals(this.uid, req.uid)) && (equals(this.password, req.password)) && (equals(this.macid, req.macid)) && (equals(this.cookie, req.cookie)) && (equals(this.name, req.name)) && (equals(this.identifyingCode, req.identifyingCode)) && (equals(this.token, req.token)) && (equals(this.pushSerialnum, req.pushSerialnum)) && (equals(this.newsession, req.newsession)) && (equals(this.accountType, req.accountType)) && (equals(this.devtype, req.devtype)) && (equals(this.osinfo, req.osinfo)) && (equals(this.protoVersion, req.protoVersion)) && (equals(this.iosAppPushToken, req.iosAppPushToken)) && (equals(this.ipaddress, req.ipaddress)) && (equals(this.fromStore, req.fromStore));
  }

  /**
   * Folds the fields in declaration order: each step adds a field's hash to the running value,
   * then multiplies by 37, with null counting as 0. For uid 1 and a null password, uidTerm is 37
   * and passwordTerm is (0 + 37) × 37 = 1369. int arithmetic wraps silently over the remaining
   * steps.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      int uidHash = 0;
      if (this.uid != null)
        uidHash = this.uid.hashCode();
      int uidTerm = uidHash * 37;
      int passwordHash = 0;
      if (this.password != null)
        passwordHash = this.password.hashCode();
      int passwordSum = passwordHash + uidTerm;
      int passwordTerm = passwordSum * 37;
      int macidHash = 0;
      if (this.macid != null)
        macidHash = this.macid.hashCode();
      int macidSum = macidHash + passwordTerm;
      int macidTerm = macidSum * 37;
      int cookieHash = 0;
      if (this.cookie != null)
        cookieHash = this.cookie.hashCode();
      int cookieSum = cookieHash + macidTerm;
      int cookieTerm = cookieSum * 37;
      int nameHash = 0;
      if (this.name != null)
        nameHash = this.name.hashCode();
      int nameSum = nameHash + cookieTerm;
      int nameTerm = nameSum * 37;
      int identifyingCodeHash = 0;
      if (this.identifyingCode != null)
        identifyingCodeHash = this.identifyingCode.hashCode();
      int identifyingCodeSum = identifyingCodeHash + nameTerm;
      int identifyingCodeTerm = identifyingCodeSum * 37;
      int tokenHash = 0;
      if (this.token != null)
        tokenHash = this.token.hashCode();
      int tokenSum = tokenHash + identifyingCodeTerm;
      int tokenTerm = tokenSum * 37;
      int pushSerialnumHash = 0;
      if (this.pushSerialnum != null)
        pushSerialnumHash = this.pushSerialnum.hashCode();
      int pushSerialnumSum = pushSerialnumHash + tokenTerm;
      int pushSerialnumTerm = pushSerialnumSum * 37;
      int newsessionHash = 0;
      if (this.newsession != null)
        newsessionHash = this.newsession.hashCode();
      int newsessionSum = newsessionHash + pushSerialnumTerm;
      int newsessionTerm = newsessionSum * 37;
      int accountTypeHash = 0;
      if (this.accountType != null)
        accountTypeHash = this.accountType.hashCode();
      int accountTypeSum = accountTypeHash + newsessionTerm;
      int accountTypeTerm = accountTypeSum * 37;
      int devtypeHash = 0;
      if (this.devtype != null)
        devtypeHash = this.devtype.hashCode();
      int devtypeSum = devtypeHash + accountTypeTerm;
      int devtypeTerm = devtypeSum * 37;
      int osinfoHash = 0;
      if (this.osinfo != null)
        osinfoHash = this.osinfo.hashCode();
      int osinfoSum = osinfoHash + devtypeTerm;
      int osinfoTerm = osinfoSum * 37;
      int protoVersionHash = 0;
      if (this.protoVersion != null)
        protoVersionHash = this.protoVersion.hashCode();
      int protoVersionSum = protoVersionHash + osinfoTerm;
      int protoVersionTerm = protoVersionSum * 37;
      int iosAppPushTokenHash = 0;
      if (this.iosAppPushToken != null)
        iosAppPushTokenHash = this.iosAppPushToken.hashCode();
      int iosAppPushTokenSum = iosAppPushTokenHash + protoVersionTerm;
      int iosAppPushTokenTerm = iosAppPushTokenSum * 37;
      int ipaddressHash = 0;
      if (this.ipaddress != null)
        ipaddressHash = this.ipaddress.hashCode();
      int ipaddressSum = ipaddressHash + iosAppPushTokenTerm;
      int ipaddressTerm = ipaddressSum * 37;
      int fromStoreHash = 0;
      if (this.fromStore != null)
        fromStoreHash = this.fromStore.hashCode();
      // fromStore, the last field, is added without a final multiplication by 37, matching the
      // pattern of the other messages.
      hash = fromStoreHash + ipaddressTerm;
      // The hash is cached in the inherited field; a computed hash of exactly 0 is
      // indistinguishable from not computed, so it is recomputed each time.
      this.hashCode = hash;
    }
    return hash;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserLoginReq>
  {
    /**
     * These fields are public, so callers may assign them directly instead of using the chained
     * setters; build reads whatever is here at that moment.
     */
    public Long uid;
    public String password;
    public String macid;
    public String cookie;
    public String name;
    public String identifyingCode;
    public String token;
    public Integer pushSerialnum;
    public Boolean newsession;
    public AccountType accountType;
    public String devtype;
    public String osinfo;
    public ProtoVersion protoVersion;
    public String iosAppPushToken;
    public String ipaddress;
    public String fromStore;

    public Builder()
    {
    }

    /**
     * Passing null gives an empty builder. Otherwise super(req) lets Message.Builder pick up the
     * message's own extra state, and every field reference is copied, so building again without
     * changes yields an equal message.
     */
    public Builder(UserLoginReq req)
    {
      super(req);
      if (req == null)
        return;
      this.uid = req.uid;
      this.password = req.password;
      this.macid = req.macid;
      this.cookie = req.cookie;
      this.name = req.name;
      this.identifyingCode = req.identifyingCode;
      this.token = req.token;
      this.pushSerialnum = req.pushSerialnum;
      this.newsession = req.newsession;
      this.accountType = req.accountType;
      this.devtype = req.devtype;
      this.osinfo = req.osinfo;
      this.protoVersion = req.protoVersion;
      this.iosAppPushToken = req.iosAppPushToken;
      this.ipaddress = req.ipaddress;
      this.fromStore = req.fromStore;
    }

    public Builder uid(Long uid)
    {
      this.uid = uid;
      return this;
    }

    public Builder password(String password)
    {
      this.password = password;
      return this;
    }

    public Builder macid(String macid)
    {
      this.macid = macid;
      return this;
    }

    public Builder cookie(String cookie)
    {
      this.cookie = cookie;
      return this;
    }

    public Builder name(String name)
    {
      this.name = name;
      return this;
    }

    public Builder identifyingCode(String identifyingCode)
    {
      this.identifyingCode = identifyingCode;
      return this;
    }

    public Builder token(String token)
    {
      this.token = token;
      return this;
    }

    public Builder pushSerialnum(Integer pushSerialnum)
    {
      this.pushSerialnum = pushSerialnum;
      return this;
    }

    public Builder newsession(Boolean newsession)
    {
      this.newsession = newsession;
      return this;
    }

    public Builder accountType(AccountType accountType)
    {
      this.accountType = accountType;
      return this;
    }

    public Builder devtype(String devtype)
    {
      this.devtype = devtype;
      return this;
    }

    public Builder osinfo(String osinfo)
    {
      this.osinfo = osinfo;
      return this;
    }

    public Builder protoVersion(ProtoVersion protoVersion)
    {
      this.protoVersion = protoVersion;
      return this;
    }

    public Builder iosAppPushToken(String iosAppPushToken)
    {
      this.iosAppPushToken = iosAppPushToken;
      return this;
    }

    public Builder ipaddress(String ipaddress)
    {
      this.ipaddress = ipaddress;
      return this;
    }

    public Builder fromStore(String fromStore)
    {
      this.fromStore = fromStore;
      return this;
    }

    /**
     * checkRequiredFields looks at the REQUIRED annotation and throws when macid is null; only
     * after it passes does the private constructor run.
     */
    public UserLoginReq build()
    {
      checkRequiredFields();
      return new UserLoginReq(this);
    }
  }
}
