/*
 * Response message with three optional UINT32 counters. Builder collects them and build constructs
 * the message without any required-field check. equals compares all three, and hashCode folds them
 * in declaration order into a cached value.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserLotteryGiftStatRes extends Message
{
  public static final Integer DEFAULT_LEFTGOLDCOIN = Integer.valueOf(0);
  public static final Integer DEFAULT_LEFTTRYNUM = Integer.valueOf(0);
  public static final Integer DEFAULT_LEFTAWARDNUM = Integer.valueOf(0);

  /**
   * All three counters are UINT32 held in signed Integer, so wire values above 2147483647 appear
   * negative. An unset counter stays null rather than taking its DEFAULT_ constant.
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer leftGoldCoin;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer leftTryNum;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer leftAwardNum;

  public UserLotteryGiftStatRes(Integer leftGoldCoin, Integer leftTryNum, Integer leftAwardNum)
  {
    this.leftGoldCoin = leftGoldCoin;
    this.leftTryNum = leftTryNum;
    this.leftAwardNum = leftAwardNum;
  }

  private UserLotteryGiftStatRes(Builder builder)
  {
    this(builder.leftGoldCoin, builder.leftTryNum, builder.leftAwardNum);
    setBuilder(builder);
  }

  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof UserLotteryGiftStatRes))
      return false;
    UserLotteryGiftStatRes res = (UserLotteryGiftStatRes)o;
    // Null fields compare equal to each other through the Message equals helper, so two empty
    // messages are equal.
    return (equals(this.leftGoldCoin, res.leftGoldCoin)) && (equals(this.leftTryNum, res.leftTryNum)) && (equals(this.leftAwardNum, res.leftAwardNum));
  }

  /**
   * Folds the counters as ((leftGoldCoin × 37) + leftTryNum) × 37 + leftAwardNum, with null as 0.
   * For 1, 2 and 3 that gives (37 + 2) × 37 + 3 = 1446. All three null gives 0, which is
   * recomputed on each call.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      int leftGoldCoinHash = 0;
      if (this.leftGoldCoin != null)
        leftGoldCoinHash = this.leftGoldCoin.hashCode();
      int leftGoldCoinTerm = leftGoldCoinHash * 37;
      int leftTryNumHash = 0;
      if (this.leftTryNum != null)
        leftTryNumHash = this.leftTryNum.hashCode();
      int leftTryNumSum = leftTryNumHash + leftGoldCoinTerm;
      int leftTryNumTerm = leftTryNumSum * 37;
      int leftAwardNumHash = 0;
      if (this.leftAwardNum != null)
        leftAwardNumHash = this.leftAwardNum.hashCode();
      hash = leftAwardNumHash + leftTryNumTerm;
      this.hashCode = hash;
    }
    return hash;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserLotteryGiftStatRes>
  {
    public Integer leftGoldCoin;
    public Integer leftTryNum;
    public Integer leftAwardNum;

    public Builder()
    {
    }

    /**
     * Null yields an empty builder; otherwise the three counters are copied so a rebuilt message
     * equals the source.
     */
    public Builder(UserLotteryGiftStatRes res)
    {
      super(res);
      if (res == null)
        return;
      this.leftGoldCoin = res.leftGoldCoin;
      this.leftTryNum = res.leftTryNum;
      this.leftAwardNum = res.leftAwardNum;
    }

    public Builder leftGoldCoin(Integer leftGoldCoin)
    {
      this.leftGoldCoin = leftGoldCoin;
      return this;
    }

    public Builder leftTryNum(Integer leftTryNum)
    {
      this.leftTryNum = leftTryNum;
      return this;
    }

    public Builder leftAwardNum(Integer leftAwardNum)
    {
      this.leftAwardNum = leftAwardNum;
      return this;
    }

    /**
     * Always constructs the message, because no field here is REQUIRED.
     */
    public UserLotteryGiftStatRes build()
    {
      return new UserLotteryGiftStatRes(this);
    }
  }
}
