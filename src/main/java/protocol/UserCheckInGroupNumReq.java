/*
 * Wire request message with no fields. Every instance equals every other and all of them hash to
 * 0, which keeps equals and hashCode consistent, and build() has no required field to check.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserCheckInGroupNumReq extends Message
{
  public UserCheckInGroupNumReq() {}
  
  private UserCheckInGroupNumReq(Builder builder)
  {
    setBuilder(builder);
  }
  
  public boolean equals(Object other) { return other instanceof UserCheckInGroupNumReq; }
  
  public int hashCode()
  {
    return 0;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserCheckInGroupNumReq> {
    public Builder() {}
    
    public Builder(UserCheckInGroupNumReq message) {
      super(message);
    }
    
    public UserCheckInGroupNumReq build() {
      return new UserCheckInGroupNumReq(this);
    }
  }
}
