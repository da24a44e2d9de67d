/*
 * Defines an immutable Wire message holding an optional boolean flag, a repeated list of GameInfo
 * messages and a repeated list of uint32 ids, with a Builder that assembles it. The constructor
 * fixes both lists through immutableCopyOf. No field is required, so build skips the
 * required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameListReportRes extends Message {

  public static final Boolean DEFAULT_CLEANOLD = false;
  public static final List<GameInfo> DEFAULT_ADDGAMES = Collections.emptyList();
  public static final List<Integer> DEFAULT_REMOVESID = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.BOOL)
  public final Boolean cleanold;

  @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = GameInfo.class)
  public final List<GameInfo> addgames;

  /**
   * Repeated UINT32 entries are held as Integer, so ids above Integer.MAX_VALUE read as negative.
   */
  @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.UINT32)
  public final List<Integer> removesid;

  public GameListReportRes(Boolean cleanold, List<GameInfo> addgames, List<Integer> removesid) {
    this.cleanold = cleanold;
    this.addgames = immutableCopyOf(addgames);
    this.removesid = immutableCopyOf(removesid);
  }

  private GameListReportRes(Builder builder) {
    this(builder.cleanold, builder.addgames, builder.removesid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameListReportRes)) return false;
    GameListReportRes o = (GameListReportRes) other;
    return equals(cleanold, o.cleanold)
        && equals(addgames, o.addgames)
        && equals(removesid, o.removesid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = cleanold != null ? cleanold.hashCode() : 0;
      // Null lists add 1, while a null flag adds 0. Boolean true hashes to 1231. Example: cleanold
      // true with both lists empty gives 1231, then 1231*37+1 = 45548, then 45548*37+1 = 1685277.
      result = result * 37 + (addgames != null ? addgames.hashCode() : 1);
      result = result * 37 + (removesid != null ? removesid.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameListReportRes> {

    public Boolean cleanold;
    public List<GameInfo> addgames;
    public List<Integer> removesid;

    public Builder() {
    }

    public Builder(GameListReportRes message) {
      super(message);
      if (message == null) return;
      this.cleanold = message.cleanold;
      // A null message yields an empty builder; both lists are taken through copyOf.
      this.addgames = copyOf(message.addgames);
      this.removesid = copyOf(message.removesid);
    }

    public Builder cleanold(Boolean cleanold) {
      this.cleanold = cleanold;
      return this;
    }

    public Builder addgames(List<GameInfo> addgames) {
      this.addgames = checkForNulls(addgames);
      return this;
    }

    public Builder removesid(List<Integer> removesid) {
      // checkForNulls rejects a list that holds null elements.
      this.removesid = checkForNulls(removesid);
      return this;
    }

    @Override
    public GameListReportRes build() {
      return new GameListReportRes(this);
    }
  }
}
