/*
 * Request message carrying one optional gift id. Its builder has no required-field check, so build
 * always succeeds, and equals and hashCode depend on giftId alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserLotteryGiftStatReq extends Message
{
  public static final Integer DEFAULT_GIFTID = Integer.valueOf(0);

  /**
   * UINT32 held in a signed Integer; values above 2147483647 appear negative.
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer giftId;

  public UserLotteryGiftStatReq(Integer giftId)
  {
    this.giftId = giftId;
  }

  private UserLotteryGiftStatReq(Builder builder)
  {
    this(builder.giftId);
    setBuilder(builder);
  }

  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof UserLotteryGiftStatReq))
      return false;
    return equals(this.giftId, ((UserLotteryGiftStatReq)o).giftId);
  }

  /**
   * The hash is the Integer's own hash, which is its value, so giftId 42 gives 42. Both a null id
   * and id 0 give 0, which is never cached and is recomputed on each call.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      if (this.giftId != null)
        hash = this.giftId.hashCode();
      else
        hash = 0;
      this.hashCode = hash;
    }
    return hash;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserLotteryGiftStatReq>
  {
    public Integer giftId;

    public Builder()
    {
    }

    public Builder(UserLotteryGiftStatReq req)
    {
      super(req);
      if (req == null)
        return;
      this.giftId = req.giftId;
    }

    public Builder giftId(Integer giftId)
    {
      this.giftId = giftId;
      return this;
    }

    /**
     * No checkRequiredFields call is needed here, as the message declares no REQUIRED field.
     */
    public UserLotteryGiftStatReq build()
    {
      return new UserLotteryGiftStatReq(this);
    }
  }
}
