/*
 * Carries a required unsigned 64-bit uid and optional index, fetchs, roler and grouptype fields in
 * an immutable Wire message. The Builder gathers the five fields, build() requires uid, and the
 * private constructor passes them to the public one before it attaches the builder. Equality
 * compares all five fields, and the hash combines them in declaration order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TopicListReq extends Message {

    public static final Long DEFAULT_UID = 0L;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;
    /**
     * The enum defaults are published here only. The builder leaves roler and grouptype null when
     * they are not set.
     */
    public static final GroupMemberRoler DEFAULT_ROLER = GroupMemberRoler.GroupMemberRoler_None;
    public static final GroupType DEFAULT_GROUPTYPE = GroupType.GroupTypeNormal;

    /**
     * Protobuf uint64 values are held in a signed Long, so values above Long.MAX_VALUE show up as
     * negative in Java.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long uid;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer index;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer fetchs;

    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final GroupMemberRoler roler;

    @ProtoField(tag = 6, type = Datatype.ENUM)
    public final GroupType grouptype;

    public TopicListReq(Long uid, Integer index, Integer fetchs, GroupMemberRoler roler, GroupType grouptype) {
        this.uid = uid;
        this.index = index;
        this.fetchs = fetchs;
        this.roler = roler;
        this.grouptype = grouptype;
    }

    private TopicListReq(Builder builder) {
        // The arguments must stay in the same order as the public constructor's parameter list,
        // because all five are positional.
        this(builder.uid, builder.index, builder.fetchs, builder.roler, builder.grouptype);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicListReq)) return false;
        TopicListReq other = (TopicListReq) o;
        return equals(uid, other.uid)
                && equals(index, other.index)
                && equals(fetchs, other.fetchs)
                && equals(roler, other.roler)
                && equals(grouptype, other.grouptype);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each later field multiplies the running value by 37 before it adds its own hash.
            // With uid 1, index 2 and the rest null: 1, then 39, then 1443, then 53391, then
            // 1975467.
            result = uid != null ? uid.hashCode() : 0;
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            result = result * 37 + (roler != null ? roler.hashCode() : 0);
            result = result * 37 + (grouptype != null ? grouptype.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<TopicListReq> {

        public Long uid;
        public Integer index;
        public Integer fetchs;
        public GroupMemberRoler roler;
        public GroupType grouptype;

        public Builder() {
        }

        public Builder(TopicListReq message) {
            super(message);
            // Copying from null gives an all-null builder, and build() then fails until uid is
            // set.
            if (message == null) return;
            this.uid = message.uid;
            this.index = message.index;
            this.fetchs = message.fetchs;
            this.roler = message.roler;
            this.grouptype = message.grouptype;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        public Builder roler(GroupMemberRoler roler) {
            this.roler = roler;
            return this;
        }

        public Builder grouptype(GroupType grouptype) {
            this.grouptype = grouptype;
            return this;
        }

        @Override
        public TopicListReq build() {
            // Throws before construction while uid is still null. The four optional fields may
            // stay null.
            checkRequiredFields();
            return new TopicListReq(this);
        }
    }

}
