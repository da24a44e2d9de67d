/*
 * Holds a single required cookie string as a Wire protobuf message with field tag 2. Instances are
 * made directly through the public constructor, or through Builder, whose build checks required
 * fields and then uses the private constructor to copy the builder's cookie. Equality and hashing
 * depend on the cookie alone, and the hash is cached in the base class's hashCode field after
 * first use.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionResumeReq
  extends Message
{
  public static final String DEFAULT_COOKIE = "";
  /**
   * REQUIRED makes Builder.build reject a builder whose cookie is unset. Tag 2 is the field number
   * used on the wire, so changing it breaks compatibility with already-encoded messages.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.STRING)
  public final String cookie;
  
  public SessionResumeReq(String cookie)
  {
    this.cookie = cookie;
  }
  
  private SessionResumeReq(Builder builder)
  {
    this(builder.cookie);
    // Passes the builder to the Message base class so that state the base class tracks beyond the
    // declared cookie field carries over into the message.
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SessionResumeReq)) {
      return false;
    }
    return equals(this.cookie, ((SessionResumeReq)other).cookie);
  }
  
  public int hashCode()
  {
    // Zero doubles as "not yet computed". A message whose cookie is null, or whose cookie string
    // hashes to 0, recomputes on every call and still returns 0. Example: cookie "a" gives 97,
    // which is stored and returned directly on later calls.
    int result = this.hashCode;
    if (result == 0)
    {
      if (this.cookie != null) {
        result = this.cookie.hashCode();
      } else {
        result = 0;
      }
      this.hashCode = result;
    }
    return result;
  }
  
  public static Builder newBuilder()
  {
    return new Builder();
  }
  
  public static final class Builder
    extends Message.Builder<SessionResumeReq>
  {
    public String cookie;
    
    public Builder() {}
    
    /**
     * Seeds a builder from an existing message for modification. A null message leaves cookie
     * unset, the same as the no-argument constructor.
     */
    public Builder(SessionResumeReq message)
    {
      super(message);
      if (message != null) {
        this.cookie = message.cookie;
      }
    }
    
    public SessionResumeReq build()
    {
      // Runs before construction, so a builder still missing its required cookie fails here
      // instead of producing a message with a null cookie.
      checkRequiredFields();
      return new SessionResumeReq(this);
    }
    
    /**
     * Returns this so setters can be chained before build; calling it again replaces the earlier
     * value.
     */
    public Builder cookie(String cookie)
    {
      this.cookie = cookie;
      return this;
    }
  }
}
