/*
 * Carries a request to send one GroupMsg into the group named by gid, as an immutable Wire message
 * whose two fields are both required. The Builder collects them, and build checks both before
 * calling the private constructor. equals and hashCode cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 群组消息发送请求
 */
public final class GroupMsgSendReq extends Message {

  public static final Long DEFAULT_GID = 0L;

  /**
   * 群组Id
   */
  @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long gid;

  @ProtoField(tag = 2, label = Label.REQUIRED)
  public final GroupMsg msg;

  public GroupMsgSendReq(Long gid, GroupMsg msg) {
    this.gid = gid;
    this.msg = msg;
  }

  private GroupMsgSendReq(Builder builder) {
    this(builder.gid, builder.msg);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupMsgSendReq)) return false;
    GroupMsgSendReq o = (GroupMsgSendReq)other;
    return equals(gid, o.gid)
        && equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (gid != null ? gid.hashCode() : 0);
      // Example: gid 5 and msg null give 5 * 37 + 0 = 185, which is then cached.
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupMsgSendReq> {

    public Long gid;
    public GroupMsg msg;

    public Builder() {
    }

    public Builder(GroupMsgSendReq message) {
      super(message);
      if (message == null) return;
      this.gid = message.gid;
      this.msg = message.msg;
    }

    public Builder gid(Long gid) {
      this.gid = gid;
      return this;
    }

    public Builder msg(GroupMsg msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public GroupMsgSendReq build() {
      // Fails when gid or msg is null, since both fields are REQUIRED.
      checkRequiredFields();
      return new GroupMsgSendReq(this);
    }
  }
}
