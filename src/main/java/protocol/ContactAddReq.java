/*
 * Immutable Wire protobuf message with a required unsigned 64-bit uid and an optional remarks
 * string. It is made either through the public constructor or through the nested Builder, whose
 * build() checks uid before calling the private constructor, which then passes the builder to
 * setBuilder. equals and hashCode cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactAddReq extends Message {

  /**
   * Declared defaults for the two fields; the constructor does not apply them, so an unset field
   * stays null in the message.
   */
  public static final String DEFAULT_REMARKS = "";
  public static final Long DEFAULT_UID = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long uid;

  @ProtoField(tag = 2, type = STRING)
  public final String remarks;

  public ContactAddReq(Long uid, String remarks) {
    this.uid = uid;
    this.remarks = remarks;
  }

  private ContactAddReq(Builder builder) {
    this(builder.uid, builder.remarks);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactAddReq)) return false;
    ContactAddReq other = (ContactAddReq) o;
    return equals(uid, other.uid)
        && equals(remarks, other.remarks);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base-class field, and 0 means not yet computed; e.g. uid 5 with
    // null remarks gives 5 * 37 + 0 = 185, which is stored for later calls.
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      result = result * 37 + (remarks != null ? remarks.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactAddReq> {

    public Long uid;
    public String remarks;

    public Builder() {
    }

    public Builder(ContactAddReq message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.remarks = message.remarks;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder remarks(String remarks) {
      this.remarks = remarks;
      return this;
    }

    @Override
    public ContactAddReq build() {
      // uid is the only REQUIRED field, so build() fails while it is null and passes with remarks
      // null.
      checkRequiredFields();
      return new ContactAddReq(this);
    }
  }
}
