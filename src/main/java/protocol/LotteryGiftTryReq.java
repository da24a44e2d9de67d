/*
 * Immutable Wire protobuf message wrapping one required uint32 under tag 1. Builder.build()
 * rejects it while that field is unset, while the public constructor stores whatever it is given,
 * null included.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LotteryGiftTryReq extends Message {

  public static final Integer DEFAULT_GIFTID = 0;

  /**
   * A uint32 above Integer.MAX_VALUE is held here as a negative Integer.
   */
  @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
  public final Integer giftId;

  public LotteryGiftTryReq(Integer giftId) {
    this.giftId = giftId;
  }

  private LotteryGiftTryReq(Builder builder) {
    this(builder.giftId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryGiftTryReq)) return false;
    LotteryGiftTryReq o = (LotteryGiftTryReq) other;
    return equals(giftId, o.giftId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash equals the Integer's value, so giftId=7 gives 7. A null or zero giftId gives 0,
    // which is recomputed on every call.
    if (result == 0) {
      result = giftId != null ? giftId.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<LotteryGiftTryReq> {

    public Integer giftId;

    public Builder() {
    }

    public Builder(LotteryGiftTryReq message) {
      super(message);
      // A null source message leaves giftId null, which build() then rejects.
      if (message == null) return;
      this.giftId = message.giftId;
    }

    public Builder giftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    @Override
    public LotteryGiftTryReq build() {
      checkRequiredFields();
      return new LotteryGiftTryReq(this);
    }
  }
}
