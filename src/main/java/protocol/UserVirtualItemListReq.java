/*
 * Carries two required unsigned values, index and fetchs, in a message that cannot change once
 * built. build() refuses a builder in which either value is still null, while the public
 * constructor accepts any values, nulls included. Equality and the cached hash depend only on
 * these two values.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserVirtualItemListReq extends Message {

  public static final Integer DEFAULT_INDEX = 0;
  public static final Integer DEFAULT_FETCHS = 0;

  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer index;

  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer fetchs;

  public UserVirtualItemListReq(Integer index, Integer fetchs) {
    this.index = index;
    this.fetchs = fetchs;
  }

  private UserVirtualItemListReq(Builder builder) {
    this(builder.index, builder.fetchs);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserVirtualItemListReq)) return false;
    UserVirtualItemListReq other = (UserVirtualItemListReq) o;
    return equals(index, other.index)
        && equals(fetchs, other.fetchs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, index 0 and fetchs 20 hash to 0 * 37 + 20 = 20. Index 0 with a null fetchs
      // gives 0, which is never cached and so is recomputed on each call.
      result = index != null ? index.hashCode() : 0;
      result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserVirtualItemListReq> {

    public Integer index;
    public Integer fetchs;

    public Builder() {
    }

    /**
     * Copies both values so that a caller can change one of them and build again.
     */
    public Builder(UserVirtualItemListReq message) {
      super(message);
      if (message == null) return;
      this.index = message.index;
      this.fetchs = message.fetchs;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    @Override
    public UserVirtualItemListReq build() {
      checkRequiredFields();
      return new UserVirtualItemListReq(this);
    }
  }
}
