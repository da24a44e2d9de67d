/*
 * Immutable protobuf response holding a single optional string code. It is built either directly
 * from its constructor or through Builder, whose build does no required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class GiftCodeTaoRes extends Message {

  public static final String DEFAULT_CODE = "";

  @ProtoField(tag = 1, type = STRING)
  public final String code;

  public GiftCodeTaoRes(String code) {
    this.code = code;
  }

  private GiftCodeTaoRes(Builder builder) {
    this(builder.code);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftCodeTaoRes)) return false;
    GiftCodeTaoRes o = (GiftCodeTaoRes) other;
    // Two responses are equal when both codes are equal or both are null.
    return equals(code, o.code);
  }

  @Override
  public int hashCode() {
    // The cached hash is the code's String hashCode, or 0 when code is null. Because 0 also marks
    // a hash not yet computed, a null code, or any code whose hash is 0, is recomputed on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GiftCodeTaoRes> {

    public String code;

    public Builder() {
      super();
    }

    public Builder(GiftCodeTaoRes message) {
      super(message);
      if (message == null) return;
      code = message.code;
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    @Override
    public GiftCodeTaoRes build() {
      return new GiftCodeTaoRes(this);
    }
  }
}
