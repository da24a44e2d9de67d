/*
 * Immutable Wire protobuf message carrying two required uint32 fields, index under tag 1 and
 * fetchs under tag 2. Callers either use the public constructor directly or fill a Builder and
 * call build(). build() rejects a missing field, then the private constructor passes the builder's
 * values to the public one and links the builder through setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WebGiftApplyListReq extends Message
{
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_FETCHS = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=1)
  public final Integer index;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.UINT32, tag=2)
  public final Integer fetchs;

  public WebGiftApplyListReq(Integer index, Integer fetchs)
  {
    this.index = index;
    this.fetchs = fetchs;
  }

  private WebGiftApplyListReq(Builder builder) {
    this(builder.index, builder.fetchs);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftApplyListReq)) return false;
    WebGiftApplyListReq o = (WebGiftApplyListReq)other;
    return (equals(this.index, o.index)) && (equals(this.fetchs, o.fetchs));
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. For index 2
   * and fetchs 10 the result is 2 * 37 + 10 = 84, and a null field counts as 0.
   */
  public int hashCode()
  {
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

  public static final class Builder extends Message.Builder<WebGiftApplyListReq> {
    public Integer index;
    public Integer fetchs;

    public Builder() {  } 
      /**
       * super(message) runs before the null check, so a null message leaves both fields null.
       */
      public Builder(WebGiftApplyListReq message) { super(message);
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

    /**
     * checkRequiredFields rejects the builder while index or fetchs is still null.
     */
    public WebGiftApplyListReq build() {
      checkRequiredFields();
      return new WebGiftApplyListReq(this);
    }
  }
}
