/*
 * Immutable Wire protobuf message of six optional uint32 values under tags 1 to 6, all held as
 * Integer. Builder collects them through chained setters, and build() constructs the message
 * without any required-field check, so any field may stay null. equals compares all six fields
 * null-safely, and hashCode folds them with multiplier 37, caching the result in the base class
 * field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class LotteryGiftExt extends Message {

  /**
   * Protobuf defaults, all zero; the constructors do not replace null fields with these, so
   * readers must apply them.
   */
  public static final Integer DEFAULT_GOLDCOINCOST = 0;
  public static final Integer DEFAULT_TRIESNUM = 0;
  public static final Integer DEFAULT_GOLDCOINAWARD = 0;
  public static final Integer DEFAULT_CODERATE = 0;
  public static final Integer DEFAULT_GOLDCOINRATE = 0;
  public static final Integer DEFAULT_DISTDAYS = 0;

  /**
   * uint32 values above Integer.MAX_VALUE arrive in this Integer as negative numbers, since Java
   * has no unsigned int.
   */
  @ProtoField(tag = 1, type = UINT32)
  public final Integer goldCoinCost;

  @ProtoField(tag = 2, type = UINT32)
  public final Integer triesNum;

  @ProtoField(tag = 3, type = UINT32)
  public final Integer goldCoinAward;

  @ProtoField(tag = 4, type = UINT32)
  public final Integer codeRate;

  @ProtoField(tag = 5, type = UINT32)
  public final Integer goldCoinRate;

  @ProtoField(tag = 6, type = UINT32)
  public final Integer distDays;

  public LotteryGiftExt(Integer goldCoinCost, Integer triesNum, Integer goldCoinAward, Integer codeRate, Integer goldCoinRate, Integer distDays) {
    this.goldCoinCost = goldCoinCost;
    this.triesNum = triesNum;
    this.goldCoinAward = goldCoinAward;
    this.codeRate = codeRate;
    this.goldCoinRate = goldCoinRate;
    this.distDays = distDays;
  }

  /**
   * After the six values are stored, setBuilder hands any unknown fields retained by the builder
   * to the base class.
   */
  private LotteryGiftExt(Builder builder) {
    this(builder.goldCoinCost, builder.triesNum, builder.goldCoinAward, builder.codeRate, builder.goldCoinRate, builder.distDays);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryGiftExt)) return false;
    LotteryGiftExt o = (LotteryGiftExt) other;
    // Fields compare in declaration order and stop at the first mismatch; through the base class
    // helper, two nulls count as equal.
    return equals(goldCoinCost, o.goldCoinCost)
        && equals(triesNum, o.triesNum)
        && equals(goldCoinAward, o.goldCoinAward)
        && equals(codeRate, o.codeRate)
        && equals(goldCoinRate, o.goldCoinRate)
        && equals(distDays, o.distDays);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not computed yet. Each step multiplies by 37 and adds the next field's hash,
    // wrapping on int overflow. With goldCoinCost=2, triesNum=3 and the rest null: 2*37+3=77, then
    // four more multiplications by 37 give 144310397.
    if (result == 0) {
      result = goldCoinCost != null ? goldCoinCost.hashCode() : 0;
      result = result * 37 + (triesNum != null ? triesNum.hashCode() : 0);
      result = result * 37 + (goldCoinAward != null ? goldCoinAward.hashCode() : 0);
      result = result * 37 + (codeRate != null ? codeRate.hashCode() : 0);
      result = result * 37 + (goldCoinRate != null ? goldCoinRate.hashCode() : 0);
      result = result * 37 + (distDays != null ? distDays.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<LotteryGiftExt> {

    public Integer goldCoinCost;
    public Integer triesNum;
    public Integer goldCoinAward;
    public Integer codeRate;
    public Integer goldCoinRate;
    public Integer distDays;

    public Builder() {
    }

    /**
     * A null message leaves all six fields null; otherwise each field starts from the message's
     * value.
     */
    public Builder(LotteryGiftExt message) {
      super(message);
      if (message == null) return;
      this.goldCoinCost = message.goldCoinCost;
      this.triesNum = message.triesNum;
      this.goldCoinAward = message.goldCoinAward;
      this.codeRate = message.codeRate;
      this.goldCoinRate = message.goldCoinRate;
      this.distDays = message.distDays;
    }

    public Builder goldCoinCost(Integer goldCoinCost) {
      this.goldCoinCost = goldCoinCost;
      return this;
    }

    public Builder triesNum(Integer triesNum) {
      this.triesNum = triesNum;
      return this;
    }

    public Builder goldCoinAward(Integer goldCoinAward) {
      this.goldCoinAward = goldCoinAward;
      return this;
    }

    public Builder codeRate(Integer codeRate) {
      this.codeRate = codeRate;
      return this;
    }

    public Builder goldCoinRate(Integer goldCoinRate) {
      this.goldCoinRate = goldCoinRate;
      return this;
    }

    public Builder distDays(Integer distDays) {
      this.distDays = distDays;
      return this;
    }

    /**
     * No checkRequiredFields call here because every field is optional, so an empty builder yields
     * a message with all nulls.
     */
    @Override
    public LotteryGiftExt build() {
      return new LotteryGiftExt(this);
    }
  }
}
