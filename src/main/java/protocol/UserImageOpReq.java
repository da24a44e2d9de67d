/*
 * Defines an immutable Wire protobuf message carrying an operation kind from the nested Type enum
 * plus repeated numeric ids and repeated string urls. Callers either pass all three values to the
 * public constructor or fill a Builder and call build(). build() goes through the private
 * constructor, so both paths share the same list handling. Equality and hashing cover all three
 * fields, and the hash is stored on the message once computed.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class UserImageOpReq extends Message {

  /**
   * Maps each constant to its protobuf wire number. valueOf(int) goes the other way and yields
   * null for any number other than 1 and 2, so valueOf(3) returns null.
   */
  public enum Type implements ProtoEnum {
    Upload(1),
    Delete(2);
    
    public static final int Delete_VALUE = 2;
    public static final int Upload_VALUE = 1;
    private final int value;
    private Type(int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return value;
    }
    
    public static Type valueOf(int value) {
        switch (value) {
            case 1: return Upload;
            case 2: return Delete;
            default: return null;
        }
    }
  }

  /**
   * The constructor never substitutes these defaults: an unset field keeps whatever was passed, so
   * readers have to fall back to these values themselves.
   */
  public static final Type DEFAULT_TYPE = Type.Upload;
  public static final List<Integer> DEFAULT_IDS = Collections.emptyList();
  public static final List<String> DEFAULT_URLS = Collections.emptyList();

  /**
   * Tag numbers identify fields on the wire, so renumbering a field breaks decoding of data
   * written with the old number.
   */
  @ProtoField(tag = 1, type = ENUM)
  public final Type type;

  @ProtoField(tag = 2, type = UINT32, label = REPEATED)
  public final List<Integer> ids;

  @ProtoField(tag = 3, type = STRING, label = REPEATED)
  public final List<String> urls;

  public UserImageOpReq(Type type, List<Integer> ids, List<String> urls) {
    this.type = type;
    this.ids = immutableCopyOf(ids);
    this.urls = immutableCopyOf(urls);
  }

  private UserImageOpReq(Builder builder) {
    this(builder.type, builder.ids, builder.urls);
    // Runs after the field assignments and hands the builder's unknown-field data to the message
    // through the base class.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserImageOpReq)) return false;
    UserImageOpReq o2 = (UserImageOpReq) o;
    return equals(type, o2.type)
        && equals(ids, o2.ids)
        && equals(urls, o2.urls);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field reads 0 until it is filled, so a hash that really computes to 0
    // is recomputed on every call. Example with type null and both lists empty (each list hashes
    // to 1): 0, then 0*37+1 = 1, then 1*37+1 = 38.
    int result = hashCode;
    if (result == 0) {
      result = type != null ? type.hashCode() : 0;
      result = result * 37 + (ids != null ? ids.hashCode() : 1);
      result = result * 37 + (urls != null ? urls.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserImageOpReq> {

    public Type type;
    public List<Integer> ids;
    public List<String> urls;

    public Builder() {
    }

    public Builder(UserImageOpReq message) {
      super(message);
      // Java requires super(message) to run first; a null message then leaves the builder blank.
      if (message == null) return;
      this.type = message.type;
      this.ids = copyOf(message.ids);
      this.urls = copyOf(message.urls);
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder ids(List<Integer> ids) {
      // The list setters pass through checkForNulls, while type is stored as given. Assigning the
      // public fields directly skips that check.
      this.ids = checkForNulls(ids);
      return this;
    }

    public Builder urls(List<String> urls) {
      this.urls = checkForNulls(urls);
      return this;
    }

    @Override
    public UserImageOpReq build() {
      return new UserImageOpReq(this);
    }
  }
}
