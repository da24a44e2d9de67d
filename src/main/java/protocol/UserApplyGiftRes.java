/*
 * Wire protobuf response whose only field is a REQUIRED Result under tag 1. build checks that the
 * Result is set before constructing.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserApplyGiftRes extends Message {

  @ProtoField(tag = 1, label = REQUIRED)
  public final Result result;

  public UserApplyGiftRes(Result result) {
    this.result = result;
  }

  private UserApplyGiftRes(Builder builder) {
    this(builder.result);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserApplyGiftRes)) return false;
    return equals(result, ((UserApplyGiftRes) o).result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The local result shadows the field, hence this.result. A null Result hashes to 0, and
    // because 0 also marks the cache as empty, the value is recomputed on each call in that case.
    return result != 0 ? result : (hashCode = this.result != null ? this.result.hashCode() : 0);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserApplyGiftRes> {

    public Result result;

    public Builder() {
    }

    public Builder(UserApplyGiftRes message) {
      super(message);
      // A null source message leaves result unset in the builder.
      if (message == null) return;
      this.result = message.result;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public UserApplyGiftRes build() {
      checkRequiredFields();
      return new UserApplyGiftRes(this);
    }
  }
}
