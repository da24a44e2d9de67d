/*
 * Wire request that holds one required unsigned 32-bit game id. It is built through a Builder
 * whose build() refuses a missing id, and equality and hashing depend on that id alone.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGameBookCancelReq extends Message
{
  public static final Integer DEFAULT_GAMEID = Integer.valueOf(0);
  
  @ProtoField(tag=1, label=Label.REQUIRED, type=Datatype.UINT32)
  public final Integer gameId;
  
  public UserGameBookCancelReq(Integer gameId)
  {
    // This public constructor does no range check and applies no default of 0, so a null passed
    // here is stored as is; only build() checks for it.
    this.gameId = gameId;
  }
  
  private UserGameBookCancelReq(Builder builder) {
    this(builder.gameId);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserGameBookCancelReq)) { return false;
    }
    UserGameBookCancelReq req = (UserGameBookCancelReq)other;
    return equals(gameId, req.gameId);
  }
  
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0) {
      // The hash equals the Integer's own hash, so gameId 5 hashes to 5. A gameId of 0 or null
      // hashes to 0, which the cache treats as unset, so it is computed again on every call.
      i = gameId != null ? gameId.hashCode() : 0;
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserGameBookCancelReq> {
    public Integer gameId;
    
    public Builder() {}
    
    public Builder(UserGameBookCancelReq message) {
      super(message);
      if (message == null) { return;
      }
      gameId = message.gameId;
    }
    
    public Builder gameId(Integer gameId) {
      this.gameId = gameId;
      return this;
    }
    
    public UserGameBookCancelReq build() {
      checkRequiredFields();
      return new UserGameBookCancelReq(this);
    }
  }
}
