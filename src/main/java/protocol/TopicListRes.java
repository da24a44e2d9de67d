/*
 * Holds a required uid, totalresults and index, a repeated GroupInfo list, and optional roler and
 * grouptype values in an immutable Wire message. The Builder collects the six fields, build()
 * requires the three required scalars, and the private constructor passes them on by position
 * before it attaches the builder. The list is stored through immutableCopyOf, and equality and the
 * cached hash cover every field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TopicListRes extends Message {

    public static final Long DEFAULT_UID = 0L;
    public static final Integer DEFAULT_TOTALRESULTS = 0;
    public static final Integer DEFAULT_INDEX = 0;
    /**
     * These defaults exist only as constants, and neither constructor puts them in place of null
     * inputs.
     */
    public static final List<GroupInfo> DEFAULT_GROUPS = Collections.emptyList();
    public static final GroupMemberRoler DEFAULT_ROLER = GroupMemberRoler.GroupMemberRoler_None;
    public static final GroupType DEFAULT_GROUPTYPE = GroupType.GroupTypeNormal;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long uid;

    /**
     * The field is declared uint32 but stored in an Integer, so values of 2^31 and above come
     * through as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer totalresults;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer index;

    @ProtoField(label = Label.REPEATED, tag = 4, messageType = GroupInfo.class)
    public final List<GroupInfo> groups;

    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final GroupMemberRoler roler;

    @ProtoField(tag = 6, type = Datatype.ENUM)
    public final GroupType grouptype;

    public TopicListRes(Long uid, Integer totalresults, Integer index, List<GroupInfo> groups, GroupMemberRoler roler, GroupType grouptype) {
        this.uid = uid;
        this.totalresults = totalresults;
        this.index = index;
        // Only groups goes through a copy helper; the scalar and enum fields are stored as given.
        this.groups = immutableCopyOf(groups);
        this.roler = roler;
        this.grouptype = grouptype;
    }

    private TopicListRes(Builder builder) {
        // The six builder fields must stay in the same order as the public constructor's
        // parameters.
        this(builder.uid, builder.totalresults, builder.index, builder.groups, builder.roler, builder.grouptype);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicListRes)) return false;
        TopicListRes other = (TopicListRes) o;
        return equals(uid, other.uid)
                && equals(totalresults, other.totalresults)
                && equals(index, other.index)
                && equals(groups, other.groups)
                && equals(roler, other.roler)
                && equals(grouptype, other.grouptype);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = uid != null ? uid.hashCode() : 0;
            result = result * 37 + (totalresults != null ? totalresults.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            // A null list adds 1, where null scalars and enums add 0, which matches how the
            // repeated fields of the other messages here are hashed.
            result = result * 37 + (groups != null ? groups.hashCode() : 1);
            result = result * 37 + (roler != null ? roler.hashCode() : 0);
            result = result * 37 + (grouptype != null ? grouptype.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<TopicListRes> {

        public Long uid;
        public Integer totalresults;
        public Integer index;
        public List<GroupInfo> groups;
        public GroupMemberRoler roler;
        public GroupType grouptype;

        public Builder() {
        }

        public Builder(TopicListRes message) {
            super(message);
            if (message == null) return;
            this.uid = message.uid;
            this.totalresults = message.totalresults;
            this.index = message.index;
            // The list goes through copyOf, while the other five fields are assigned directly.
            this.groups = copyOf(message.groups);
            this.roler = message.roler;
            this.grouptype = message.grouptype;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder totalresults(Integer totalresults) {
            this.totalresults = totalresults;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder groups(List<GroupInfo> groups) {
            // The list is screened with checkForNulls before it is stored.
            this.groups = checkForNulls(groups);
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
        public TopicListRes build() {
            // Fails before construction if uid, totalresults or index is null.
            checkRequiredFields();
            return new TopicListRes(this);
        }
    }

}
