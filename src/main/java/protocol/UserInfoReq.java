/*
 * Defines a Wire protobuf message carrying a required unsigned 64-bit uid, an optional nick string
 * and an optional nested UserInfo. Builder.build() checks the required uid before delegating to
 * the constructor. The public constructor skips that check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserInfoReq extends Message {

  public static final String DEFAULT_NICK = "";
  public static final Long DEFAULT_UID = 0L;

  /**
   * This field is required only through build(); new UserInfoReq(null, ...) still constructs a
   * message.
   */
  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long uid;

  @ProtoField(tag = 2, type = STRING)
  public final String nick;

  @ProtoField(tag = 3)
  public final UserInfo template;

  public UserInfoReq(Long uid, String nick, UserInfo template) {
    this.uid = uid;
    this.nick = nick;
    this.template = template;
  }

  private UserInfoReq(Builder builder) {
    this(builder.uid, builder.nick, builder.template);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserInfoReq)) return false;
    UserInfoReq o2 = (UserInfoReq) o;
    return equals(uid, o2.uid)
        && equals(nick, o2.nick)
        && equals(template, o2.template);
  }

  @Override
  public int hashCode() {
    // Example with uid 5 and the other two fields null: Long 5 hashes to 5, then 5*37 = 185, then
    // 185*37 = 6845. That value is then stored in the inherited field.
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (template != null ? template.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserInfoReq> {

    public Long uid;
    public String nick;
    public UserInfo template;

    public Builder() {
    }

    public Builder(UserInfoReq message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.nick = message.nick;
      // The nested message is shared by reference with the source message, not rebuilt.
      this.template = message.template;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    public Builder template(UserInfo template) {
      this.template = template;
      return this;
    }

    @Override
    public UserInfoReq build() {
      // Fails before construction when uid is unset; nick and template may remain null.
      checkRequiredFields();
      return new UserInfoReq(this);
    }
  }
}
