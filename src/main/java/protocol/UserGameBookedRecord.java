/*
 * Wire message that pairs a required nested GameInfo with a required signed 64-bit booking time.
 * It is the element type of the booked-games list response. The Builder collects both values,
 * build() rejects either one left null, and equality relies on GameInfo's own equals.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGameBookedRecord extends Message
{
  public static final Long DEFAULT_BOOKTIME = Long.valueOf(0L);
  
  @ProtoField(tag=1, label=Label.REQUIRED)
  public final GameInfo game;
  
  /**
   * SINT64 uses zigzag encoding, so negative times stay short on the wire, unlike plain INT64.
   */
  @ProtoField(tag=2, label=Label.REQUIRED, type=Datatype.SINT64)
  public final Long bookTime;
  
  public UserGameBookedRecord(GameInfo game, Long bookTime)
  {
    this.game = game;
    this.bookTime = bookTime;
  }
  
  private UserGameBookedRecord(Builder builder) {
    this(builder.game, builder.bookTime);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) { return true;
    }
    if (!(other instanceof UserGameBookedRecord)) { return false;
    }
    UserGameBookedRecord record = (UserGameBookedRecord)other;
    return (equals(game, record.game)) && (equals(bookTime, record.bookTime));
  }
  
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0) {
      // The nested game's hashCode is folded in first, then bookTime. For example, a null game and
      // bookTime 2 give 0*37+2 = 2.
      i = game != null ? game.hashCode() : 0;
      i = i * 37 + (bookTime != null ? bookTime.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }
  
  public static final class Builder extends Message.Builder<UserGameBookedRecord> {
    public GameInfo game;
    public Long bookTime;
    
    public Builder() {}
    
    public Builder(UserGameBookedRecord message) {
      super(message);
      if (message == null) { return;
      }
      game = message.game;
      bookTime = message.bookTime;
    }
    
    public Builder game(GameInfo game) {
      this.game = game;
      return this;
    }
    
    public Builder bookTime(Long bookTime)
    {
      this.bookTime = bookTime;
      return this;
    }
    
    public UserGameBookedRecord build() {
      // Throws if game or bookTime is null.
      checkRequiredFields();
      return new UserGameBookedRecord(this);
    }
  }
}
