/*
 * Wire request that sets a user's state. It is keyed by a required unsigned uid and a required
 * UserState, with an optional duration in seconds, reason type and reason text. Its fields match
 * UserForbidInfo's, minus the forbid time and the operator uid. Builder setters gather the values,
 * build() checks uid and state, and the private constructor then copies them and passes the
 * builder to the base class.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserForbidReq extends Message
{
  public static final String DEFAULT_REASON = "";
  public static final Long DEFAULT_UID = Long.valueOf(0L);
  /**
   * The default state is UserState_Normal, but an unset state still fails build() because tag 2 is
   * required.
   */
  public static final UserState DEFAULT_STATE = UserState.UserState_Normal;
  public static final Long DEFAULT_FORBIDSECOND = Long.valueOf(0L);
  public static final Integer DEFAULT_REASONTYPE = Integer.valueOf(0);
  
  /**
   * The UINT64 is held in a Long, and the required label means build() refuses a null uid.
   */
  @ProtoField(tag=1, label=Label.REQUIRED, type=Datatype.UINT64)
  public final Long uid;
  
  @ProtoField(tag=2, label=Label.REQUIRED, type=Datatype.ENUM)
  public final UserState state;
  
  /**
   * This field is optional and signed, so a negative duration or a missing one is passed to the
   * receiver exactly as it was set.
   */
  @ProtoField(tag=3, type=Datatype.INT64)
  public final Long forbidsecond;
  
  @ProtoField(tag=4, type=Datatype.UINT32)
  public final Integer reasontype;
  
  @ProtoField(tag=5, type=Datatype.STRING)
  public final String reason;
  
  public UserForbidReq(Long uid, UserState state, Long forbidsecond, Integer reasontype, String reason)
  {
    this.uid = uid;
    this.state = state;
    this.forbidsecond = forbidsecond;
    this.reasontype = reasontype;
    this.reason = reason;
  }
  
  private UserForbidReq(Builder builder) {
    this(builder.uid, builder.state, builder.forbidsecond, builder.reasontype, builder.reason);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserForbidReq)) { return false;
    }
    UserForbidReq req = (UserForbidReq)other;
    // All five fields are compared with the Wire null-safe helper. The instanceof check also makes
    // a null argument return false.
    return (equals(uid, req.uid)) && (equals(state, req.state)) && (equals(forbidsecond, req.forbidsecond)) && (equals(reasontype, req.reasontype)) && (equals(reason, req.reason));
  }
  
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0) {
      // Example: uid 7 with every other field null gives 7, then 7*37 = 259, then 259*37 = 9583,
      // and so on through all five fields.
      i = uid != null ? uid.hashCode() : 0;
      i = i * 37 + (state != null ? state.hashCode() : 0);
      i = i * 37 + (forbidsecond != null ? forbidsecond.hashCode() : 0);
      i = i * 37 + (reasontype != null ? reasontype.hashCode() : 0);
      i = i * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserForbidReq>
  {
    public Long uid;
    public UserState state;
    public Long forbidsecond;
    public Integer reasontype;
    public String reason;
    
    public Builder() {}
    
    public Builder(UserForbidReq message) {
      super(message);
      if (message == null) { return;
      }
      uid = message.uid;
      state = message.state;
      forbidsecond = message.forbidsecond;
      reasontype = message.reasontype;
      reason = message.reason;
    }
    
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }
    
    public Builder state(UserState state)
    {
      this.state = state;
      return this;
    }
    
    public Builder forbidsecond(Long forbidsecond)
    {
      this.forbidsecond = forbidsecond;
      return this;
    }
    
    public Builder reasontype(Integer reasontype)
    {
      this.reasontype = reasontype;
      return this;
    }
    
    public Builder reason(String reason)
    {
      this.reason = reason;
      return this;
    }
    
    public UserForbidReq build() {
      // Throws for a missing uid or state. forbidsecond, reasontype and reason may be null.
      checkRequiredFields();
      return new UserForbidReq(this);
    }
  }
}
