/*
 * Immutable Wire protobuf message holding a repeated list of ApplyGiftRecord messages under tag 1,
 * plus optional uint32 index and total. Builder setters collect the three values, and build()
 * hands them through the private constructor to the public one, which passes records through
 * immutableCopyOf before storing it. No field is required, so build() does no required-field
 * check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebGiftApplyListRes extends Message
{
  public static final List<ApplyGiftRecord> DEFAULT_RECORDS = Collections.emptyList();
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REPEATED, tag=1, messageType = ApplyGiftRecord.class)
  public final List<ApplyGiftRecord> records;

  @ProtoField(type=Message.Datatype.UINT32, tag=2)
  public final Integer index;

  @ProtoField(type=Message.Datatype.UINT32, tag=3)
  public final Integer total;

  public WebGiftApplyListRes(List<ApplyGiftRecord> records, Integer index, Integer total)
  {
    this.records = immutableCopyOf(records);
    this.index = index;
    this.total = total;
  }

  private WebGiftApplyListRes(Builder builder) {
    this(builder.records, builder.index, builder.total);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftApplyListRes)) return false;
    WebGiftApplyListRes o = (WebGiftApplyListRes)other;
    return (equals(this.records, o.records)) && (equals(this.index, o.index)) && (equals(this.total, o.total));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0) {
      // A null records list seeds the hash with 1 instead of 0. Each later field multiplies the
      // running value by 37 and adds its own hash, with null counting as 0. The result is cached
      // in the inherited hashCode field, where 0 means not yet computed.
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

  public static final class Builder extends Message.Builder<WebGiftApplyListRes> {
    public List<ApplyGiftRecord> records;
    public Integer index;
    public Integer total;

    public Builder() {  } 
      public Builder(WebGiftApplyListRes message) { super(message);
      if (message == null) return;
      // Only the records list goes through copyOf; index and total are plain Integer references
      // taken as they are.
      this.records = WebGiftApplyListRes.copyOf(message.records);
      this.index = message.index;
      this.total = message.total;
    }

    public Builder records(List<ApplyGiftRecord> records)
    {
      // The given list passes through checkForNulls before the builder keeps it.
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

    public WebGiftApplyListRes build() {
      return new WebGiftApplyListRes(this);
    }
  }
}
