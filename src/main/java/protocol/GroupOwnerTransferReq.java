/*
 * Carries a request to hand group ownership over, as an immutable Wire message in which gid is
 * required while newUid and newNick are optional. The Builder gathers the three fields, and build
 * checks gid before the private constructor copies them. equals and hashCode compare and hash all
 * three.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 转让群主请求
 */
public final class GroupOwnerTransferReq extends Message {

  /**
   * An unset field stays null in the message; the constructors never fall back to these defaults.
   */
  public static final String DEFAULT_NEWNICK = "";
  public static final Long DEFAULT_GID = 0L;
  public static final Long DEFAULT_NEWUID = 0L;

  /**
   * 群组ID
   */
  @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long gid;

  /**
   * 新群主UID
   */
  @ProtoField(tag = 2, type = Datatype.UINT64)
  public final Long newUid;

  /**
   * 新群主昵称
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String newNick;

  public GroupOwnerTransferReq(Long gid, Long newUid, String newNick) {
    this.gid = gid;
    this.newUid = newUid;
    this.newNick = newNick;
  }

  private GroupOwnerTransferReq(Builder builder) {
    this(builder.gid, builder.newUid, builder.newNick);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupOwnerTransferReq)) return false;
    GroupOwnerTransferReq o = (GroupOwnerTransferReq)other;
    return equals(gid, o.gid)
        && equals(newUid, o.newUid)
        && equals(newNick, o.newNick);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and stored in the inherited hashCode field; a zero result means it
    // is recomputed on the next call.
    int result = hashCode;
    if (result == 0) {
      result = (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (newUid != null ? newUid.hashCode() : 0);
      result = result * 37 + (newNick != null ? newNick.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GroupOwnerTransferReq> {

    public Long gid;
    public Long newUid;
    public String newNick;

    public Builder() {
    }

    public Builder(GroupOwnerTransferReq message) {
      super(message);
      // A null message leaves every field null, giving the same state as the no-argument
      // constructor.
      if (message == null) return;
      this.gid = message.gid;
      this.newUid = message.newUid;
      this.newNick = message.newNick;
    }

    public Builder gid(Long gid) {
      this.gid = gid;
      return this;
    }

    public Builder newUid(Long newUid) {
      this.newUid = newUid;
      return this;
    }

    public Builder newNick(String newNick) {
      this.newNick = newNick;
      return this;
    }

    @Override
    public GroupOwnerTransferReq build() {
      // Only gid is REQUIRED, so a request without newUid or newNick still builds.
      checkRequiredFields();
      return new GroupOwnerTransferReq(this);
    }
  }
}
