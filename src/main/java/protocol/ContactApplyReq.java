/*
 * Immutable Wire protobuf message with a required unsigned 64-bit revision and a required
 * ContactApplyResult. It has the same two-field shape as ContactAddRes, but the number field is
 * revision instead of uid. The Builder setters return the builder for chaining, and build()
 * refuses to produce a message unless both fields are set.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactApplyReq extends Message {

  public static final Long DEFAULT_REVISION = 0L;
  /**
   * The default result is ContactApplyApprovaling (0); an unset result still stays null in this
   * class, and build() rejects it.
   */
  public static final ContactApplyResult DEFAULT_RESULT = ContactApplyResult.ContactApplyApprovaling;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long revision;

  @ProtoField(label = REQUIRED, tag = 2, type = ENUM)
  public final ContactApplyResult result;

  public ContactApplyReq(Long revision, ContactApplyResult result) {
    this.revision = revision;
    this.result = result;
  }

  private ContactApplyReq(Builder builder) {
    this(builder.revision, builder.result);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactApplyReq)) return false;
    ContactApplyReq other = (ContactApplyReq) o;
    return equals(revision, other.revision)
        && equals(result, other.result);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = revision != null ? revision.hashCode() : 0;
      // this.result names the field because the local result hides it; e.g. revision 4 contributes
      // 4 * 37 = 148 before the enum's identity hash is added.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactApplyReq> {

    public Long revision;
    public ContactApplyResult result;

    public Builder() {
    }

    /**
     * super(message) lets the base builder take what it keeps from the message; a null message
     * returns early and leaves both fields null.
     */
    public Builder(ContactApplyReq message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.result = message.result;
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    public Builder result(ContactApplyResult result) {
      this.result = result;
      return this;
    }

    @Override
    public ContactApplyReq build() {
      checkRequiredFields();
      return new ContactApplyReq(this);
    }
  }
}
