/*
 * Defines an immutable Wire message with a repeated list of GameReservableRecord messages plus
 * uint32 index and total values, and a Builder to assemble it. The constructor fixes the list
 * through immutableCopyOf. No field is required, so build skips the required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameReservableListRes extends Message {

  public static final List<GameReservableRecord> DEFAULT_RECORDS = Collections.emptyList();
  public static final Integer DEFAULT_INDEX = 0;
  public static final Integer DEFAULT_TOTAL = 0;

  /**
   * Tag 1 is the repeated list here, unlike GameReservableListReq, where tag 1 is index.
   */
  @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GameReservableRecord.class)
  public final List<GameReservableRecord> records;

  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer index;

  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer total;

  public GameReservableListRes(List<GameReservableRecord> records, Integer index, Integer total) {
    this.records = immutableCopyOf(records);
    this.index = index;
    this.total = total;
  }

  private GameReservableListRes(Builder builder) {
    this(builder.records, builder.index, builder.total);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameReservableListRes)) return false;
    GameReservableListRes o = (GameReservableListRes) other;
    return equals(records, o.records)
        && equals(index, o.index)
        && equals(total, o.total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The list comes first, so a null list seeds the hash with 1. An empty list also hashes to
      // 1. Example: an empty list, index 0 and total 5 give 1, then 1*37+0 = 37, then 37*37+5 =
      // 1374.
      result = records != null ? records.hashCode() : 1;
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameReservableListRes> {

    public List<GameReservableRecord> records;
    public Integer index;
    public Integer total;

    public Builder() {
    }

    public Builder(GameReservableListRes message) {
      super(message);
      if (message == null) return;
      // A null message yields an empty builder. The list goes through copyOf, while the two
      // numbers are copied as they are.
      this.records = copyOf(message.records);
      this.index = message.index;
      this.total = message.total;
    }

    public Builder records(List<GameReservableRecord> records) {
      // checkForNulls rejects a list that holds null elements.
      this.records = checkForNulls(records);
      return this;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    @Override
    public GameReservableListRes build() {
      return new GameReservableListRes(this);
    }
  }
}
