/*
 * Defines an immutable Wire message of three strings: a required packname and an optional version
 * and name. Builder.build throws unless packname is set, while the public constructor accepts any
 * values. GameListReportReq sends lists of these.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameReport extends Message {

  public static final String DEFAULT_PACKNAME = "";
  public static final String DEFAULT_VERSION = "";
  public static final String DEFAULT_NAME = "";

  /**
   * Required tag, enforced only by Builder.build through checkRequiredFields.
   */
  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String packname;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String version;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String name;

  public GameReport(String packname, String version, String name) {
    this.packname = packname;
    this.version = version;
    this.name = name;
  }

  private GameReport(Builder builder) {
    this(builder.packname, builder.version, builder.name);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameReport)) return false;
    GameReport o = (GameReport) other;
    return equals(packname, o.packname)
        && equals(version, o.version)
        && equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: packname "a" with the other fields null gives 97, then 97*37 = 3589, then 3589*37
      // = 132793. A message with all fields null hashes to 0 and is recomputed on every call.
      result = packname != null ? packname.hashCode() : 0;
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<GameReport> {

    public String packname;
    public String version;
    public String name;

    public Builder() {
    }

    /**
     * A null message gives an empty builder; the fields are copied by reference.
     */
    public Builder(GameReport message) {
      super(message);
      if (message == null) return;
      this.packname = message.packname;
      this.version = message.version;
      this.name = message.name;
    }

    public Builder packname(String packname) {
      this.packname = packname;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public GameReport build() {
      // Throws from the Wire base if packname is still null.
      checkRequiredFields();
      return new GameReport(this);
    }
  }
}
