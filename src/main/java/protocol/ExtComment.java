/*
 * Wire message carrying a uid, a text message and a timestamp. It is created either through the
 * public constructor or through Builder, whose build() insists that uid is set. Equality compares
 * all three fields, and the hash is computed once and then cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ExtComment extends Message {

  public static final Long DEFAULT_UID = 0L;
  public static final String DEFAULT_MESSAGE = "";
  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * uid is the only REQUIRED field: build() rejects a builder whose uid is null, but the public
   * constructor does not check it.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
  public final Long uid;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String message;

  @ProtoField(tag = 3, type = Message.Datatype.INT64)
  public final Long timestamp;

  public ExtComment(Long uid, String message, Long timestamp) {
    this.uid = uid;
    this.message = message;
    this.timestamp = timestamp;
  }

  private ExtComment(Builder builder) {
    this(builder.uid, builder.message, builder.timestamp);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExtComment)) return false;
    ExtComment o2 = (ExtComment)o;
    return equals(uid, o2.uid)
        && equals(message, o2.message)
        && equals(timestamp, o2.timestamp);
  }

  @Override
  public int hashCode() {
    // hashCode is the base-class cache, where 0 means not yet computed. For example, uid 1,
    // message "" and timestamp 0 give 1*37+0 = 37, then 37*37+0 = 1369. A hash that works out to 0
    // is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ExtComment> {

    public Long uid;
    public String message;
    public Long timestamp;

    public Builder() {
    }

    public Builder(ExtComment message) {
      super(message);
      // A null message yields an empty builder instead of failing.
      if (message == null) return;
      this.uid = message.uid;
      this.message = message.message;
      this.timestamp = message.timestamp;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public ExtComment build() {
      checkRequiredFields();
      return new ExtComment(this);
    }
  }
}
