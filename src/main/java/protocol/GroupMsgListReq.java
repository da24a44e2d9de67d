/*
 * Defines an immutable Wire protobuf request that holds only a repeated list of GroupMsgReq
 * entries, with a Builder to assemble it. equals and hashCode depend on that single list.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgListReq extends Message {

    public static final List<GroupMsgReq> DEFAULT_GROUPS = Collections.emptyList();

    @ProtoField(tag=1, label= Message.Label.REPEATED, messageType = GroupMsgReq.class)
    public final List<GroupMsgReq> groups;

    public GroupMsgListReq(List<GroupMsgReq> groups) {
        this.groups = immutableCopyOf(groups);
    }

    private GroupMsgListReq(GroupMsgListReq.Builder builder) {
        this(builder.groups);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgListReq)) {
            return false;
        }
        GroupMsgListReq o = (GroupMsgListReq) other;
        return equals(groups, o.groups);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same as an empty list. The value is stored in the
            // inherited hashCode field after the first call, where 0 means not yet computed.
            result = groups != null ? groups.hashCode() : 1;
            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgListReq.Builder newBuilder() {
        return new GroupMsgListReq.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgListReq> {

        public List<GroupMsgReq> groups;

        public Builder() {
        }

        public Builder(GroupMsgListReq message) {
            super(message);
            if (message != null) {
                this.groups = copyOf(message.groups);
            }
        }

        public GroupMsgListReq.Builder groups(List<GroupMsgReq> groups) {
            // checkForNulls rejects a list containing null entries as soon as it is set.
            this.groups = checkForNulls(groups);
            return this;
        }

        /**
         * There is no checkRequiredFields call because the message has no REQUIRED fields, so an
         * untouched builder still builds.
         */
        public GroupMsgListReq build() {
            return new GroupMsgListReq(this);
        }
    }
}
