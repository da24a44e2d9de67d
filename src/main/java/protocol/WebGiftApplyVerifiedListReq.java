/*
 * Immutable Wire protobuf message with two required uint32 fields: index under tag 1 and fetchs
 * under tag 2. A Builder gathers the values, and build() verifies both are present. It then
 * constructs the message through the private constructor, which forwards to the public one and
 * attaches the builder via setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebGiftApplyVerifiedListReq extends Message
{
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=1)
  public final Integer index;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=2)
  public final Integer fetchs;

  public WebGiftApplyVerifiedListReq(Integer index, Integer fetchs)
  {
    this.index = index;
    this.fetchs = fetchs;
  }

  private WebGiftApplyVerifiedListReq(Builder builder) {
    this(builder.index, builder.fetchs);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftApplyVerifiedListReq)) return false;
    WebGiftApplyVerifiedListReq o = (WebGiftApplyVerifiedListReq)other;
    return (equals(this.index, o.index)) && (equals(this.fetchs, o.fetchs));
  }

  public int hashCode()
  {
    // A stored 0 means the hash has not been computed yet. For index 3 and fetchs 20 the result is
    // 3 * 37 + 20 = 131, and a null field adds 0.
    int result = this.hashCode;
    if (result == 0) {
      result = this.index != null ? this.index.hashCode() : 0;
      result = result * 37 + (this.fetchs != null ? this.fetchs.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<WebGiftApplyVerifiedListReq> {
    public Integer index;
    public Integer fetchs;

    public Builder() {  } 
      /**
       * Copies both fields from an existing message; passing null yields an empty builder.
       */
      public Builder(WebGiftApplyVerifiedListReq message) { super(message);
      if (message == null) return;
      this.index = message.index;
      this.fetchs = message.fetchs;
    }

    public Builder index(Integer index)
    {
      this.index = index;
      return this;
    }

    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    public WebGiftApplyVerifiedListReq build() {
      // Rejects the build while index or fetchs is null, so the public constructor is the only way
      // to make a message lacking them.
      checkRequiredFields();
      return new WebGiftApplyVerifiedListReq(this);
    }
  }
}
