/*
 * Immutable Wire protobuf request with a required unsigned 64-bit revision and an optional
 * unsigned 32-bit fetchs count. Both are boxed, so an unset field is null rather than its default.
 * The nested Builder collects them, build() insists on revision, and equals and hashCode cover
 * both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ContactApplyListReq extends Message {

  public static final Long DEFAULT_REVISION = 0L;
  public static final Integer DEFAULT_FETCHS = 0;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long revision;

  /**
   * Declared UINT32 but held in a signed Integer, so wire values above Integer.MAX_VALUE appear
   * negative in Java.
   */
  @ProtoField(tag = 2, type = UINT32)
  public final Integer fetchs;

  public ContactApplyListReq(Long revision, Integer fetchs) {
    this.revision = revision;
    this.fetchs = fetchs;
  }

  private ContactApplyListReq(Builder builder) {
    this(builder.revision, builder.fetchs);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactApplyListReq)) return false;
    ContactApplyListReq other = (ContactApplyListReq) o;
    return equals(revision, other.revision)
        && equals(fetchs, other.fetchs);
  }

  @Override
  public int hashCode() {
    // Cached hash, recomputed only while the stored value is 0; e.g. revision 2 and fetchs 10 give
    // 2 * 37 + 10 = 84. A hash that really is 0, such as when both fields are null, is recomputed
    // on every call.
    int result = hashCode;
    if (result == 0) {
      result = revision != null ? revision.hashCode() : 0;
      result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<ContactApplyListReq> {

    public Long revision;
    public Integer fetchs;

    public Builder() {
    }

    public Builder(ContactApplyListReq message) {
      super(message);
      if (message == null) return;
      this.revision = message.revision;
      this.fetchs = message.fetchs;
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    @Override
    public ContactApplyListReq build() {
      // Only revision is REQUIRED; fetchs may stay null.
      checkRequiredFields();
      return new ContactApplyListReq(this);
    }
  }
}
