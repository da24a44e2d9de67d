/*
 * Describes a donation of a virtual item. itemId and num are required, while groupId, msgId and
 * acceptUserId are optional 64-bit identifiers that may be left null. The Builder gathers the five
 * values through chained setters, and build() checks the two required ones before it constructs a
 * message that cannot change. The Builder's copy constructor lets a caller derive a changed
 * request from an existing one. Equality and hashing cover all five fields in the order they are
 * declared.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserVirtualItemDonateReq extends Message {

  public static final Integer DEFAULT_ITEMID = 0;
  public static final Integer DEFAULT_NUM = 0;
  public static final Long DEFAULT_GROUPID = 0L;
  public static final Long DEFAULT_MSGID = 0L;
  public static final Long DEFAULT_ACCEPTUSERID = 0L;

  /**
   * UINT32 travels as an unsigned 32-bit number but is held in a signed Integer, so values above
   * Integer.MAX_VALUE show up negative in Java.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer itemId;

  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer num;

  /**
   * UINT64 is held in a signed Long in the same way. These three optional fields are left out of
   * the encoded message when they are null.
   */
  @ProtoField(tag = 3, type = UINT64)
  public final Long groupId;

  @ProtoField(tag = 4, type = UINT64)
  public final Long msgId;

  @ProtoField(tag = 5, type = UINT64)
  public final Long acceptUserId;

  public UserVirtualItemDonateReq(Integer itemId, Integer num, Long groupId, Long msgId, Long acceptUserId) {
    this.itemId = itemId;
    this.num = num;
    this.groupId = groupId;
    this.msgId = msgId;
    this.acceptUserId = acceptUserId;
  }

  private UserVirtualItemDonateReq(Builder builder) {
    this(builder.itemId, builder.num, builder.groupId, builder.msgId, builder.acceptUserId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserVirtualItemDonateReq)) return false;
    UserVirtualItemDonateReq other = (UserVirtualItemDonateReq) o;
    return equals(itemId, other.itemId)
        && equals(num, other.num)
        && equals(groupId, other.groupId)
        && equals(msgId, other.msgId)
        && equals(acceptUserId, other.acceptUserId);
  }

  @Override
  public int hashCode() {
    // Folds all five fields with the multiplier 37, and null counts as 0. For example, itemId 2,
    // num 1 and three null ids give 2 * 37 + 1 = 75, then 75 * 37 = 2775, then 102675, then
    // 3798975.
    int result = hashCode;
    if (result == 0) {
      result = itemId != null ? itemId.hashCode() : 0;
      result = result * 37 + (num != null ? num.hashCode() : 0);
      result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (acceptUserId != null ? acceptUserId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserVirtualItemDonateReq> {

    public Integer itemId;
    public Integer num;
    public Long groupId;
    public Long msgId;
    public Long acceptUserId;

    public Builder() {
    }

    public Builder(UserVirtualItemDonateReq message) {
      super(message);
      if (message == null) return;
      this.itemId = message.itemId;
      this.num = message.num;
      this.groupId = message.groupId;
      this.msgId = message.msgId;
      this.acceptUserId = message.acceptUserId;
    }

    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder num(Integer num) {
      this.num = num;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder acceptUserId(Long acceptUserId) {
      this.acceptUserId = acceptUserId;
      return this;
    }

    @Override
    public UserVirtualItemDonateReq build() {
      // Throws before construction if itemId or num is still null. The three optional ids are not
      // checked.
      checkRequiredFields();
      return new UserVirtualItemDonateReq(this);
    }
  }
}
