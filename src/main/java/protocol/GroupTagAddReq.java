/*
 * A request message that pairs a group id with a tag id. Both are REQUIRED, so build() refuses a
 * builder missing either. The Builder gathers the two values, and the private constructor copies
 * them in and registers the builder with the base class. equals and hashCode use both fields, and
 * the hash is cached once computed.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GroupTagAddReq extends Message {

  public static final Long DEFAULT_GROUPID = 0L;
  public static final Integer DEFAULT_TAGID = 0;

  /**
   * groupId is a UINT64 in a Long and tagId is a UINT32 in an Integer, so large unsigned values
   * read as negative in Java.
   */
  @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
  public final Long groupId;

  @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
  public final Integer tagId;

  private GroupTagAddReq(Builder builder) {
    this(builder.groupId, builder.tagId);
    setBuilder(builder);
  }

  public GroupTagAddReq(Long groupId, Integer tagId) {
    this.groupId = groupId;
    this.tagId = tagId;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof GroupTagAddReq)) return false;
    GroupTagAddReq o = (GroupTagAddReq) obj;
    return equals(groupId, o.groupId)
        && equals(tagId, o.tagId);
  }

  @Override
  public int hashCode() {
    // Example: groupId 5 and tagId 2 hash to 5 * 37 + 2 = 187, which is cached in the inherited
    // hashCode field for later calls.
    int result = hashCode;
    if (result == 0) {
      result = groupId != null ? groupId.hashCode() : 0;
      result = result * 37 + (tagId != null ? tagId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupTagAddReq> {

    public Long groupId;
    public Integer tagId;

    public Builder() {
    }

    public Builder(GroupTagAddReq message) {
      super(message);
      if (message == null) return;
      this.groupId = message.groupId;
      this.tagId = message.tagId;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder tagId(Integer tagId) {
      this.tagId = tagId;
      return this;
    }

    @Override
    public GroupTagAddReq build() {
      checkRequiredFields();
      return new GroupTagAddReq(this);
    }
  }
}
