/*
 * Immutable Wire protobuf message holding a single required uint32 under tag 1. Builder.build()
 * refuses to create it while that field is null, whereas the public constructor accepts any value,
 * null included.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class LotteryGiftShareReq extends Message {

  public static final Integer DEFAULT_GIFTID = 0;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
  public final Integer giftId;

  public LotteryGiftShareReq(Integer giftId) {
    this.giftId = giftId;
  }

  private LotteryGiftShareReq(Builder builder) {
    this(builder.giftId);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryGiftShareReq)) return false;
    LotteryGiftShareReq o = (LotteryGiftShareReq) other;
    return equals(giftId, o.giftId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached hash is just the Integer's own hash, so giftId=5 yields 5. A null or zero giftId
    // leaves 0, which is recomputed on each call.
    if (result == 0) {
      result = giftId != null ? giftId.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<LotteryGiftShareReq> {

    public Integer giftId;

    public Builder() {
    }

    public Builder(LotteryGiftShareReq message) {
      super(message);
      if (message == null) return;
      this.giftId = message.giftId;
    }

    public Builder giftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    @Override
    public LotteryGiftShareReq build() {
      // Fails in the Wire base class when giftId is still null, before any message is constructed.
      checkRequiredFields();
      return new LotteryGiftShareReq(this);
    }
  }
}
