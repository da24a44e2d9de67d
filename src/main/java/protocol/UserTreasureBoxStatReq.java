/*
 * Represents a request with no fields at all. Every instance therefore equals every other, and all
 * of them share the hash 0.
 */
package protocol;

import com.squareup.wire.Message;

public final class UserTreasureBoxStatReq extends Message {

  public UserTreasureBoxStatReq() {
  }

  private UserTreasureBoxStatReq(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof UserTreasureBoxStatReq;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<UserTreasureBoxStatReq> {

    public Builder() {
    }

    public Builder(UserTreasureBoxStatReq message) {
      super(message);
    }

    /**
     * build() skips checkRequiredFields() because there is nothing to check.
     */
    @Override
    public UserTreasureBoxStatReq build() {
      return new UserTreasureBoxStatReq(this);
    }
  }
}
