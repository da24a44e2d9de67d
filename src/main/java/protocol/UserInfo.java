/*
 * Defines the Wire protobuf message for a user record: a required 64-bit uid followed by optional
 * strings, counters, timestamps, enum states, a nested UserForbidInfo and a repeated list of Tag
 * messages. Values enter either through the 24-argument public constructor or through a Builder.
 * The builder's build() first checks required fields and then calls that constructor through the
 * private one, so the argument order must match in both places. Adding a field means touching the
 * constructor, equals, hashCode, the builder's fields, its copy constructor and a new setter
 * together.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserInfo extends Message {

  /**
   * None of these defaults are applied by the constructor, which stores each argument as given. An
   * unset optional field therefore stays null, and readers choose the matching default themselves.
   */
  public static final String DEFAULT_ADDRESS = "";
  public static final String DEFAULT_BIRTHDAY = "";
  public static final String DEFAULT_EXTATTR1 = "";
  public static final String DEFAULT_EXTATTR2 = "";
  public static final String DEFAULT_INTRO = "";
  public static final String DEFAULT_LOCATION = "";
  public static final String DEFAULT_LOGOURL = "";
  public static final String DEFAULT_NICK = "";
  public static final String DEFAULT_SIGNATURE = "";
  /**
   * Even though uid has a default here, build() still rejects a builder whose uid is null, because
   * the field is marked required.
   */
  public static final Long DEFAULT_UID = 0L;
  public static final Integer DEFAULT_LOGOINDEX = 0;
  public static final SexType DEFAULT_SEX = SexType.SexType_Unknow;
  public static final Integer DEFAULT_GOLDCOINS = 0;
  public static final Integer DEFAULT_SCORE = 0;
  public static final Long DEFAULT_CREATETIME = 0L;
  public static final Integer DEFAULT_ROLETYPE = 0;
  public static final Long DEFAULT_LOGINTIME = 0L;
  public static final AccountType DEFAULT_ACCOUNTTYPE = AccountType.AccountType_UidOrCookie;
  public static final UserApprove DEFAULT_APPROVE = UserApprove.UserApproveNone;
  public static final UserState DEFAULT_STATE = UserState.UserState_Normal;
  public static final Long DEFAULT_FORBIDTIME = 0L;
  public static final Integer DEFAULT_FLAGS = 0;
  /**
   * Empty and immutable, so reading code can use it without a null check but cannot add to it.
   */
  public static final List<Tag> DEFAULT_TITLETAGS = Collections.emptyList();

  /**
   * uid is the only required field. Only build() enforces this; the public constructor accepts a
   * null uid. UINT64 is held in a signed Long, so wire values above 2^63-1 read back as negative
   * numbers.
   */
  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long uid;

  @ProtoField(tag = 2, type = STRING)
  public final String nick;

  @ProtoField(tag = 3, type = STRING)
  public final String signature;

  @ProtoField(tag = 4, type = STRING)
  public final String logourl;

  /**
   * UINT32 values sit in a signed Integer: a wire value of 4294967295 reads as -1. The same
   * applies to goldCoins, score, roletype and flags.
   */
  @ProtoField(tag = 5, type = UINT32)
  public final Integer logoindex;

  @ProtoField(tag = 6, type = ENUM)
  public final SexType sex;

  @ProtoField(tag = 7, type = STRING)
  public final String birthday;

  @ProtoField(tag = 8, type = STRING)
  public final String location;

  @ProtoField(tag = 9, type = STRING)
  public final String address;

  @ProtoField(tag = 10, type = STRING)
  public final String intro;

  @ProtoField(tag = 11, type = UINT32)
  public final Integer goldCoins;

  @ProtoField(tag = 12, type = STRING)
  public final String extattr1;

  @ProtoField(tag = 13, type = STRING)
  public final String extattr2;

  @ProtoField(tag = 14, type = UINT32)
  public final Integer score;

  /**
   * INT64 is signed on the wire as well, so any value fits a Long unchanged.
   */
  @ProtoField(tag = 15, type = INT64)
  public final Long createtime;

  /**
   * Tag 16 is skipped, and so are tags 23 to 43. Data that arrives under those numbers is not
   * mapped to any member of this class.
   */
  @ProtoField(tag = 17, type = UINT32)
  public final Integer roletype;

  @ProtoField(tag = 18, type = INT64)
  public final Long loginTime;

  @ProtoField(tag = 19, type = ENUM)
  public final AccountType accountType;

  @ProtoField(tag = 20, type = ENUM)
  public final UserApprove approve;

  @ProtoField(tag = 21, type = ENUM)
  public final UserState state;

  @ProtoField(tag = 22, type = INT64)
  public final Long forbidtime;

  /**
   * There is no type attribute, so Wire treats the field as an embedded message of the field's
   * declared class.
   */
  @ProtoField(tag = 44)
  public final UserForbidInfo forbid;

  @ProtoField(tag = 50, type = UINT32)
  public final Integer flags;

  /**
   * Repeated message fields name their element class explicitly, because generic erasure hides the
   * List's element type at runtime.
   */
  @ProtoField(tag = 60, label = REPEATED, messageType = Tag.class)
  public final List<Tag> titleTags;

  /**
   * Scalars and the nested forbid message are stored exactly as passed; only titleTags goes
   * through immutableCopyOf. Several neighbouring parameters share a type (birthday, location,
   * address and intro, for example), so swapping two of them compiles without any warning.
   */
  public UserInfo(Long uid, String nick, String signature, String logourl, Integer logoindex, SexType sex, String birthday, String location, String address, String intro, Integer goldCoins, String extattr1, String extattr2, Integer score, Long createtime, Integer roletype, Long loginTime, AccountType accountType, UserApprove approve, UserState state, Long forbidtime, UserForbidInfo forbid, Integer flags, List<Tag> titleTags) {
    this.uid = uid;
    this.nick = nick;
    this.signature = signature;
    this.logourl = logourl;
    this.logoindex = logoindex;
    this.sex = sex;
    this.birthday = birthday;
    this.location = location;
    this.address = address;
    this.intro = intro;
    this.goldCoins = goldCoins;
    this.extattr1 = extattr1;
    this.extattr2 = extattr2;
    this.score = score;
    this.createtime = createtime;
    this.roletype = roletype;
    this.loginTime = loginTime;
    this.accountType = accountType;
    this.approve = approve;
    this.state = state;
    this.forbidtime = forbidtime;
    this.forbid = forbid;
    this.flags = flags;
    this.titleTags = immutableCopyOf(titleTags);
  }

  private UserInfo(Builder builder) {
    // Passes the builder's fields in the constructor's parameter order. Any mismatch silently
    // moves a value into the wrong field.
    this(builder.uid, builder.nick, builder.signature, builder.logourl, builder.logoindex, builder.sex, builder.birthday, builder.location, builder.address, builder.intro, builder.goldCoins, builder.extattr1, builder.extattr2, builder.score, builder.createtime, builder.roletype, builder.loginTime, builder.accountType, builder.approve, builder.state, builder.forbidtime, builder.forbid, builder.flags, builder.titleTags);
    // Must follow the delegating call, because Java allows nothing before this(...). It then moves
    // the builder's unknown-field data onto the message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserInfo)) return false;
    UserInfo o2 = (UserInfo) o;
    // Compares all 24 fields. The nested forbid message uses its own equals, and titleTags uses
    // list equality, so element order matters.
    return equals(uid, o2.uid)
        && equals(nick, o2.nick)
        && equals(signature, o2.signature)
        && equals(logourl, o2.logourl)
        && equals(logoindex, o2.logoindex)
        && equals(sex, o2.sex)
        && equals(birthday, o2.birthday)
        && equals(location, o2.location)
        && equals(address, o2.address)
        && equals(intro, o2.intro)
        && equals(goldCoins, o2.goldCoins)
        && equals(extattr1, o2.extattr1)
        && equals(extattr2, o2.extattr2)
        && equals(score, o2.score)
        && equals(createtime, o2.createtime)
        && equals(roletype, o2.roletype)
        && equals(loginTime, o2.loginTime)
        && equals(accountType, o2.accountType)
        && equals(approve, o2.approve)
        && equals(state, o2.state)
        && equals(forbidtime, o2.forbidtime)
        && equals(forbid, o2.forbid)
        && equals(flags, o2.flags)
        && equals(titleTags, o2.titleTags);
  }

  @Override
  public int hashCode() {
    // Folds each field into the running value with a factor of 37. A null scalar adds 0 but a null
    // list adds 1. With every field null except an empty titleTags, the result stays 0 through the
    // 23 scalar steps and ends at 0*37+1 = 1. Overflow simply wraps in int arithmetic.
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      result = result * 37 + (logourl != null ? logourl.hashCode() : 0);
      result = result * 37 + (logoindex != null ? logoindex.hashCode() : 0);
      result = result * 37 + (sex != null ? sex.hashCode() : 0);
      result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + (goldCoins != null ? goldCoins.hashCode() : 0);
      result = result * 37 + (extattr1 != null ? extattr1.hashCode() : 0);
      result = result * 37 + (extattr2 != null ? extattr2.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (createtime != null ? createtime.hashCode() : 0);
      result = result * 37 + (roletype != null ? roletype.hashCode() : 0);
      result = result * 37 + (loginTime != null ? loginTime.hashCode() : 0);
      result = result * 37 + (accountType != null ? accountType.hashCode() : 0);
      result = result * 37 + (approve != null ? approve.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (forbidtime != null ? forbidtime.hashCode() : 0);
      result = result * 37 + (forbid != null ? forbid.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 0);
      result = result * 37 + (titleTags != null ? titleTags.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserInfo> {

    /**
     * The fields are public, so callers may assign them directly. That bypasses the setters,
     * including the checkForNulls call on titleTags.
     */
    public Long uid;
    public String nick;
    public String signature;
    public String logourl;
    public Integer logoindex;
    public SexType sex;
    public String birthday;
    public String location;
    public String address;
    public String intro;
    public Integer goldCoins;
    public String extattr1;
    public String extattr2;
    public Integer score;
    public Long createtime;
    public Integer roletype;
    public Long loginTime;
    public AccountType accountType;
    public UserApprove approve;
    public UserState state;
    public Long forbidtime;
    public UserForbidInfo forbid;
    public Integer flags;
    public List<Tag> titleTags;

    public Builder() {
    }

    public Builder(UserInfo message) {
      // Copies the source message's unknown-field data before the null check; a null message then
      // yields an empty builder.
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.nick = message.nick;
      this.signature = message.signature;
      this.logourl = message.logourl;
      this.logoindex = message.logoindex;
      this.sex = message.sex;
      this.birthday = message.birthday;
      this.location = message.location;
      this.address = message.address;
      this.intro = message.intro;
      this.goldCoins = message.goldCoins;
      this.extattr1 = message.extattr1;
      this.extattr2 = message.extattr2;
      this.score = message.score;
      this.createtime = message.createtime;
      this.roletype = message.roletype;
      this.loginTime = message.loginTime;
      this.accountType = message.accountType;
      this.approve = message.approve;
      this.state = message.state;
      this.forbidtime = message.forbidtime;
      // The nested message is shared by reference, so the builder and the source message point to
      // the same UserForbidInfo object.
      this.forbid = message.forbid;
      this.flags = message.flags;
      // Only the list goes through copyOf; every other field is copied as a plain reference or
      // value.
      this.titleTags = copyOf(message.titleTags);
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    public Builder signature(String signature) {
      this.signature = signature;
      return this;
    }

    public Builder logourl(String logourl) {
      this.logourl = logourl;
      return this;
    }

    public Builder logoindex(Integer logoindex) {
      this.logoindex = logoindex;
      return this;
    }

    public Builder sex(SexType sex) {
      this.sex = sex;
      return this;
    }

    public Builder birthday(String birthday) {
      this.birthday = birthday;
      return this;
    }

    public Builder location(String location) {
      this.location = location;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    public Builder goldCoins(Integer goldCoins) {
      this.goldCoins = goldCoins;
      return this;
    }

    public Builder extattr1(String extattr1) {
      this.extattr1 = extattr1;
      return this;
    }

    public Builder extattr2(String extattr2) {
      this.extattr2 = extattr2;
      return this;
    }

    public Builder score(Integer score) {
      this.score = score;
      return this;
    }

    public Builder createtime(Long createtime) {
      this.createtime = createtime;
      return this;
    }

    public Builder roletype(Integer roletype) {
      this.roletype = roletype;
      return this;
    }

    public Builder loginTime(Long loginTime) {
      this.loginTime = loginTime;
      return this;
    }

    public Builder accountType(AccountType accountType) {
      this.accountType = accountType;
      return this;
    }

    public Builder approve(UserApprove approve) {
      this.approve = approve;
      return this;
    }

    public Builder state(UserState state) {
      this.state = state;
      return this;
    }

    public Builder forbidtime(Long forbidtime) {
      this.forbidtime = forbidtime;
      return this;
    }

    public Builder forbid(UserForbidInfo forbid) {
      this.forbid = forbid;
      return this;
    }

    public Builder flags(Integer flags) {
      this.flags = flags;
      return this;
    }

    public Builder titleTags(List<Tag> titleTags) {
      // This is the only setter that checks its argument. The scalar setters accept null, which
      // marks the field as unset.
      this.titleTags = checkForNulls(titleTags);
      return this;
    }

    @Override
    public UserInfo build() {
      // A builder with no uid fails here, so no UserInfo is created. Optional fields left null
      // pass this check.
      checkRequiredFields();
      return new UserInfo(this);
    }
  }
}
