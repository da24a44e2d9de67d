/*
 * Requests the purchase of a virtual item, where itemId and num are both required unsigned values.
 * A caller either uses the public constructor, which stores whatever it is given, or a Builder,
 * whose build() throws if either value is missing. The finished message cannot change and compares
 * and hashes by both values.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserVirtualItemPurchaseReq extends Message {

  public static final Integer DEFAULT_ITEMID = 0;
  public static final Integer DEFAULT_NUM = 0;

  /**
   * Both fields use UINT32 stored in a signed Integer, so values above 2147483647 read back as
   * negative.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer itemId;

  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer num;

  public UserVirtualItemPurchaseReq(Integer itemId, Integer num) {
    this.itemId = itemId;
    this.num = num;
  }

  private UserVirtualItemPurchaseReq(Builder builder) {
    this(builder.itemId, builder.num);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserVirtualItemPurchaseReq)) return false;
    UserVirtualItemPurchaseReq other = (UserVirtualItemPurchaseReq) o;
    return equals(itemId, other.itemId)
        && equals(num, other.num);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, itemId 7 and num 2 give 7 * 37 + 2 = 261. The result is cached in the
      // inherited hashCode field unless it comes out as 0.
      result = itemId != null ? itemId.hashCode() : 0;
      result = result * 37 + (num != null ? num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserVirtualItemPurchaseReq> {

    public Integer itemId;
    public Integer num;

    public Builder() {
    }

    /**
     * A null message leaves both fields null, so build() fails until both are set.
     */
    public Builder(UserVirtualItemPurchaseReq message) {
      super(message);
      if (message == null) return;
      this.itemId = message.itemId;
      this.num = message.num;
    }

    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder num(Integer num) {
      this.num = num;
      return this;
    }

    @Override
    public UserVirtualItemPurchaseReq build() {
      checkRequiredFields();
      return new UserVirtualItemPurchaseReq(this);
    }
  }
}
