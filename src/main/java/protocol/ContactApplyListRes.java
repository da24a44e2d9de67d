/*
 * Immutable Wire protobuf response holding a required revision and a repeated list of
 * ContactApplyMsg entries. The list passes through checkForNulls when it is set on the Builder and
 * through immutableCopyOf in the constructor, rather than being stored as given.
 * Builder(ContactApplyListRes) takes the list back through copyOf, so the builder and the message
 * do not share the reference they started with.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactApplyListRes extends Message {

  public static final Long DEFAULT_REVISION = 0L;
  /**
   * Empty-list default for messages; the constructor does not apply it.
   */
  public static final List<ContactApplyMsg> DEFAULT_MESSAGES = Collections.emptyList();

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long revision;

  @ProtoField(label = REPEATED, tag = 2, messageType = ContactApplyMsg.class)
  public final List<ContactApplyMsg> messages;

  public ContactApplyListRes(Long revision, List<ContactApplyMsg> messages) {
    this.revision = revision;
    this.messages = immutableCopyOf(messages);
  }

  private ContactApplyListRes(Builder builder) {
    this(builder.revision, builder.messages);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactApplyListRes)) return false;
    ContactApplyListRes other = (ContactApplyListRes) o;
    return equals(revision, other.revision)
        && equals(messages, other.messages);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = revision != null ? revision.hashCode() : 0;
      // A null list contributes 1 here, where the scalar fields contribute 0; e.g. revision 3 with
      // a null list hashes to 3 * 37 + 1 = 112, while a non-null list adds its List.hashCode.
      result = result * 37 + (messages != null ? messages.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactApplyListRes> {

    public Long revision;
    public List<ContactApplyMsg> messages;

    public Builder() {
    }

    public Builder(ContactApplyListRes message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.messages = copyOf(message.messages);
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    public Builder messages(List<ContactApplyMsg> messages) {
      // checkForNulls rejects a list that holds a null element before it can reach build().
      this.messages = checkForNulls(messages);
      return this;
    }

    @Override
    public ContactApplyListRes build() {
      checkRequiredFields();
      return new ContactApplyListRes(this);
    }
  }
}
