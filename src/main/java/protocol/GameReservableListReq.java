/*
 * Defines an immutable Wire message with two optional uint32 values, index and fetchs, plus a
 * Builder. Neither value is required, so build does no field check and both may stay null.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameReservableListReq extends Message {

  public static final Integer DEFAULT_INDEX = 0;
  public static final Integer DEFAULT_FETCHS = 0;

  /**
   * Both values are UINT32 held in an Integer, so values above Integer.MAX_VALUE read as negative.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32)
  public final Integer index;

  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer fetchs;

  public GameReservableListReq(Integer index, Integer fetchs) {
    this.index = index;
    this.fetchs = fetchs;
  }

  private GameReservableListReq(Builder builder) {
    this(builder.index, builder.fetchs);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameReservableListReq)) return false;
    GameReservableListReq o = (GameReservableListReq) other;
    return equals(index, o.index)
        && equals(fetchs, o.fetchs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // An Integer hashes to its own value. Example: index 2 and fetchs 10 hash to 2*37+10 = 84.
      // Index 0 with fetchs 0 hashes to 0, which the cache treats as not yet computed.
      result = index != null ? index.hashCode() : 0;
      result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameReservableListReq> {

    public Integer index;
    public Integer fetchs;

    public Builder() {
    }

    public Builder(GameReservableListReq message) {
      super(message);
      if (message == null) return;
      this.index = message.index;
      this.fetchs = message.fetchs;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    public Builder fetchs(Integer fetchs) {
      this.fetchs = fetchs;
      return this;
    }

    @Override
    public GameReservableListReq build() {
      return new GameReservableListReq(this);
    }
  }
}
