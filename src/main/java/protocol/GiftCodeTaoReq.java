/*
 * Immutable protobuf request naming a gift by a REQUIRED 32-bit giftId, with an optional 64-bit
 * groupId. Builder collects the two values, and its build calls checkRequiredFields before
 * constructing. The public two-argument constructor stores whatever it is given, including a null
 * giftId. equals and hashCode use both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftCodeTaoReq extends Message {

  /**
   * These defaults are not applied, so unset fields stay null.
   */
  public static final Integer DEFAULT_GIFTID = 0;
  public static final Long DEFAULT_GROUPID = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
  public final Integer giftId;

  /**
   * A UINT64 value is held in a signed Long, so wire values above 9223372036854775807 read back as
   * negative.
   */
  @ProtoField(tag = 2, type = UINT64)
  public final Long groupId;

  public GiftCodeTaoReq(Integer giftId, Long groupId) {
    this.giftId = giftId;
    this.groupId = groupId;
  }

  private GiftCodeTaoReq(Builder builder) {
    this(builder.giftId, builder.groupId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftCodeTaoReq)) return false;
    GiftCodeTaoReq o = (GiftCodeTaoReq) other;
    return equals(giftId, o.giftId)
        && equals(groupId, o.groupId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = giftId != null ? giftId.hashCode() : 0;
      // For example, giftId 3 and groupId 10 give 3, then 3*37 + 10 = 121, since Long.hashCode of
      // 10 is 10.
      result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GiftCodeTaoReq> {

    public Integer giftId;
    public Long groupId;

    public Builder() {
      super();
    }

    public Builder(GiftCodeTaoReq message) {
      super(message);
      if (message == null) return;
      giftId = message.giftId;
      groupId = message.groupId;
    }

    public Builder giftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    @Override
    public GiftCodeTaoReq build() {
      checkRequiredFields();
      return new GiftCodeTaoReq(this);
    }
  }
}
