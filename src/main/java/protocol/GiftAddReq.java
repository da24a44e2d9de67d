/*
 * Immutable protobuf request carrying one GiftInfo labelled REQUIRED and a repeated list of string
 * codes. It is made either with the two-argument constructor or through Builder. Builder's build
 * calls checkRequiredFields first and only then constructs the message, so the REQUIRED gift is
 * checked before any message exists. The codes list goes through immutableCopyOf in the
 * constructor and through copyOf or checkForNulls on the builder side.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftAddReq extends Message {

  public static final List<String> DEFAULT_CODES = Collections.emptyList();

  @ProtoField(label = REQUIRED, tag = 1)
  public final GiftInfo gift;

  @ProtoField(label = REPEATED, tag = 2, type = STRING)
  public final List<String> codes;

  /**
   * This public constructor does not run checkRequiredFields, so only the Builder path checks that
   * gift is set.
   */
  public GiftAddReq(GiftInfo gift, List<String> codes) {
    this.gift = gift;
    this.codes = immutableCopyOf(codes);
  }

  private GiftAddReq(Builder builder) {
    this(builder.gift, builder.codes);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftAddReq)) return false;
    GiftAddReq o = (GiftAddReq) other;
    return equals(gift, o.gift)
        && equals(codes, o.codes);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = gift != null ? gift.hashCode() : 0;
      // A null codes list contributes 1, the same as an empty list's hashCode, so null and empty
      // codes hash alike.
      result = result * 37 + (codes != null ? codes.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GiftAddReq> {

    public GiftInfo gift;
    public List<String> codes;

    public Builder() {
      super();
    }

    public Builder(GiftAddReq message) {
      super(message);
      if (message == null) return;
      gift = message.gift;
      codes = copyOf(message.codes);
    }

    public Builder gift(GiftInfo gift) {
      this.gift = gift;
      return this;
    }

    public Builder codes(List<String> codes) {
      this.codes = checkForNulls(codes);
      return this;
    }

    @Override
    public GiftAddReq build() {
      checkRequiredFields();
      return new GiftAddReq(this);
    }
  }
}
