/*
 * Wire response that holds a required Result and two required unsigned 32-bit counts, numAtMost
 * and num. A Builder collects the three values, and build() rejects any that are still unset
 * before the private constructor takes them over. equals and hashCode compare and combine all
 * three fields in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserCheckInGroupNumRes extends Message
{
  /**
   * Neither constructor applies these defaults, so a field that was never set stays null in the
   * object.
   */
  public static final Integer DEFAULT_NUMATMOST = Integer.valueOf(0);
  public static final Integer DEFAULT_NUM = Integer.valueOf(0);
  
  @ProtoField(tag=1, label=Label.REQUIRED)
  public final Result result;
  
  /**
   * UINT32 is mapped to a signed Integer, so wire values above Integer.MAX_VALUE read back as
   * negative numbers.
   */
  @ProtoField(tag=2, label=Label.REQUIRED, type=Datatype.UINT32)
  public final Integer numAtMost;
  
  @ProtoField(tag=3, label=Label.REQUIRED, type=Datatype.UINT32)
  public final Integer num;
  
  public UserCheckInGroupNumRes(Result result, Integer numAtMost, Integer num)
  {
    this.result = result;
    this.numAtMost = numAtMost;
    this.num = num;
  }
  
  private UserCheckInGroupNumRes(Builder builder) {
    this(builder.result, builder.numAtMost, builder.num);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserCheckInGroupNumRes)) { return false;
    }
    UserCheckInGroupNumRes res = (UserCheckInGroupNumRes)other;
    return (equals(result, res.result)) && (equals(numAtMost, res.numAtMost)) && (equals(num, res.num));
  }
  
  public int hashCode()
  {
    int i = hashCode;
    // Worked example: result null, numAtMost 3 and num 2 give 0, then 0*37+3 = 3, then 3*37+2 =
    // 113. A total of 0 is not cached and is computed again on each call.
    if (i == 0) {
      i = result != null ? result.hashCode() : 0;
      i = i * 37 + (numAtMost != null ? numAtMost.hashCode() : 0);
      i = i * 37 + (num != null ? num.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserCheckInGroupNumRes> {
    public Result result;
    public Integer numAtMost;
    public Integer num;
    
    public Builder() {}
    
    public Builder(UserCheckInGroupNumRes message) {
      super(message);
      if (message == null) { return;
      }
      result = message.result;
      numAtMost = message.numAtMost;
      num = message.num;
    }
    
    public Builder result(Result result) {
      this.result = result;
      return this;
    }
    
    public Builder numAtMost(Integer numAtMost)
    {
      this.numAtMost = numAtMost;
      return this;
    }
    
    public Builder num(Integer num)
    {
      this.num = num;
      return this;
    }
    
    public UserCheckInGroupNumRes build() {
      // Throws when result, numAtMost or num is null, so all three setters, or the copying
      // constructor, must run first.
      checkRequiredFields();
      return new UserCheckInGroupNumRes(this);
    }
  }
}
