/*
 * Immutable Wire protobuf message with a required MsgPushType enum and a required uint64 under
 * tags 1 and 2, plus four optional uint64 values under tags 3 to 6, all held as Long.
 * Builder.build() rejects a builder while pushtype or revision is null, but the public constructor
 * performs no such check. equals compares all six fields null-safely, and hashCode folds them with
 * multiplier 37, caching the result in the base class field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MsgPush extends Message {

  /**
   * Defaults for absent fields. The constructors keep nulls as nulls, so readers apply these
   * themselves.
   */
  public static final MsgPushType DEFAULT_PUSHTYPE = MsgPushType.PPushContactUpdate;
  public static final Long DEFAULT_REVISION = 0L;
  public static final Long DEFAULT_GID = 0L;
  public static final Long DEFAULT_PARENTGID = 0L;
  public static final Long DEFAULT_UID = 0L;
  public static final Long DEFAULT_PEERUID = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
  public final MsgPushType pushtype;

  /**
   * uint64 values beyond Long.MAX_VALUE appear here as negative longs, since Java has no unsigned
   * long.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = UINT64)
  public final Long revision;

  @ProtoField(tag = 3, type = UINT64)
  public final Long gid;

  @ProtoField(tag = 4, type = UINT64)
  public final Long parentgid;

  @ProtoField(tag = 5, type = UINT64)
  public final Long uid;

  @ProtoField(tag = 6, type = UINT64)
  public final Long peeruid;

  public MsgPush(MsgPushType pushtype, Long revision, Long gid, Long parentgid, Long uid, Long peeruid) {
    this.pushtype = pushtype;
    this.revision = revision;
    this.gid = gid;
    this.parentgid = parentgid;
    this.uid = uid;
    this.peeruid = peeruid;
  }

  /**
   * Once the six values are stored, setBuilder hands any unknown fields kept by the builder to the
   * base class.
   */
  private MsgPush(Builder builder) {
    this(builder.pushtype, builder.revision, builder.gid, builder.parentgid, builder.uid, builder.peeruid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgPush)) return false;
    MsgPush o = (MsgPush) other;
    return equals(pushtype, o.pushtype)
        && equals(revision, o.revision)
        && equals(gid, o.gid)
        && equals(parentgid, o.parentgid)
        && equals(uid, o.uid)
        && equals(peeruid, o.peeruid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks a hash not yet computed. Long.hashCode XORs the high and low 32 bits, so
    // revision=5 contributes 5. With only revision=5 set, the result is 5 multiplied by 37 four
    // times, 9370805.
    if (result == 0) {
      result = pushtype != null ? pushtype.hashCode() : 0;
      result = result * 37 + (revision != null ? revision.hashCode() : 0);
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      result = result * 37 + (parentgid != null ? parentgid.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (peeruid != null ? peeruid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder extends Message.Builder<MsgPush> {

    public MsgPushType pushtype;
    public Long revision;
    public Long gid;
    public Long parentgid;
    public Long uid;
    public Long peeruid;

    public Builder() {
    }

    public Builder(MsgPush message) {
      super(message);
      // A null source leaves all six fields null, so build() then fails on the two required ones.
      if (message == null) return;
      this.pushtype = message.pushtype;
      this.revision = message.revision;
      this.gid = message.gid;
      this.parentgid = message.parentgid;
      this.uid = message.uid;
      this.peeruid = message.peeruid;
    }

    public Builder pushtype(MsgPushType pushtype) {
      this.pushtype = pushtype;
      return this;
    }

    public Builder revision(Long revision) {
      this.revision = revision;
      return this;
    }

    public Builder gid(Long gid) {
      this.gid = gid;
      return this;
    }

    public Builder parentgid(Long parentgid) {
      this.parentgid = parentgid;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder peeruid(Long peeruid) {
      this.peeruid = peeruid;
      return this;
    }

    @Override
    public MsgPush build() {
      // Fails in the Wire base class if pushtype or revision is unset, while the four optional ids
      // may remain null.
      checkRequiredFields();
      return new MsgPush(this);
    }
  }
}
