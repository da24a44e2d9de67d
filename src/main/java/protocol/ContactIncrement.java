/*
 * Immutable Wire protobuf message for one change record. It holds a required revision, a required
 * ContactIncrementType, a required nested ContactInfo, an optional signed timestamp and an
 * optional ContactType. The nested Builder gathers the five values, build() checks the three
 * required ones, and the private constructor hands the builder to setBuilder.
 * ContactIncrementType, declared inside, is the protobuf enum for the type field and converts
 * between its constants and wire numbers 1 to 6.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactIncrement extends Message {

  public static final Long DEFAULT_REVISION = 0L;
  /**
   * The default type is Contact_Add (1), since this enum has no 0 entry; the constructor does not
   * apply it.
   */
  public static final ContactIncrementType DEFAULT_TYPE = ContactIncrementType.Contact_Add;
  public static final Long DEFAULT_TIMESTAMP = 0L;
  /**
   * Default for contactType; the constructor leaves the field null when it is unset.
   */
  public static final ContactType DEFAULT_CONTACTTYPE = ContactType.ContactTypeFriend;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long revision;

  @ProtoField(label = REQUIRED, tag = 2, type = ENUM)
  public final ContactIncrementType type;

  /**
   * No datatype is given, marking contact as a nested message; its equals and hashCode feed into
   * this message's own.
   */
  @ProtoField(label = REQUIRED, tag = 3)
  public final ContactInfo contact;

  @ProtoField(tag = 4, type = Message.Datatype.INT64)
  public final Long timestamp;

  @ProtoField(tag = 5, type = ENUM)
  public final ContactType contactType;

  public ContactIncrement(Long revision, ContactIncrementType type, ContactInfo contact, Long timestamp, ContactType contactType) {
    this.revision = revision;
    this.type = type;
    this.contact = contact;
    this.timestamp = timestamp;
    this.contactType = contactType;
  }

  private ContactIncrement(Builder builder) {
    this(builder.revision, builder.type, builder.contact, builder.timestamp, builder.contactType);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactIncrement)) return false;
    ContactIncrement other = (ContactIncrement) o;
    return equals(revision, other.revision)
        && equals(type, other.type)
        && equals(contact, other.contact)
        && equals(timestamp, other.timestamp)
        && equals(contactType, other.contactType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached hash over all five fields with multiplier 37, where null fields add 0. The two enum
      // fields add identity hashes, so the stored value differs between JVM runs. E.g. revision 1
      // with everything else null gives 1 * 37^4 = 1874161.
      result = revision != null ? revision.hashCode() : 0;
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (contact != null ? contact.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (contactType != null ? contactType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactIncrement> {

    public Long revision;
    public ContactIncrementType type;
    public ContactInfo contact;
    public Long timestamp;
    public ContactType contactType;

    public Builder() {
    }

    /**
     * Copies all five fields from an existing message into the builder; a null message returns
     * early and gives an empty builder.
     */
    public Builder(ContactIncrement message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.type = message.type;
      this.contact = message.contact;
      this.timestamp = message.timestamp;
      this.contactType = message.contactType;
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    public Builder type(ContactIncrementType type) {
      this.type = type;
      return this;
    }

    public Builder contact(ContactInfo contact) {
      this.contact = contact;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder contactType(ContactType contactType) {
      this.contactType = contactType;
      return this;
    }

    @Override
    public ContactIncrement build() {
      // revision, type and contact must be non-null or build() fails; timestamp and contactType
      // may be left unset.
      checkRequiredFields();
      return new ContactIncrement(this);
    }
  }

  /**
   * Wire numbers run from 1 to 6, and there is no 0 value.
   */
  public enum ContactIncrementType
    implements ProtoEnum {
    Contact_Add(1),
    Contact_Remove(2),
    Contact_Update(3),
    Contact_Reject(4),
    Contact_ApplyPass(5),
    Contact_Black(6);

    public static final int Contact_Add_VALUE = 1;
    public static final int Contact_ApplyPass_VALUE = 5;
    public static final int Contact_Black_VALUE = 6;
    public static final int Contact_Reject_VALUE = 4;
    public static final int Contact_Remove_VALUE = 2;
    public static final int Contact_Update_VALUE = 3;

    private ContactIncrementType(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to its constant; 0, 7 or any other number outside 1 to 6 gives null.
     * E.g. valueOf(5) returns Contact_ApplyPass.
     */
    public static ContactIncrementType valueOf(int value) {
      switch (value) {
        case 1:
          return Contact_Add;
        case 5:
          return Contact_ApplyPass;
        case 6:
          return Contact_Black;
        case 4:
          return Contact_Reject;
        case 2:
          return Contact_Remove;
        case 3:
          return Contact_Update;
      }
      return null;
    }

    private final int value;

    @Override
    public int getValue() {
      return value;
    }
  }
}
