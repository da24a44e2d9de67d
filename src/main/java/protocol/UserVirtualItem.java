/*
 * Pairs a required VirtualItem with an optional count num in one message that cannot change once
 * built, and UserVirtualItemListRes repeats it as its items element. build() rejects a builder
 * with no item, while num may stay null. DEFAULT_NUM holds 0, a value readers can use when num is
 * absent.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserVirtualItem extends Message {

  public static final Integer DEFAULT_NUM = 0;

  /**
   * REQUIRED, so checkRequiredFields() in build() throws if item is null.
   */
  @ProtoField(tag = 1, label = REQUIRED)
  public final VirtualItem item;

  @ProtoField(tag = 2, type = UINT32)
  public final Integer num;

  public UserVirtualItem(VirtualItem item, Integer num) {
    this.item = item;
    this.num = num;
  }

  private UserVirtualItem(Builder builder) {
    this(builder.item, builder.num);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserVirtualItem)) return false;
    UserVirtualItem other = (UserVirtualItem) o;
    return equals(item, other.item)
        && equals(num, other.num);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, an item whose hash is 5 and a num of 3 give 5 * 37 + 3 = 188. A null field
      // adds 0.
      result = item != null ? item.hashCode() : 0;
      result = result * 37 + (num != null ? num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserVirtualItem> {

    public VirtualItem item;
    public Integer num;

    public Builder() {
    }

    public Builder(UserVirtualItem message) {
      super(message);
      if (message == null) return;
      this.item = message.item;
      this.num = message.num;
    }

    public Builder item(VirtualItem item) {
      this.item = item;
      return this;
    }

    public Builder num(Integer num) {
      this.num = num;
      return this;
    }

    @Override
    public UserVirtualItem build() {
      checkRequiredFields();
      return new UserVirtualItem(this);
    }
  }
}
