/*
 * Defines an immutable Wire protobuf message with seventeen fields, and a mutable Builder that
 * assembles it. One field is a required uint32 id; the rest are optional strings and uint32 or
 * uint64 counters. Callers fill a Builder through its chained setters, or copy an existing message
 * into one, then call build. build checks the required field and then hands the builder to the
 * private constructor. Instances are compared field by field and hashed with a lazily cached
 * value, and GameListReportRes carries lists of them.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameInfo extends Message {

  /**
   * The constructors and the Builder never assign these constants, so an unset field reads as
   * null. They give the schema default that a reader can fall back to.
   */
  public static final Integer DEFAULT_GAMEID = 0;
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_ICON = "";
  public static final String DEFAULT_INTRO = "";
  public static final String DEFAULT_PACKNAME = "";
  public static final String DEFAULT_EXTJSON = "";
  public static final String DEFAULT_COMPONENT = "";
  public static final Integer DEFAULT_USERCOUNT = 0;
  public static final Integer DEFAULT_GIFTLEFTNUM = 0;
  public static final Integer DEFAULT_GROUPCOUNT = 0;
  public static final Long DEFAULT_APKSIZE = 0L;
  public static final String DEFAULT_APKURL = "";
  public static final String DEFAULT_DOWNLOADURL = "";
  public static final String DEFAULT_APKSRC = "";
  public static final String DEFAULT_IOSNAME = "";
  public static final String DEFAULT_IOSID = "";
  public static final Long DEFAULT_BBSID = 0L;

  /**
   * Tag 1 is required, but only Builder.build rejects a null gameid; the public constructor does
   * not check it. UINT32 values above Integer.MAX_VALUE show up negative in this Integer.
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer gameid;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String icon;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String intro;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String packname;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String extjson;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String component;

  @ProtoField(tag = 8, type = Message.Datatype.UINT32)
  public final Integer usercount;

  @ProtoField(tag = 9, type = Message.Datatype.UINT32)
  public final Integer giftLeftNum;

  @ProtoField(tag = 10, type = Message.Datatype.UINT32)
  public final Integer groupCount;

  @ProtoField(tag = 11, type = Message.Datatype.UINT64)
  public final Long apkSize;

  @ProtoField(tag = 12, type = Message.Datatype.STRING)
  public final String apkUrl;

  @ProtoField(tag = 13, type = Message.Datatype.STRING)
  public final String downloadUrl;

  @ProtoField(tag = 14, type = Message.Datatype.STRING)
  public final String apkSrc;

  @ProtoField(tag = 15, type = Message.Datatype.STRING)
  public final String iosname;

  @ProtoField(tag = 16, type = Message.Datatype.STRING)
  public final String iosid;

  /**
   * Tags are the wire identifiers and must match the peer's schema; tags 17 to 19 are not declared
   * by this message. As UINT64 in a Long, values above Long.MAX_VALUE read as negative.
   */
  @ProtoField(tag = 20, type = Message.Datatype.UINT64)
  public final Long bbsid;

  /**
   * Assigns every argument as given, nulls included, with no required-field check.
   */
  public GameInfo(Integer gameid, String name, String icon, String intro, String packname, String extjson, String component, Integer usercount, Integer giftLeftNum, Integer groupCount, Long apkSize, String apkUrl, String downloadUrl, String apkSrc, String iosname, String iosid, Long bbsid) {
    this.gameid = gameid;
    this.name = name;
    this.icon = icon;
    this.intro = intro;
    this.packname = packname;
    this.extjson = extjson;
    this.component = component;
    this.usercount = usercount;
    this.giftLeftNum = giftLeftNum;
    this.groupCount = groupCount;
    this.apkSize = apkSize;
    this.apkUrl = apkUrl;
    this.downloadUrl = downloadUrl;
    this.apkSrc = apkSrc;
    this.iosname = iosname;
    this.iosid = iosid;
    this.bbsid = bbsid;
  }

  /**
   * Passes the builder's fields to the public constructor, so the argument order must match its
   * parameter list. setBuilder then hands the builder to the Wire base, which carries its unknown
   * fields into the message.
   */
  private GameInfo(Builder builder) {
    this(builder.gameid, builder.name, builder.icon, builder.intro, builder.packname, builder.extjson, builder.component, builder.usercount, builder.giftLeftNum, builder.groupCount, builder.apkSize, builder.apkUrl, builder.downloadUrl, builder.apkSrc, builder.iosname, builder.iosid, builder.bbsid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameInfo)) return false;
    GameInfo o = (GameInfo) other;
    // Each field goes through the Message base's null-safe equals helper, so two null fields count
    // as equal. A new field must be added both here and in hashCode.
    return equals(gameid, o.gameid)
        && equals(name, o.name)
        && equals(icon, o.icon)
        && equals(intro, o.intro)
        && equals(packname, o.packname)
        && equals(extjson, o.extjson)
        && equals(component, o.component)
        && equals(usercount, o.usercount)
        && equals(giftLeftNum, o.giftLeftNum)
        && equals(groupCount, o.groupCount)
        && equals(apkSize, o.apkSize)
        && equals(apkUrl, o.apkUrl)
        && equals(downloadUrl, o.downloadUrl)
        && equals(apkSrc, o.apkSrc)
        && equals(iosname, o.iosname)
        && equals(iosid, o.iosid)
        && equals(bbsid, o.bbsid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. The
    // fields are final, so the cache stays valid. A message whose hash really is 0, for example
    // all fields null, recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = gameid != null ? gameid.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0, so field
      // order matters and int overflow simply wraps. Example: gameid 5 and name null give 5 after
      // the first step and 5*37+0 = 185 here.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (intro != null ? intro.hashCode() : 0);
      result = result * 37 + (packname != null ? packname.hashCode() : 0);
      result = result * 37 + (extjson != null ? extjson.hashCode() : 0);
      result = result * 37 + (component != null ? component.hashCode() : 0);
      result = result * 37 + (usercount != null ? usercount.hashCode() : 0);
      result = result * 37 + (giftLeftNum != null ? giftLeftNum.hashCode() : 0);
      result = result * 37 + (groupCount != null ? groupCount.hashCode() : 0);
      result = result * 37 + (apkSize != null ? apkSize.hashCode() : 0);
      result = result * 37 + (apkUrl != null ? apkUrl.hashCode() : 0);
      result = result * 37 + (downloadUrl != null ? downloadUrl.hashCode() : 0);
      result = result * 37 + (apkSrc != null ? apkSrc.hashCode() : 0);
      result = result * 37 + (iosname != null ? iosname.hashCode() : 0);
      result = result * 37 + (iosid != null ? iosid.hashCode() : 0);
      result = result * 37 + (bbsid != null ? bbsid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * A mutable, unsynchronized collector of field values. Its fields are public, so they may be set
   * directly or through the chained setters, each of which returns this.
   */
  public static final class Builder extends Message.Builder<GameInfo> {

    public Integer gameid;
    public String name;
    public String icon;
    public String intro;
    public String packname;
    public String extjson;
    public String component;
    public Integer usercount;
    public Integer giftLeftNum;
    public Integer groupCount;
    public Long apkSize;
    public String apkUrl;
    public String downloadUrl;
    public String apkSrc;
    public String iosname;
    public String iosid;
    public Long bbsid;

    public Builder() {
    }

    /**
     * A null message yields an empty builder. Otherwise every field is copied across by reference,
     * and super(message) lets the Wire base take the message's unknown fields.
     */
    public Builder(GameInfo message) {
      super(message);
      if (message == null) return;
      this.gameid = message.gameid;
      this.name = message.name;
      this.icon = message.icon;
      this.intro = message.intro;
      this.packname = message.packname;
      this.extjson = message.extjson;
      this.component = message.component;
      this.usercount = message.usercount;
      this.giftLeftNum = message.giftLeftNum;
      this.groupCount = message.groupCount;
      this.apkSize = message.apkSize;
      this.apkUrl = message.apkUrl;
      this.downloadUrl = message.downloadUrl;
      this.apkSrc = message.apkSrc;
      this.iosname = message.iosname;
      this.iosid = message.iosid;
      this.bbsid = message.bbsid;
    }

    /**
     * The setters do no validation, so passing null clears a field. Only gameid is checked, and
     * only at build time.
     */
    public Builder gameid(Integer gameid) {
      this.gameid = gameid;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder intro(String intro) {
      this.intro = intro;
      return this;
    }

    public Builder packname(String packname) {
      this.packname = packname;
      return this;
    }

    public Builder extjson(String extjson) {
      this.extjson = extjson;
      return this;
    }

    public Builder component(String component) {
      this.component = component;
      return this;
    }

    public Builder usercount(Integer usercount) {
      this.usercount = usercount;
      return this;
    }

    public Builder giftLeftNum(Integer giftLeftNum) {
      this.giftLeftNum = giftLeftNum;
      return this;
    }

    public Builder groupCount(Integer groupCount) {
      this.groupCount = groupCount;
      return this;
    }

    public Builder apkSize(Long apkSize) {
      this.apkSize = apkSize;
      return this;
    }

    public Builder apkUrl(String apkUrl) {
      this.apkUrl = apkUrl;
      return this;
    }

    public Builder downloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
      return this;
    }

    public Builder apkSrc(String apkSrc) {
      this.apkSrc = apkSrc;
      return this;
    }

    public Builder iosname(String iosname) {
      this.iosname = iosname;
      return this;
    }

    public Builder iosid(String iosid) {
      this.iosid = iosid;
      return this;
    }

    public Builder bbsid(Long bbsid) {
      this.bbsid = bbsid;
      return this;
    }

    @Override
    public GameInfo build() {
      // Throws from the Wire base if any REQUIRED field is still null, which here means only
      // gameid.
      checkRequiredFields();
      return new GameInfo(this);
    }
  }
}
