/*
 * Holds a reply made of a required token string and a required Result, and build() checks both
 * before it creates the message. The Builder collects the values through chained setters. build()
 * passes the builder to the private constructor, which copies the fields and then calls
 * setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserTokenRes extends Message {

  public static final String DEFAULT_TOKEN = "";

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String token;

  /**
   * REQUIRED here means build() throws while result is null. This message uses only tags 1 and 10.
   */
  @ProtoField(tag = 10, label = REQUIRED)
  public final Result result;

  public UserTokenRes(String token, Result result) {
    this.token = token;
    this.result = result;
  }

  private UserTokenRes(Builder builder) {
    this(builder.token, builder.result);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserTokenRes)) return false;
    UserTokenRes other = (UserTokenRes) o;
    return equals(token, other.token)
        && equals(result, other.result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = token != null ? token.hashCode() : 0;
      // this.result is needed because the local variable result hides the field inside this
      // method.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserTokenRes> {

    public String token;
    public Result result;

    public Builder() {
    }

    public Builder(UserTokenRes message) {
      super(message);
      if (message == null) return;
      this.token = message.token;
      this.result = message.result;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public UserTokenRes build() {
      checkRequiredFields();
      return new UserTokenRes(this);
    }
  }
}
