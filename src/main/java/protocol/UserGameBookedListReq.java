/*
 * Wire request for one page of booked games, with an optional start index and an optional fetch
 * count, both unsigned 32-bit. Neither field is required, so build() skips the required-field
 * check and an empty request is valid. Values pass from the Builder into the private constructor
 * unchanged.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGameBookedListReq extends Message
{
  /**
   * Both defaults are 0, but unset fields stay null in this object rather than taking these
   * values.
   */
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);
  
  @ProtoField(tag=1, type=Datatype.UINT32)
  public final Integer index;
  
  @ProtoField(tag=2, type=Datatype.UINT32)
  public final Integer fetchs;
  
  public UserGameBookedListReq(Integer index, Integer fetchs)
  {
    this.index = index;
    this.fetchs = fetchs;
  }
  
  private UserGameBookedListReq(Builder builder) {
    this(builder.index, builder.fetchs);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserGameBookedListReq)) { return false;
    }
    UserGameBookedListReq req = (UserGameBookedListReq)other;
    return (equals(index, req.index)) && (equals(fetchs, req.fetchs));
  }
  
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0) {
      i = index != null ? index.hashCode() : 0;
      // Example: index 20 and fetchs 10 give 20*37+10 = 750. If both are null the result is 0,
      // which is never cached.
      i = i * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserGameBookedListReq> {
    public Integer index;
    public Integer fetchs;
    
    public Builder() {}
    
    public Builder(UserGameBookedListReq message) {
      super(message);
      if (message == null) { return;
      }
      index = message.index;
      fetchs = message.fetchs;
    }
    
    public Builder index(Integer index) {
      this.index = index;
      return this;
    }
    
    public Builder fetchs(Integer fetchs)
    {
      this.fetchs = fetchs;
      return this;
    }
    
    public UserGameBookedListReq build() {
      // There is no checkRequiredFields call here, since both tags are optional.
      return new UserGameBookedListReq(this);
    }
  }
}
