/*
 * Wire protobuf message carrying a repeated list of Uptoken entries under tag 1. Callers either
 * fill a Builder and call build, or use the public constructor directly. Both paths pass the list
 * through immutableCopyOf, and build needs no required-field check because the list is REPEATED.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class UptokenRes extends Message {

  public static final List<Uptoken> DEFAULT_TOKENS = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED, messageType = Uptoken.class)
  public final List<Uptoken> tokens;

  public UptokenRes(List<Uptoken> tokens) {
    this.tokens = immutableCopyOf(tokens);
  }

  private UptokenRes(Builder builder) {
    this(builder.tokens);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UptokenRes)) return false;
    return equals(tokens, ((UptokenRes) o).tokens);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A null
    // list hashes to 1, so a missing list still fills the cache. Recomputation happens only while
    // the stored value is 0.
    return result != 0 ? result : (hashCode = tokens != null ? tokens.hashCode() : 1);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UptokenRes> {

    public List<Uptoken> tokens;

    public Builder() {
    }

    public Builder(UptokenRes message) {
      super(message);
      if (message == null) return;
      this.tokens = copyOf(message.tokens);
    }

    public Builder tokens(List<Uptoken> tokens) {
      this.tokens = checkForNulls(tokens);
      return this;
    }

    @Override
    public UptokenRes build() {
      return new UptokenRes(this);
    }
  }
}
