/*
 * Defines a Wire protobuf response that carries a required Result and a repeated list of unsigned
 * 64-bit ids held as Longs. Callers fill a Builder. Its build() checks the required field, and the
 * private constructor then takes the builder's values. Built or decoded messages are compared and
 * hashed by value.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserCheckInGroupIdsRes extends Message {
  public static final List<Long> DEFAULT_GIDS = Collections.emptyList();
  
  @ProtoField(tag=1, label=Label.REQUIRED)
  public final Result result;
  
  @ProtoField(tag=2, label=Label.REPEATED, type=Datatype.UINT64)
  public final List<Long> gids;
  
  public UserCheckInGroupIdsRes(Result result, List<Long> gids)
  {
    this.result = result;
    // The list goes through the Wire base's immutableCopyOf instead of being assigned directly as
    // result is, so the field is not the caller's list object.
    this.gids = immutableCopyOf(gids);
  }
  
  private UserCheckInGroupIdsRes(Builder builder) {
    this(builder.result, builder.gids);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserCheckInGroupIdsRes)) { return false;
    }
    UserCheckInGroupIdsRes res = (UserCheckInGroupIdsRes)other;
    return (equals(result, res.result)) && (equals(gids, res.gids));
  }
  
  public int hashCode()
  {
    // The hash is cached in the base field, so a computed value of 0 looks the same as "not yet
    // computed" and is worked out again on every call.
    int i = hashCode;
    if (i == 0) {
      i = result != null ? result.hashCode() : 0;
      // A null list adds 1, not 0. For example, a null result and null gids give 0*37+1 = 1.
      i = i * 37 + (gids != null ? gids.hashCode() : 1);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserCheckInGroupIdsRes> {
    public Result result;
    public List<Long> gids;
    
    public Builder() {}
    
    public Builder(UserCheckInGroupIdsRes message) {
      super(message);
      if (message == null) { return;
      }
      result = message.result;
      gids = UserCheckInGroupIdsRes.copyOf(message.gids);
    }
    
    public Builder result(Result result) {
      this.result = result;
      return this;
    }
    
    public Builder gids(List<Long> gids)
    {
      // checkForNulls rejects a list that holds null elements before it is stored.
      this.gids = checkForNulls(gids);
      return this;
    }
    
    public UserCheckInGroupIdsRes build() {
      // Throws if result is unset, since tag 1 is required. gids may stay null.
      checkRequiredFields();
      return new UserCheckInGroupIdsRes(this);
    }
  }
}
