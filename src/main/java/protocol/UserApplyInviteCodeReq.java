/*
 * Wire protobuf request carrying a repeated list of uint64 group ids under tag 1. With no required
 * fields, build constructs directly without a required-field check. The constructor passes the
 * list through immutableCopyOf, and the Builder uses copyOf and checkForNulls.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;

public final class UserApplyInviteCodeReq extends Message {

  public static final List<Long> DEFAULT_GIDS = Collections.emptyList();

  @ProtoField(tag = 1, type = UINT64, label = REPEATED)
  public final List<Long> gids;

  public UserApplyInviteCodeReq(List<Long> gids) {
    this.gids = immutableCopyOf(gids);
  }

  private UserApplyInviteCodeReq(Builder builder) {
    this(builder.gids);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserApplyInviteCodeReq)) return false;
    return equals(gids, ((UserApplyInviteCodeReq) o).gids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes to 1 rather than 0, so the cache slot is still filled. A non-null list
    // uses List.hashCode, which for an empty list is also 1.
    return result != 0 ? result : (hashCode = gids != null ? gids.hashCode() : 1);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserApplyInviteCodeReq> {

    public List<Long> gids;

    public Builder() {
    }

    public Builder(UserApplyInviteCodeReq message) {
      super(message);
      if (message == null) return;
      this.gids = copyOf(message.gids);
    }

    public Builder gids(List<Long> gids) {
      this.gids = checkForNulls(gids);
      return this;
    }

    @Override
    public UserApplyInviteCodeReq build() {
      return new UserApplyInviteCodeReq(this);
    }
  }
}
