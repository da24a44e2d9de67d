/*
 * Defines an immutable Wire protobuf message with a required uint64 gid, a required uint32
 * subflags, and optional uint32 invalid and persistance values, along with its Builder. Values
 * flow from the builder setters through build(), which checks gid and subflags, into the private
 * constructor and on to the public one. equals compares all four fields, and hashCode combines
 * them and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupMsgPushSub extends Message {

    public static final Long DEFAULT_GID = 0L;
    /**
     * All the DEFAULT_ values are 0 and serve callers reading an unset optional field. The
     * constructors themselves leave unset fields null.
     */
    public static final Integer DEFAULT_SUBFLAGS = 0;
    public static final Integer DEFAULT_INVALID = 0;
    public static final Integer DEFAULT_PERSISTANCE = 0;

    @ProtoField(tag=1, type=Message.Datatype.UINT64, label= Message.Label.REQUIRED)
    public final Long gid;
    /**
     * UINT32 is held in a Java Integer, so values at or above 2^31 appear negative here.
     */
    @ProtoField(tag=2, type=Message.Datatype.UINT32, label= Message.Label.REQUIRED)
    public final Integer subflags;
    @ProtoField(tag=3, type=Message.Datatype.UINT32)
    public final Integer invalid;
    @ProtoField(tag=4, type=Message.Datatype.UINT32)
    public final Integer persistance;

    public GroupMsgPushSub(Long gid, Integer subflags, Integer invalid, Integer persistance) {
        this.gid = gid;
        this.subflags = subflags;
        this.invalid = invalid;
        this.persistance = persistance;
    }

    private GroupMsgPushSub(GroupMsgPushSub.Builder builder) {
        this(builder.gid, builder.subflags, builder.invalid, builder.persistance);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgPushSub)) {
            return false;
        }
        GroupMsgPushSub o = (GroupMsgPushSub) other;
        return equals(gid, o.gid)
                && equals(subflags, o.subflags)
                && equals(invalid, o.invalid)
                && equals(persistance, o.persistance);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For gid 3, subflags 1 and both optional fields null, the hash is ((3*37 + 1)*37 +
            // 0)*37 + 0 = 153328. A computed 0 is not cached and would be recomputed on every
            // call.
            result = gid != null ? gid.hashCode() : 0;
            result = result * 37 + (subflags != null ? subflags.hashCode() : 0);
            result = result * 37 + (invalid != null ? invalid.hashCode() : 0);
            result = result * 37 + (persistance != null ? persistance.hashCode() : 0);
            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgPushSub.Builder newBuilder() {
        return new GroupMsgPushSub.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgPushSub> {

        public Long gid;
        public Integer subflags;
        public Integer invalid;
        public Integer persistance;

        public Builder() {
        }

        public Builder(GroupMsgPushSub message) {
            super(message);
            if (message != null) {
                this.gid = message.gid;
                this.subflags = message.subflags;
                this.invalid = message.invalid;
                // All four fields are immutable wrapper types, so direct assignment shares nothing
                // that could change later.
                this.persistance = message.persistance;

            }
        }

        public GroupMsgPushSub.Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public GroupMsgPushSub.Builder subflags(Integer subflags) {
            this.subflags = subflags;
            return this;
        }

        public GroupMsgPushSub.Builder invalid(Integer invalid) {
            this.invalid = invalid;
            return this;
        }

        public GroupMsgPushSub.Builder persistance(Integer persistance) {
            this.persistance = persistance;
            return this;
        }

        public GroupMsgPushSub build() {
            // Fails unless both gid and subflags are set. invalid and persistance may stay null.
            checkRequiredFields();
            return new GroupMsgPushSub(this);
        }
    }
}
