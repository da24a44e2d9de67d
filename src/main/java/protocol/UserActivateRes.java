/*
 * Wire protobuf response pairing a uint64 uid under tag 1 with a Result under tag 10, both marked
 * REQUIRED. A Builder collects the two values, and build checks the required fields before calling
 * the private constructor, which copies them out of the builder and hands the builder to
 * setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserActivateRes extends Message {

  public static final Long DEFAULT_UID = 0L;

  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long uid;

  @ProtoField(tag = 10, label = REQUIRED)
  public final Result result;

  public UserActivateRes(Long uid, Result result) {
    this.uid = uid;
    this.result = result;
  }

  private UserActivateRes(Builder builder) {
    this(builder.uid, builder.result);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserActivateRes)) return false;
    UserActivateRes other = (UserActivateRes) o;
    return equals(uid, other.uid)
        && equals(result, other.result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The local variable named result shadows the field, so the Result field is read as
    // this.result. For uid 5 the hash is 5 * 37 plus the Result hash, that is 185 plus that hash,
    // with null counting as 0. The sum is stored in the cached hashCode field.
    return result != 0 ? result : (hashCode = ((uid != null ? uid.hashCode() : 0) * 37
        + (this.result != null ? this.result.hashCode() : 0)));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserActivateRes> {

    public Long uid;

    public Result result;

    public Builder() {
    }

    /**
     * A null source message leaves both builder fields null.
     */
    public Builder(UserActivateRes message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.result = message.result;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public UserActivateRes build() {
      checkRequiredFields();
      return new UserActivateRes(this);
    }
  }
}
