/*
 * Carries a login request whose only required field is verifycode, while uid, roletype and
 * password are optional and may stay null. Their tags start at 100 instead of following on from 1,
 * and no tag in between is used by this message. The Builder collects the four values through
 * chained setters, and build() checks only verifycode before handing itself to the private
 * constructor. The message cannot change afterwards, and equality and the cached hash cover all
 * four fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserWebLoginReq extends Message {

  public static final String DEFAULT_VERIFYCODE = "";
  public static final Long DEFAULT_UID = 0L;
  public static final Integer DEFAULT_ROLETYPE = 0;
  public static final String DEFAULT_PASSWORD = "";

  /**
   * This is the only REQUIRED field, so a builder with just verifycode set will build.
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String verifycode;

  @ProtoField(tag = 100, type = UINT64)
  public final Long uid;

  /**
   * roletype is a plain unsigned number, and this class gives no meaning to its values.
   */
  @ProtoField(tag = 101, type = UINT32)
  public final Integer roletype;

  @ProtoField(tag = 102, type = STRING)
  public final String password;

  public UserWebLoginReq(String verifycode, Long uid, Integer roletype, String password) {
    this.verifycode = verifycode;
    this.uid = uid;
    this.roletype = roletype;
    this.password = password;
  }

  private UserWebLoginReq(Builder builder) {
    this(builder.verifycode, builder.uid, builder.roletype, builder.password);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserWebLoginReq)) return false;
    UserWebLoginReq other = (UserWebLoginReq) o;
    return equals(verifycode, other.verifycode)
        && equals(uid, other.uid)
        && equals(roletype, other.roletype)
        && equals(password, other.password);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds the fields in the order they are declared, with the multiplier 37 and 0 for null. For
    // example, verifycode "a" (97) with the rest null gives 97 * 37 = 3589, then 132793, then
    // 4913341.
    if (result == 0) {
      result = verifycode != null ? verifycode.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (roletype != null ? roletype.hashCode() : 0);
      result = result * 37 + (password != null ? password.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserWebLoginReq> {

    public String verifycode;
    public Long uid;
    public Integer roletype;
    public String password;

    public Builder() {
    }

    /**
     * A null message leaves all four fields null.
     */
    public Builder(UserWebLoginReq message) {
      super(message);
      if (message == null) return;
      this.verifycode = message.verifycode;
      this.uid = message.uid;
      this.roletype = message.roletype;
      this.password = message.password;
    }

    public Builder verifycode(String verifycode) {
      this.verifycode = verifycode;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder roletype(Integer roletype) {
      this.roletype = roletype;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public UserWebLoginReq build() {
      checkRequiredFields();
      return new UserWebLoginReq(this);
    }
  }
}
