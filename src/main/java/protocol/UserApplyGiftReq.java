/*
 * Wire protobuf request naming a gift id and a group id as uint64 values, plus a uint32 count, all
 * three REQUIRED. The Builder collects them, and build checks the required fields before handing
 * itself to the private constructor. That constructor reads the builder's fields and then passes
 * the builder on through setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserApplyGiftReq extends Message {

  public static final Long DEFAULT_GIFTID = 0L;
  public static final Long DEFAULT_GROUPID = 0L;
  public static final Integer DEFAULT_NUM = 0;

  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long giftId;

  @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
  public final Long groupId;

  @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
  public final Integer num;

  /**
   * Values are stored as given, with no range check. This path skips checkRequiredFields, so nulls
   * are accepted here.
   */
  public UserApplyGiftReq(Long giftId, Long groupId, Integer num) {
    this.giftId = giftId;
    this.groupId = groupId;
    this.num = num;
  }

  private UserApplyGiftReq(Builder builder) {
    this(builder.giftId, builder.groupId, builder.num);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserApplyGiftReq)) return false;
    UserApplyGiftReq other = (UserApplyGiftReq) o;
    return equals(giftId, other.giftId)
        && equals(groupId, other.groupId)
        && equals(num, other.num);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Fields fold left to right with a factor of 37, and null counts as 0. For giftId 1, groupId 2
    // and num 3 this gives (1 * 37 + 2) * 37 + 3 = 1446, which is then cached in hashCode.
    return result != 0 ? result : (hashCode = (((giftId != null ? giftId.hashCode() : 0) * 37
        + (groupId != null ? groupId.hashCode() : 0)) * 37) + (num != null ? num.hashCode() : 0));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserApplyGiftReq> {

    public Long giftId;

    public Long groupId;

    public Integer num;

    public Builder() {
    }

    public Builder(UserApplyGiftReq message) {
      super(message);
      if (message == null) return;
      this.giftId = message.giftId;
      this.groupId = message.groupId;
      this.num = message.num;
    }

    public Builder giftId(Long giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder num(Integer num) {
      this.num = num;
      return this;
    }

    @Override
    public UserApplyGiftReq build() {
      checkRequiredFields();
      return new UserApplyGiftReq(this);
    }
  }
}
