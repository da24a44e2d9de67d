/*
 * Defines a Wire protobuf message that wraps a repeated list of UserInfo messages. It is created
 * through either the constructor or a Builder. Equality and hashing depend only on that list, so
 * its order matters.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class UserInfoListRes extends Message {

  public static final List<UserInfo> DEFAULT_USERS = Collections.emptyList();

  /**
   * messageType supplies the element class that erasure hides from the repeated field.
   */
  @ProtoField(tag = 1, label = REPEATED, messageType = UserInfo.class)
  public final List<UserInfo> users;

  public UserInfoListRes(List<UserInfo> users) {
    this.users = immutableCopyOf(users);
  }

  private UserInfoListRes(Builder builder) {
    this(builder.users);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserInfoListRes)) return false;
    UserInfoListRes o2 = (UserInfoListRes) o;
    return equals(users, o2.users);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is the list's own hash, or 1 when the list is null; an empty list also gives 1.
      // It is stored in the inherited field after the first computation.
      result = users != null ? users.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserInfoListRes> {

    public List<UserInfo> users;

    public Builder() {
    }

    public Builder(UserInfoListRes message) {
      super(message);
      if (message == null) return;
      this.users = copyOf(message.users);
    }

    public Builder users(List<UserInfo> users) {
      // Goes through checkForNulls, while a direct write to the public field does not.
      this.users = checkForNulls(users);
      return this;
    }

    @Override
    public UserInfoListRes build() {
      return new UserInfoListRes(this);
    }
  }
}
