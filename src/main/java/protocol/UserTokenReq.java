/*
 * Carries a request made of a required macid string and an optional mobilephone string as a Wire
 * protocol-buffer message that cannot change once built. Callers either pass both values to the
 * public constructor, which checks nothing, or fill a Builder and call build(), which first checks
 * that macid is set. The private constructor copies the builder's two values and then hands the
 * builder to setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserTokenReq extends Message {

  public static final String DEFAULT_MACID = "";
  public static final String DEFAULT_MOBILEPHONE = "";

  /**
   * Tag 1 is this field's number on the wire, and REQUIRED makes checkRequiredFields() in build()
   * throw while macid is still null.
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String macid;

  @ProtoField(tag = 2, type = STRING)
  public final String mobilephone;

  public UserTokenReq(String macid, String mobilephone) {
    this.macid = macid;
    this.mobilephone = mobilephone;
  }

  private UserTokenReq(Builder builder) {
    this(builder.macid, builder.mobilephone);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserTokenReq)) return false;
    UserTokenReq other = (UserTokenReq) o;
    return equals(macid, other.macid)
        && equals(mobilephone, other.mobilephone);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call. For example, macid "a" (hash 97)
    // and a null mobilephone give 97 * 37 + 0 = 3589.
    int result = hashCode;
    if (result == 0) {
      result = macid != null ? macid.hashCode() : 0;
      result = result * 37 + (mobilephone != null ? mobilephone.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserTokenReq> {

    public String macid;
    public String mobilephone;

    public Builder() {
    }

    /**
     * Used to edit an existing message. A null message leaves both fields null, so build() fails
     * until macid is set.
     */
    public Builder(UserTokenReq message) {
      super(message);
      if (message == null) return;
      this.macid = message.macid;
      this.mobilephone = message.mobilephone;
    }

    public Builder macid(String macid) {
      this.macid = macid;
      return this;
    }

    public Builder mobilephone(String mobilephone) {
      this.mobilephone = mobilephone;
      return this;
    }

    @Override
    public UserTokenReq build() {
      checkRequiredFields();
      return new UserTokenReq(this);
    }
  }
}
