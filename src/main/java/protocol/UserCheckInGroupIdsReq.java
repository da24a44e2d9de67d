/*
 * Wire protobuf request with no fields, built through an empty Builder, so equality depends only
 * on the type.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserCheckInGroupIdsReq extends Message {

  public UserCheckInGroupIdsReq() {
  }

  private UserCheckInGroupIdsReq(Builder builder) {
    setBuilder(builder);
  }

  /**
   * Any two instances compare equal and hashCode is always 0, which stays consistent because there
   * are no fields to compare.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UserCheckInGroupIdsReq)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserCheckInGroupIdsReq> {

    public Builder() {
    }

    public Builder(UserCheckInGroupIdsReq message) {
      super(message);
    }

    @Override
    public UserCheckInGroupIdsReq build() {
      return new UserCheckInGroupIdsReq(this);
    }
  }
}
