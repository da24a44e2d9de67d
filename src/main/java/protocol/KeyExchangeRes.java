/*
 * Immutable Wire protobuf message carrying three required fields under tags 1 to 3: an int32, a
 * string and an EncryptType enum value. Instances come from the public constructor, which stores
 * values as given, or from Builder.build(), which first rejects any unset required field. equals
 * and hashCode compare and hash all three fields null-safely, and the hash is cached in the base
 * class field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class KeyExchangeRes extends Message {

  /**
   * Defaults for readers to fall back on when a field is null; no constructor here applies them.
   */
  public static final String DEFAULT_KEY = "";
  public static final Integer DEFAULT_RANDOM = 0;
  public static final EncryptType DEFAULT_ENCTYPE = EncryptType.EncryptTypeNone;

  @ProtoField(label = REQUIRED, tag = 1, type = INT32)
  public final Integer random;

  @ProtoField(label = REQUIRED, tag = 2, type = STRING)
  public final String key;

  @ProtoField(label = REQUIRED, tag = 3, type = ENUM)
  public final EncryptType enctype;

  public KeyExchangeRes(Integer random, String key, EncryptType enctype) {
    this.random = random;
    this.key = key;
    this.enctype = enctype;
  }

  /**
   * Stores the builder's three values, then setBuilder lets the base class take over any unknown
   * fields the builder kept.
   */
  private KeyExchangeRes(Builder builder) {
    this(builder.random, builder.key, builder.enctype);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KeyExchangeRes)) return false;
    KeyExchangeRes o = (KeyExchangeRes) other;
    return equals(random, o.random)
        && equals(key, o.key)
        && equals(enctype, o.enctype);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks a hash not yet computed, so a message whose fields all hash to 0 recomputes on
    // every call. Example: random=1 with the other fields null gives 1*37=37, then 37*37=1369.
    if (result == 0) {
      result = random != null ? random.hashCode() : 0;
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (enctype != null ? enctype.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<KeyExchangeRes> {

    public Integer random;
    public String key;
    public EncryptType enctype;

    public Builder() {
    }

    public Builder(KeyExchangeRes message) {
      super(message);
      // A null source leaves every field unset, so build() would then fail the required check.
      if (message == null) return;
      this.random = message.random;
      this.key = message.key;
      this.enctype = message.enctype;
    }

    public Builder random(Integer random) {
      this.random = random;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder enctype(EncryptType enctype) {
      this.enctype = enctype;
      return this;
    }

    @Override
    public KeyExchangeRes build() {
      checkRequiredFields();
      return new KeyExchangeRes(this);
    }
  }
}
