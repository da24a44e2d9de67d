/*
 * Immutable Wire protobuf request carrying a single required group id. It is made directly or
 * through a Builder whose build() checks that gid is set.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupQuitReq extends Message {
  /**
   * The constructor never applies this default, so a null passed to it stays null in the message.
   */
  public static final Long DEFAULT_GID = Long.valueOf(0L);

  @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
  public final Long gid;

  public GroupQuitReq(Long gid) {
    this.gid = gid;
  }

  private GroupQuitReq(Builder builder) {
    this(builder.gid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupQuitReq)) return false;
    GroupQuitReq o = (GroupQuitReq) other;
    return equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: gid 5 hashes to Long.hashCode(5) = 5. A gid of 0 or null gives 0, which leaves
      // the cache looking empty, so the hash is recomputed on each call.
      result = gid != null ? gid.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupQuitReq> {
    public Long gid;

    public Builder() {
    }

    public Builder(GroupQuitReq message) {
      super(message);
      if (message == null)
        return;
      this.gid = message.gid;
    }

    public Builder gid(Long gid) {
      this.gid = gid;
      return this;
    }

    public GroupQuitReq build() {
      checkRequiredFields();
      return new GroupQuitReq(this);
    }
  }
}
