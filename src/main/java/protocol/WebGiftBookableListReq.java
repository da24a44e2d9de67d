/*
 * Immutable Wire protobuf message whose two required uint32 fields are index (tag 1) and fetchs
 * (tag 2). Messages come either from the public constructor or from Builder.build(). build() first
 * checks that both fields are set, then creates the message through the private constructor, which
 * links the builder with setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebGiftBookableListReq extends Message
{
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=1)
  public final Integer index;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=2)
  public final Integer fetchs;

  public WebGiftBookableListReq(Integer index, Integer fetchs)
  {
    this.index = index;
    this.fetchs = fetchs;
  }

  private WebGiftBookableListReq(Builder builder) {
    this(builder.index, builder.fetchs);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftBookableListReq)) return false;
    WebGiftBookableListReq o = (WebGiftBookableListReq)other;
    return (equals(this.index, o.index)) && (equals(this.fetchs, o.fetchs));
  }

  public int hashCode()
  {
    // Computed once and cached while nonzero. For index 0 and fetchs 15 the result is 0 * 37 + 15
    // = 15; a null field contributes 0.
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

  public static final class Builder extends Message.Builder<WebGiftBookableListReq> {
    public Integer index;
    public Integer fetchs;

    public Builder() {  } 
      /**
       * With a null message the builder keeps both fields null after super(message).
       */
      public Builder(WebGiftBookableListReq message) { super(message);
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

    public WebGiftBookableListReq build() {
      // checkRequiredFields refuses a builder whose index or fetchs has not been set.
      checkRequiredFields();
      return new WebGiftBookableListReq(this);
    }
  }
}
