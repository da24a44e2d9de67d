package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Members of a guild at a revision: the whole list, or, when members is empty, the increments
 * since the revision the client asked from.
 */
public final class GroupMemberListRes extends Message {

    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_REVISION = 0L;
    /**
     * Shared empty lists. Collections.emptyList cannot be modified, so readers must not add to
     * them.
     */
    public static final List<GroupMember> DEFAULT_MEMBERS = Collections.emptyList();
    public static final List<GroupMemberIncrement> DEFAULT_INCREMENT = Collections.emptyList();

    /**
     * Required, like revision, so build() throws unless both are set.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long gid;

    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long revision;

    /**
     * Used when non-empty. Otherwise the increments in the next field apply.
     */
    @ProtoField(tag = 3, label = Label.REPEATED, messageType = GroupMember.class)
    public final List<GroupMember> members;

    @ProtoField(tag = 4, label = Label.REPEATED, messageType = GroupMemberIncrement.class)
    public final List<GroupMemberIncrement> increment;

    /**
     * Both lists go through immutableCopyOf, so the message's lists are not to be modified.
     */
    public GroupMemberListRes(Long gid, Long revision, List<GroupMember> members, List<GroupMemberIncrement> increment) {
        this.gid = gid;
        this.revision = revision;
        this.members = immutableCopyOf(members);
        this.increment = immutableCopyOf(increment);
    }

    /**
     * Carries the builder's unknown fields over to the message.
     */
    private GroupMemberListRes(Builder builder) {
        this(builder.gid, builder.revision, builder.members, builder.increment);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMemberListRes)) {
            return false;
        }
        GroupMemberListRes o = (GroupMemberListRes) other;
        // Lists compare element by element, so the same members in another order are not equal.
        return equals(gid, o.gid)
                && equals(revision, o.revision)
                && equals(members, o.members)
                && equals(increment, o.increment);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, which works because every field is final and the lists
        // are not to be modified.
        int result = hashCode;
        if (result == 0) {
            result = gid != null ? gid.hashCode() : 0;
            result = result * 37 + (revision != null ? revision.hashCode() : 0);
            // A null list counts as 1, and an empty list's hashCode is also 1, so null and empty
            // hash alike.
            result = result * 37 + (members != null ? members.hashCode() : 1);
            result = result * 37 + (increment != null ? increment.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupMemberListRes> {

        public Long gid;
        public Long revision;
        public List<GroupMember> members;
        public List<GroupMemberIncrement> increment;

        public Builder() {
        }

        /**
         * Copies a response so it can be changed and rebuilt. A null message leaves every field
         * unset here.
         */
        public Builder(GroupMemberListRes message) {
            super(message);
            if (message == null) {
                return;
            }
            this.gid = message.gid;
            this.revision = message.revision;
            this.members = copyOf(message.members);
            this.increment = copyOf(message.increment);
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder members(List<GroupMember> members) {
            // Unlike the scalar setters, the list goes through checkForNulls before it is stored.
            this.members = checkForNulls(members);
            return this;
        }

        public Builder increment(List<GroupMemberIncrement> increment) {
            this.increment = checkForNulls(increment);
            return this;
        }

        @Override
        public GroupMemberListRes build() {
            // Throws unless gid and revision are set. Both lists may be left unset.
            checkRequiredFields();
            return new GroupMemberListRes(this);
        }
    }
}
