/*
 * Wire protobuf response holding one REQUIRED Result under tag 1. It is built through a Builder
 * whose build checks that result was set.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserApplyInviteCodeRes extends Message {

  @ProtoField(tag = 1, label = REQUIRED)
  public final Result result;

  public UserApplyInviteCodeRes(Result result) {
    this.result = result;
  }

  private UserApplyInviteCodeRes(Builder builder) {
    this(builder.result);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserApplyInviteCodeRes)) return false;
    return equals(result, ((UserApplyInviteCodeRes) o).result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The local variable result shadows the field, so the Result is read via this.result. Its
    // hash, or 0 when it is null, is stored in the cached hashCode field, where 0 also means not
    // yet computed.
    return result != 0 ? result : (hashCode = this.result != null ? this.result.hashCode() : 0);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserApplyInviteCodeRes> {

    public Result result;

    public Builder() {
    }

    public Builder(UserApplyInviteCodeRes message) {
      super(message);
      if (message == null) return;
      this.result = message.result;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public UserApplyInviteCodeRes build() {
      checkRequiredFields();
      return new UserApplyInviteCodeRes(this);
    }
  }
}
