/*
 * Immutable Wire protobuf message with three optional fields: a string, a uint32 and a nested Type
 * enum that maps wire numbers 0 to 2 to constants. Builder sets the fields by chained calls, and
 * build() skips any required check, so each field may be null. equals and hashCode cover all three
 * fields, and the hash is cached after its first nonzero result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class LotteryGiftTryRes extends Message {

  public static final String DEFAULT_CODE = "";
  public static final Integer DEFAULT_GOLDCOIN = 0;
  /**
   * Default enum value for readers to use when type is null; the constructors do not apply it.
   */
  public static final Type DEFAULT_TYPE = Type.None;

  @ProtoField(tag = 1, type = STRING)
  public final String code;

  @ProtoField(tag = 2, type = UINT32)
  public final Integer goldcoin;

  @ProtoField(tag = 3, type = ENUM)
  public final Type type;

  public LotteryGiftTryRes(String code, Integer goldcoin, Type type) {
    this.code = code;
    this.goldcoin = goldcoin;
    this.type = type;
  }

  private LotteryGiftTryRes(Builder builder) {
    this(builder.code, builder.goldcoin, builder.type);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryGiftTryRes)) return false;
    LotteryGiftTryRes o = (LotteryGiftTryRes) other;
    return equals(code, o.code)
        && equals(goldcoin, o.goldcoin)
        && equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: code=null, goldcoin=10 and type=null give (0*37+10)*37+0 = 370. Enum hashes come
    // from Object.hashCode, so a set type makes the value differ between JVM runs.
    if (result == 0) {
      result = code != null ? code.hashCode() : 0;
      result = result * 37 + (goldcoin != null ? goldcoin.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each constant carries its protobuf number, which getValue returns for encoding. The _VALUE
   * constants repeat those numbers as compile-time ints usable in a switch.
   */
  public enum Type implements ProtoEnum {
    None(0),
    Code(1),
    GoldCoin(2);

    public static final int Code_VALUE = 1;
    public static final int GoldCoin_VALUE = 2;
    public static final int None_VALUE = 0;

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override public int getValue() {
      return value;
    }

    /**
     * Turns a wire number back into a constant. Any number other than 0, 1 or 2, such as 3 or -1,
     * yields null rather than throwing, so callers must handle null.
     */
    public static Type valueOf(int value) {
      switch (value) {
        case 0: return None;
        case 1: return Code;
        case 2: return GoldCoin;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<LotteryGiftTryRes> {

    public String code;
    public Integer goldcoin;
    public Type type;

    public Builder() {
    }

    public Builder(LotteryGiftTryRes message) {
      super(message);
      if (message == null) return;
      this.code = message.code;
      this.goldcoin = message.goldcoin;
      this.type = message.type;
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder goldcoin(Integer goldcoin) {
      this.goldcoin = goldcoin;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    @Override
    public LotteryGiftTryRes build() {
      // No required fields exist, so an empty builder yields a message with all three fields null.
      return new LotteryGiftTryRes(this);
    }
  }
}
