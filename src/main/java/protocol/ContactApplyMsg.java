/*
 * Immutable Wire protobuf message used as the element type of ContactApplyListRes.messages. It
 * carries a required revision, an optional signed timestamp, a required nested UserInfo message,
 * an optional remark and an optional ContactApplyResult. Values reach the private constructor
 * through the Builder, whose build() demands revision and user. equals and hashCode walk all five
 * fields in declaration order, so the nested user's own equals and hashCode take part.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactApplyMsg extends Message {

  public static final String DEFAULT_REMARK = "";
  public static final Long DEFAULT_REVISION = 0L;
  public static final Long DEFAULT_TIMESTAMP = 0L;
  /**
   * opresult defaults to ContactApplyApprovaling, the 0 value of ContactApplyResult; as with the
   * other defaults, the constructor does not put it into the field.
   */
  public static final ContactApplyResult DEFAULT_OPRESULT = ContactApplyResult.ContactApplyApprovaling;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long revision;

  /**
   * timestamp is a signed INT64, unlike the unsigned revision, so negative values are valid here.
   */
  @ProtoField(tag = 2, type = Message.Datatype.INT64)
  public final Long timestamp;

  /**
   * No datatype is given, which marks user as a nested message field rather than a scalar.
   */
  @ProtoField(label = REQUIRED, tag = 3)
  public final UserInfo user;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String remark;

  @ProtoField(tag = 5, type = ENUM)
  public final ContactApplyResult opresult;

  public ContactApplyMsg(Long revision, Long timestamp, UserInfo user, String remark, ContactApplyResult opresult) {
    this.revision = revision;
    this.timestamp = timestamp;
    this.user = user;
    this.remark = remark;
    this.opresult = opresult;
  }

  private ContactApplyMsg(Builder builder) {
    this(builder.revision, builder.timestamp, builder.user, builder.remark, builder.opresult);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactApplyMsg)) return false;
    ContactApplyMsg other = (ContactApplyMsg) o;
    return equals(revision, other.revision)
        && equals(timestamp, other.timestamp)
        && equals(user, other.user)
        && equals(remark, other.remark)
        && equals(opresult, other.opresult);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The five fields fold into the cached hash with multiplier 37, and null fields add 0.
      // Because opresult is an enum, it adds its identity hash, so the stored value differs
      // between JVM runs.
      result = revision != null ? revision.hashCode() : 0;
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (opresult != null ? opresult.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactApplyMsg> {

    public Long revision;
    public Long timestamp;
    public UserInfo user;
    public String remark;
    public ContactApplyResult opresult;

    public Builder() {
    }

    public Builder(ContactApplyMsg message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.timestamp = message.timestamp;
      this.user = message.user;
      this.remark = message.remark;
      this.opresult = message.opresult;
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder user(UserInfo user) {
      this.user = user;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder opresult(ContactApplyResult opresult) {
      this.opresult = opresult;
      return this;
    }

    @Override
    public ContactApplyMsg build() {
      // Fails unless revision and user are both non-null; timestamp, remark and opresult may be
      // left unset.
      checkRequiredFields();
      return new ContactApplyMsg(this);
    }
  }
}
