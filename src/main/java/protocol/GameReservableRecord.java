/*
 * Immutable protobuf message pairing a GameInfo with a booked count and a booked flag, with a
 * fluent Builder to assemble it. Callers either pass all three values to the public constructor or
 * fill a Builder and call build, which goes through the private constructor. No field is REQUIRED,
 * so build does no validation. equals and hashCode use all three fields, and the hash is cached in
 * the inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class GameReservableRecord extends Message {

  /**
   * These defaults are not applied by either constructor, so a field the caller leaves unset stays
   * null on the message.
   */
  public static final Integer DEFAULT_BOOKEDNUM = 0;
  public static final Boolean DEFAULT_BOOKED = false;

  @ProtoField(tag = 1)
  public final GameInfo game;

  @ProtoField(tag = 2, type = UINT32)
  public final Integer bookedNum;

  @ProtoField(tag = 3, type = BOOL)
  public final Boolean booked;

  public GameReservableRecord(GameInfo game, Integer bookedNum, Boolean booked) {
    this.game = game;
    this.bookedNum = bookedNum;
    this.booked = booked;
  }

  private GameReservableRecord(Builder builder) {
    this(builder.game, builder.bookedNum, builder.booked);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameReservableRecord)) return false;
    GameReservableRecord o = (GameReservableRecord) other;
    return equals(game, o.game)
        && equals(bookedNum, o.bookedNum)
        && equals(booked, o.booked);
  }

  @Override
  public int hashCode() {
    // The hash is recomputed only while the cached value is 0. For example, game null, bookedNum 2
    // and booked true give 0, then 2, then 2*37 + 1231 = 1305. A result that really is 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = game != null ? game.hashCode() : 0;
      result = result * 37 + (bookedNum != null ? bookedNum.hashCode() : 0);
      result = result * 37 + (booked != null ? booked.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameReservableRecord> {

    public GameInfo game;
    public Integer bookedNum;
    public Boolean booked;

    public Builder() {
      super();
    }

    public Builder(GameReservableRecord message) {
      super(message);
      if (message == null) return;
      game = message.game;
      bookedNum = message.bookedNum;
      booked = message.booked;
    }

    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }

    public Builder bookedNum(Integer bookedNum) {
      this.bookedNum = bookedNum;
      return this;
    }

    public Builder booked(Boolean booked) {
      this.booked = booked;
      return this;
    }

    @Override
    public GameReservableRecord build() {
      return new GameReservableRecord(this);
    }
  }
}
