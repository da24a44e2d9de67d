/*
 * Immutable Wire protobuf message pairing a required unsigned 64-bit uid with a required
 * ContactApplyResult. Values arrive through the public constructor or through the Builder, which
 * the private constructor reads and then hands to setBuilder so the Message base can take what it
 * keeps on the builder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactAddRes extends Message {

  public static final Long DEFAULT_UID = 0L;
  /**
   * The default result is ContactApplyApprovaling, the enum's 0 entry; the constructor does not
   * put it into the field.
   */
  public static final ContactApplyResult DEFAULT_RESULT = ContactApplyResult.ContactApplyApprovaling;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long uid;

  @ProtoField(label = REQUIRED, tag = 2, type = ENUM)
  public final ContactApplyResult result;

  public ContactAddRes(Long uid, ContactApplyResult result) {
    this.uid = uid;
    this.result = result;
  }

  private ContactAddRes(Builder builder) {
    this(builder.uid, builder.result);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactAddRes)) return false;
    ContactAddRes other = (ContactAddRes) o;
    return equals(uid, other.uid)
        && equals(result, other.result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = uid != null ? uid.hashCode() : 0;
      // this.result is written out because the local result hides the field. An enum's hashCode is
      // its identity hash, so for uid 7 the value 7 * 37 + that hash differs between JVM runs,
      // though it stays stable within one run.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactAddRes> {

    public Long uid;
    public ContactApplyResult result;

    public Builder() {
    }

    public Builder(ContactAddRes message) {
      super(message);
      if (message == null) return;
      this.uid = message.uid;
      this.result = message.result;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder result(ContactApplyResult result) {
      this.result = result;
      return this;
    }

    @Override
    public ContactAddRes build() {
      // uid and result are both REQUIRED, so build() fails if either one is still null.
      checkRequiredFields();
      return new ContactAddRes(this);
    }
  }
}
