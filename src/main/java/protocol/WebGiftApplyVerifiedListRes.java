/*
 * Immutable Wire protobuf message carrying a repeated ApplyGiftVerifiedRecord list under tag 1 and
 * optional uint32 index and total under tags 2 and 3. The Builder collects the values. build()
 * goes straight to the private constructor, which forwards to the public one; that constructor
 * stores records via immutableCopyOf. Because no field is marked required, build() does not call
 * checkRequiredFields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebGiftApplyVerifiedListRes extends Message
{
  public static final List<ApplyGiftVerifiedRecord> DEFAULT_RECORDS = Collections.emptyList();
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REPEATED, tag=1, messageType = ApplyGiftVerifiedRecord.class)
  public final List<ApplyGiftVerifiedRecord> records;

  @ProtoField(type=Message.Datatype.UINT32, tag=2)
  public final Integer index;

  @ProtoField(type=Message.Datatype.UINT32, tag=3)
  public final Integer total;

  public WebGiftApplyVerifiedListRes(List<ApplyGiftVerifiedRecord> records, Integer index, Integer total)
  {
    this.records = immutableCopyOf(records);
    this.index = index;
    this.total = total;
  }

  private WebGiftApplyVerifiedListRes(Builder builder) {
    this(builder.records, builder.index, builder.total);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftApplyVerifiedListRes)) return false;
    WebGiftApplyVerifiedListRes o = (WebGiftApplyVerifiedListRes)other;
    return (equals(this.records, o.records)) && (equals(this.index, o.index)) && (equals(this.total, o.total));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0) {
      // records seeds the hash with its list hash, or with 1 when null. index and total are each
      // folded in as result * 37 + hash, with null adding 0. The value is kept in the inherited
      // hashCode field and recomputed only while that field is 0.
      result = this.records != null ? this.records.hashCode() : 1;
      result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
      result = result * 37 + (this.total != null ? this.total.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<WebGiftApplyVerifiedListRes> {
    public List<ApplyGiftVerifiedRecord> records;
    public Integer index;
    public Integer total;

    public Builder() {  } 
      public Builder(WebGiftApplyVerifiedListRes message) { super(message);
      if (message == null) return;
      // records is taken through copyOf, while index and total are assigned directly.
      this.records = WebGiftApplyVerifiedListRes.copyOf(message.records);
      this.index = message.index;
      this.total = message.total;
    }

    public Builder records(List<ApplyGiftVerifiedRecord> records)
    {
      // checkForNulls is applied to the list before it replaces the builder's records.
      this.records = checkForNulls(records);
      return this;
    }

    public Builder index(Integer index)
    {
      this.index = index;
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    public WebGiftApplyVerifiedListRes build() {
      return new WebGiftApplyVerifiedListRes(this);
    }
  }
}
