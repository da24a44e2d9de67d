/*
 * Defines an immutable Wire message carrying an optional boolean flag and two repeated lists of
 * GameReport entries, with a Builder to assemble it. None of the three fields is required, so
 * build skips the required-field check and goes straight to the private constructor.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GameListReportReq extends Message {

  public static final Boolean DEFAULT_CLEANOLD = false;
  public static final List<GameReport> DEFAULT_ADDGAMES = Collections.emptyList();
  public static final List<GameReport> DEFAULT_REMOVEGAMES = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.BOOL)
  public final Boolean cleanold;

  @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = GameReport.class)
  public final List<GameReport> addgames;

  @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = GameReport.class)
  public final List<GameReport> removegames;

  /**
   * Both lists go through the Wire base's immutableCopyOf, so the message's lists cannot be
   * modified through these fields.
   */
  public GameListReportReq(Boolean cleanold, List<GameReport> addgames, List<GameReport> removegames) {
    this.cleanold = cleanold;
    this.addgames = immutableCopyOf(addgames);
    this.removegames = immutableCopyOf(removegames);
  }

  private GameListReportReq(Builder builder) {
    this(builder.cleanold, builder.addgames, builder.removegames);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameListReportReq)) return false;
    GameListReportReq o = (GameListReportReq) other;
    return equals(cleanold, o.cleanold)
        && equals(addgames, o.addgames)
        && equals(removegames, o.removegames);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = cleanold != null ? cleanold.hashCode() : 0;
      // A null list adds 1 rather than 0. Boolean false hashes to 1237 and an empty List to 1.
      // Example: cleanold false and both lists empty give 1237, then 1237*37+1 = 45770, then
      // 45770*37+1 = 1693491.
      result = result * 37 + (addgames != null ? addgames.hashCode() : 1);
      result = result * 37 + (removegames != null ? removegames.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameListReportReq> {

    public Boolean cleanold;
    public List<GameReport> addgames;
    public List<GameReport> removegames;

    public Builder() {
    }

    /**
     * A null message gives an empty builder; the list fields are taken through copyOf.
     */
    public Builder(GameListReportReq message) {
      super(message);
      if (message == null) return;
      this.cleanold = message.cleanold;
      this.addgames = copyOf(message.addgames);
      this.removegames = copyOf(message.removegames);
    }

    public Builder cleanold(Boolean cleanold) {
      this.cleanold = cleanold;
      return this;
    }

    public Builder addgames(List<GameReport> addgames) {
      // checkForNulls from the Wire base rejects a list that holds null elements.
      this.addgames = checkForNulls(addgames);
      return this;
    }

    public Builder removegames(List<GameReport> removegames) {
      this.removegames = checkForNulls(removegames);
      return this;
    }

    @Override
    public GameListReportReq build() {
      return new GameListReportReq(this);
    }
  }
}
