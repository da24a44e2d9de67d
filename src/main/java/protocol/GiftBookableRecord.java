/*
 * Immutable protobuf record tying a REQUIRED game id to an optional game name, a count and a
 * 64-bit creation time. Values enter either through the four-argument constructor or through
 * Builder. Builder's build calls checkRequiredFields before constructing, so only the Builder path
 * checks gameId. equals and hashCode cover all four fields, and the hash is cached in the
 * inherited hashCode field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftBookableRecord extends Message {

  /**
   * These defaults are not applied by either constructor, so an unset gameName, bookNum or
   * createTime stays null.
   */
  public static final String DEFAULT_GAMENAME = "";
  public static final Integer DEFAULT_GAMEID = 0;
  public static final Integer DEFAULT_BOOKNUM = 0;
  public static final Long DEFAULT_CREATETIME = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
  public final Integer gameId;

  @ProtoField(tag = 2, type = STRING)
  public final String gameName;

  /**
   * A UINT32 value is carried in a signed Integer, so wire values above 2147483647 read back as
   * negative. gameId has the same range.
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer bookNum;

  /**
   * INT64 maps to Long, so the full signed 64-bit range fits without conversion.
   */
  @ProtoField(tag = 4, type = INT64)
  public final Long createTime;

  public GiftBookableRecord(Integer gameId, String gameName, Integer bookNum, Long createTime) {
    this.gameId = gameId;
    this.gameName = gameName;
    this.bookNum = bookNum;
    this.createTime = createTime;
  }

  private GiftBookableRecord(Builder builder) {
    this(builder.gameId, builder.gameName, builder.bookNum, builder.createTime);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftBookableRecord)) return false;
    GiftBookableRecord o = (GiftBookableRecord) other;
    return equals(gameId, o.gameId)
        && equals(gameName, o.gameName)
        && equals(bookNum, o.bookNum)
        && equals(createTime, o.createTime);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = gameId != null ? gameId.hashCode() : 0;
      result = result * 37 + (gameName != null ? gameName.hashCode() : 0);
      result = result * 37 + (bookNum != null ? bookNum.hashCode() : 0);
      // Long.hashCode folds the high and low 32 bits together with XOR, so a createTime of 5
      // hashes to 5.
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GiftBookableRecord> {

    public Integer gameId;
    public String gameName;
    public Integer bookNum;
    public Long createTime;

    public Builder() {
      super();
    }

    public Builder(GiftBookableRecord message) {
      super(message);
      // A null message leaves every field null, as with the no-argument constructor.
      if (message == null) return;
      gameId = message.gameId;
      gameName = message.gameName;
      bookNum = message.bookNum;
      createTime = message.createTime;
    }

    public Builder gameId(Integer gameId) {
      this.gameId = gameId;
      return this;
    }

    public Builder gameName(String gameName) {
      this.gameName = gameName;
      return this;
    }

    public Builder bookNum(Integer bookNum) {
      this.bookNum = bookNum;
      return this;
    }

    public Builder createTime(Long createTime) {
      this.createTime = createTime;
      return this;
    }

    @Override
    public GiftBookableRecord build() {
      checkRequiredFields();
      return new GiftBookableRecord(this);
    }
  }
}
