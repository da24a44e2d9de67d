/*
 * Wire message that describes a restriction on a user. It holds a required UserState and a signed
 * forbid time, plus an optional duration in seconds, a numeric reason type, reason text and an
 * operator uid. Values go from the Builder setters through build(), which checks the two required
 * fields, into the private constructor, which delegates to the public one. equals and hashCode
 * cover all six fields, so two infos differ if any field differs, including an optional field left
 * null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserForbidInfo extends Message
{
  /**
   * These defaults describe the values of absent fields. Neither constructor substitutes them, so
   * unset optional fields are null in this object.
   */
  public static final String DEFAULT_REASON = "";
  public static final UserState DEFAULT_STATE = UserState.UserState_Normal;
  public static final Long DEFAULT_FORBIDTIME = Long.valueOf(0L);
  public static final Long DEFAULT_FORBIDSECOND = Long.valueOf(0L);
  public static final Integer DEFAULT_REASONTYPE = Integer.valueOf(0);
  public static final Long DEFAULT_OPUID = Long.valueOf(0L);
  @ProtoField(tag=1, label=Label.REQUIRED, type=Datatype.ENUM)
  public final UserState state;
  
  /**
   * INT64 and Long are both signed, so negative times round-trip unchanged, unlike the unsigned
   * fields below.
   */
  @ProtoField(tag=2, label=Label.REQUIRED, type=Datatype.INT64)
  public final Long forbidtime;
  
  @ProtoField(tag=3, type=Datatype.INT64)
  public final Long forbidsecond;
  
  @ProtoField(tag=4, type=Datatype.UINT32)
  public final Integer reasontype;
  @ProtoField(tag=5, type=Datatype.STRING)
  public final String reason;
  /**
   * UINT64 is held in a Long, so ids above Long.MAX_VALUE appear as negative numbers.
   */
  @ProtoField(tag=6, type=Datatype.UINT64)
  public final Long opuid;
  
  public UserForbidInfo(UserState state, Long forbidtime, Long forbidsecond, Integer reasontype, String reason, Long opuid)
  {
    this.state = state;
    this.forbidtime = forbidtime;
    this.forbidsecond = forbidsecond;
    this.reasontype = reasontype;
    this.reason = reason;
    this.opuid = opuid;
  }
  
  private UserForbidInfo(Builder builder) {
    this(builder.state, builder.forbidtime, builder.forbidsecond, builder.reasontype, builder.reason, builder.opuid);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserForbidInfo)) { return false;
    }
    UserForbidInfo info = (UserForbidInfo)other;
    // The two-argument equals from the Wire base treats two nulls as equal. For example, two infos
    // whose reason is null on both sides match on that field.
    return (equals(state, info.state)) && (equals(forbidtime, info.forbidtime)) && (equals(forbidsecond, info.forbidsecond)) && (equals(reasontype, info.reasontype)) && (equals(reason, info.reason)) && (equals(opuid, info.opuid));
  }
  
  public int hashCode()
  {
    int i = hashCode;
    // Fields are folded in declaration order with multiplier 37. Reordering these lines changes
    // the hash values but not equality.
    if (i == 0) {
      i = state != null ? state.hashCode() : 0;
      i = i * 37 + (forbidtime != null ? forbidtime.hashCode() : 0);
      i = i * 37 + (forbidsecond != null ? forbidsecond.hashCode() : 0);
      i = i * 37 + (reasontype != null ? reasontype.hashCode() : 0);
      i = i * 37 + (reason != null ? reason.hashCode() : 0);
      i = i * 37 + (opuid != null ? opuid.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserForbidInfo> {
    public UserState state;
    public Long forbidtime;
    public Long forbidsecond;
    public Integer reasontype;
    public String reason;
    public Long opuid;
    
    public Builder() {}
    
    public Builder(UserForbidInfo message) { super(message);
      // A null source gives an empty builder instead of throwing.
      if (message == null) { return;
      }
      state = message.state;
      forbidtime = message.forbidtime;
      forbidsecond = message.forbidsecond;
      reasontype = message.reasontype;
      reason = message.reason;
      opuid = message.opuid;
    }
    
    public Builder state(UserState state) {
      this.state = state;
      return this;
    }
    
    public Builder forbidtime(Long forbidtime)
    {
      this.forbidtime = forbidtime;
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
    
    public Builder opuid(Long opuid)
    {
      this.opuid = opuid;
      return this;
    }
    
    public UserForbidInfo build() {
      // Throws when state or forbidtime is null. The other four fields may stay unset.
      checkRequiredFields();
      return new UserForbidInfo(this);
    }
  }
}
