/*
 * Immutable Wire protobuf message with a repeated GiftBookableRecord list under tag 1 and optional
 * uint32 index and total under tags 2 and 3. Builder setters fill the values, and build() passes
 * them through the private constructor into the public one, where records goes through
 * immutableCopyOf. With no required fields, build() skips the required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WebGiftBookableListRes extends Message
{
  public static final List<GiftBookableRecord> DEFAULT_RECORDS = Collections.emptyList();
  public static final Integer DEFAULT_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REPEATED, tag=1, messageType = GiftBookableRecord.class)
  public final List<GiftBookableRecord> records;

  @ProtoField(type=Message.Datatype.UINT32, tag=2)
  public final Integer index;

  @ProtoField(type=Message.Datatype.UINT32, tag=3)
  public final Integer total;

  public WebGiftBookableListRes(List<GiftBookableRecord> records, Integer index, Integer total)
  {
    this.records = immutableCopyOf(records);
    this.index = index;
    this.total = total;
  }

  private WebGiftBookableListRes(Builder builder) {
    this(builder.records, builder.index, builder.total);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof WebGiftBookableListRes)) return false;
    WebGiftBookableListRes o = (WebGiftBookableListRes)other;
    return (equals(this.records, o.records)) && (equals(this.index, o.index)) && (equals(this.total, o.total));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0) {
      // A null records list starts the hash at 1, not 0. index and total are then folded in by
      // multiplying by 37 and adding each hash, null adding 0. The result is stored in the
      // inherited hashCode field and reused while it is nonzero.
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

  public static final class Builder extends Message.Builder<WebGiftBookableListRes> {
    public List<GiftBookableRecord> records;
    public Integer index;
    public Integer total;

    public Builder() {  } 
      public Builder(WebGiftBookableListRes message) { super(message);
      if (message == null) return;
      // The records list is taken via copyOf; the two Integer fields are assigned as they are.
      this.records = WebGiftBookableListRes.copyOf(message.records);
      this.index = message.index;
      this.total = message.total;
    }

    public Builder records(List<GiftBookableRecord> records)
    {
      // Runs the incoming list through checkForNulls before storing it on the builder.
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

    public WebGiftBookableListRes build() {
      return new WebGiftBookableListRes(this);
    }
  }
}
