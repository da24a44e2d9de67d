/*
 * Immutable Wire protobuf message of six optional strings under tags 1 to 6. Values go in through
 * the constructor or Builder's chained setters, and build() applies no required-field check, so
 * any of them may be null. equals requires all six to match, with null matching only null.
 * hashCode combines the six with multiplier 37 and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class LotteryGiftShareRes extends Message {

  /**
   * Empty-string defaults; a null field stays null here, so callers must substitute these
   * themselves.
   */
  public static final String DEFAULT_HASH = "";
  public static final String DEFAULT_LINK = "";
  public static final String DEFAULT_IMAGE = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_TEXT = "";
  public static final String DEFAULT_WEBCHAT = "";

  @ProtoField(tag = 1, type = STRING)
  public final String hash;

  @ProtoField(tag = 2, type = STRING)
  public final String link;

  @ProtoField(tag = 3, type = STRING)
  public final String image;

  @ProtoField(tag = 4, type = STRING)
  public final String title;

  @ProtoField(tag = 5, type = STRING)
  public final String text;

  @ProtoField(tag = 6, type = STRING)
  public final String webchat;

  public LotteryGiftShareRes(String hash, String link, String image, String title, String text, String webchat) {
    this.hash = hash;
    this.link = link;
    this.image = image;
    this.title = title;
    this.text = text;
    this.webchat = webchat;
  }

  /**
   * After the six strings are stored, setBuilder passes the builder's unknown fields to the base
   * class.
   */
  private LotteryGiftShareRes(Builder builder) {
    this(builder.hash, builder.link, builder.image, builder.title, builder.text, builder.webchat);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LotteryGiftShareRes)) return false;
    LotteryGiftShareRes o = (LotteryGiftShareRes) other;
    // An empty string and null differ here, so a message with text="" does not equal one with text
    // unset.
    return equals(hash, o.hash)
        && equals(link, o.link)
        && equals(image, o.image)
        && equals(title, o.title)
        && equals(text, o.text)
        && equals(webchat, o.webchat);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed. Example: hash="a" (string hash 97) with the rest null gives 97
    // multiplied by 37 five times, 6726363829, which wraps to -1863570763 in int arithmetic.
    if (result == 0) {
      result = hash != null ? hash.hashCode() : 0;
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (webchat != null ? webchat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<LotteryGiftShareRes> {

    public String hash;
    public String link;
    public String image;
    public String title;
    public String text;
    public String webchat;

    public Builder() {
    }

    /**
     * A null source leaves all six strings null.
     */
    public Builder(LotteryGiftShareRes message) {
      super(message);
      if (message == null) return;
      this.hash = message.hash;
      this.link = message.link;
      this.image = message.image;
      this.title = message.title;
      this.text = message.text;
      this.webchat = message.webchat;
    }

    public Builder hash(String hash) {
      this.hash = hash;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder image(String image) {
      this.image = image;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder webchat(String webchat) {
      this.webchat = webchat;
      return this;
    }

    @Override
    public LotteryGiftShareRes build() {
      // All fields are optional, so no required check runs and an empty builder yields an all-null
      // message.
      return new LotteryGiftShareRes(this);
    }
  }
}
