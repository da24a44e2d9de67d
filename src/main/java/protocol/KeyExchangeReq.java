/*
 * A request message carrying a REQUIRED random integer and two optional key strings. Values are
 * set on the Builder, and build() checks that random is present. The private constructor then
 * passes the builder's three values to the public one before registering the builder. equals and
 * hashCode cover all three fields, and the hash is cached after first use.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class KeyExchangeReq extends Message {

  /**
   * DEFAULT_RANDOM is 0 and both string defaults are empty. The constructors apply none of them,
   * so unset fields stay null.
   */
  public static final String DEFAULT_RSAPUBKEYE = "";
  public static final String DEFAULT_RSAPUBKEYN = "";
  public static final Integer DEFAULT_RANDOM = 0;
  
  /**
   * random is INT32, so unlike the UINT32 fields in the other messages it is signed on the wire,
   * and negative values keep their meaning.
   */
  @ProtoField(tag = 1, type = INT32, label = REQUIRED) public final Integer random;
  @ProtoField(tag = 2, type = STRING) public final String rsaPubKeyN;
  @ProtoField(tag = 3, type = STRING) public final String rsaPubKeyE;
  
  private KeyExchangeReq(Builder builder) {
	this(builder.random, builder.rsaPubKeyN, builder.rsaPubKeyE);
	setBuilder(builder);
  }

  public KeyExchangeReq(Integer random, String rsaPubKeyN, String rsaPubKeyE) {
	this.random = random;
	this.rsaPubKeyN = rsaPubKeyN;
	this.rsaPubKeyE = rsaPubKeyE;
  }

  @Override
  public boolean equals(Object obj) {
	if (obj == this) return true;
	if (!(obj instanceof KeyExchangeReq)) return false;
	KeyExchangeReq o = (KeyExchangeReq) obj;
	return equals(random, o.random)
		&& equals(rsaPubKeyN, o.rsaPubKeyN)
		&& equals(rsaPubKeyE, o.rsaPubKeyE);
  }

  @Override
  public int hashCode() {
	int result = hashCode;
	if (result == 0) {
	  result = random != null ? random.hashCode() : 0;
	  result = result * 37 + (rsaPubKeyN != null ? rsaPubKeyN.hashCode() : 0);
	  result = result * 37 + (rsaPubKeyE != null ? rsaPubKeyE.hashCode() : 0);
	  hashCode = result;
	}
	return result;
  }

  public static Builder newBuilder() {
	return new Builder();
  }

  public static final class Builder extends Message.Builder<KeyExchangeReq> {

	public Integer random;
	public String rsaPubKeyN;
	public String rsaPubKeyE;

	public Builder() {
	}

	public Builder(KeyExchangeReq message) {
	  super(message);
	  // A null message stops right after super(message), leaving all three fields null.
	  if (message == null)
	    return;
	  this.random = message.random;
	  this.rsaPubKeyN = message.rsaPubKeyN;
	  this.rsaPubKeyE = message.rsaPubKeyE;
	}

	public Builder random(Integer random) {
	  this.random = random;
	  return this;
	}

	public Builder rsaPubKeyN(String rsaPubKeyN) {
	  this.rsaPubKeyN = rsaPubKeyN;
	  return this;
	}
	
	public Builder rsaPubKeyE(String rsaPubKeyE) {
	  this.rsaPubKeyE = rsaPubKeyE;
	  return this;
	}

	@Override
	public KeyExchangeReq build() {
	  // Runs before construction, so a builder without random never yields a message.
	  checkRequiredFields();
	  return new KeyExchangeReq(this);
	}
  }
}
