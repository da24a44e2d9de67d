/*
 * Immutable Wire protobuf message with a required uint64 id and bool pass, plus optional uint32
 * num and goldcoin and an optional string reason. Values flow from the Builder setters through
 * build(), which checks the two required fields. The private constructor then delegates to the
 * public one and records the builder with setBuilder. equals and hashCode both use all five fields
 * in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebGiftApplyReviewReq extends Message
{
  public static final String DEFAULT_REASON = "";
  public static final Long DEFAULT_ID = Long.valueOf(0L);
  public static final Boolean DEFAULT_PASS = Boolean.valueOf(false);
  public static final Integer DEFAULT_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_GOLDCOIN = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT64, tag=1)
  public final Long id;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.BOOL, tag=2)
  public final Boolean pass;

  @ProtoField(type=Message.Datatype.UINT32, tag=3)
  public final Integer num;

  @ProtoField(type=Message.Datatype.UINT32, tag=4)
  public final Integer goldcoin;

  @ProtoField(type=Message.Datatype.STRING, tag=5)
  public final String reason;

  public WebGiftApplyReviewReq(Long id, Boolean pass, Integer num, Integer goldcoin, String reason)
  {
    this.id = id;
    this.pass = pass;
    this.num = num;
    this.goldcoin = goldcoin;
    this.reason = reason;
  }

  private WebGiftApplyReviewReq(Builder builder) {
    // The argument order must match the public constructor's parameters: id, pass, num, goldcoin,
    // reason.
    this(builder.id, builder.pass, builder.num, builder.goldcoin, builder.reason);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftApplyReviewReq)) return false;
    WebGiftApplyReviewReq o = (WebGiftApplyReviewReq)other;
    return (equals(this.id, o.id)) && (equals(this.pass, o.pass)) && (equals(this.num, o.num)) && (equals(this.goldcoin, o.goldcoin)) && (equals(this.reason, o.reason));
  }

  /**
   * Each step multiplies by 37 and adds the next field's hash, with null counting as 0. With only
   * id 5 and pass false set, the running value is 5, then 5 * 37 + 1237 = 1422, and three more
   * multiplications by 37 for the null fields give 72028566.
   */
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0) {
      result = this.id != null ? this.id.hashCode() : 0;
      result = result * 37 + (this.pass != null ? this.pass.hashCode() : 0);
      result = result * 37 + (this.num != null ? this.num.hashCode() : 0);
      result = result * 37 + (this.goldcoin != null ? this.goldcoin.hashCode() : 0);
      result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<WebGiftApplyReviewReq> {
    public Long id;
    public Boolean pass;
    public Integer num;
    public Integer goldcoin;
    public String reason;

    public Builder() { } 
      /**
       * A null message returns right after super(message), leaving all five fields null.
       */
      public Builder(WebGiftApplyReviewReq message) { super(message);
      if (message == null) return;
      this.id = message.id;
      this.pass = message.pass;
      this.num = message.num;
      this.goldcoin = message.goldcoin;
      this.reason = message.reason;
    }

    public Builder id(Long id)
    {
      this.id = id;
      return this;
    }

    public Builder pass(Boolean pass) {
      this.pass = pass;
      return this;
    }

    public Builder num(Integer num) {
      this.num = num;
      return this;
    }

    public Builder goldcoin(Integer goldcoin) {
      this.goldcoin = goldcoin;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public WebGiftApplyReviewReq build() {
      // Throws while id or pass is unset; num, goldcoin and reason may stay null.
      checkRequiredFields();
      return new WebGiftApplyReviewReq(this);
    }
  }
}
