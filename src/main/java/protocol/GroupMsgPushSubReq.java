/*
 * Defines an immutable Wire protobuf request whose only field is a repeated list of
 * GroupMsgPushSub entries, with a Builder to fill it. equals and hashCode rest on that one list.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgPushSubReq extends Message {

    public static final List<GroupMsgPushSub> DEFAULT_SUB = Collections.emptyList();

    @ProtoField(tag=1, label= Message.Label.REPEATED, messageType = GroupMsgPushSub.class)
    public final List<GroupMsgPushSub> sub;

    public GroupMsgPushSubReq(List<GroupMsgPushSub> sub) {
        this.sub = immutableCopyOf(sub);
    }

    private GroupMsgPushSubReq(GroupMsgPushSubReq.Builder builder) {
        this(builder.sub);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgPushSubReq)) {
            return false;
        }
        GroupMsgPushSubReq o = (GroupMsgPushSubReq) other;
        return equals(sub, o.sub);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null sub and an empty sub both hash to 1, the empty list's hash under the List
            // contract. The value is stored in the inherited hashCode field, where 0 means not yet
            // computed.
            result = sub != null ? sub.hashCode() : 1;
            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgPushSubReq.Builder newBuilder() {
        return new GroupMsgPushSubReq.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgPushSubReq> {

        public List<GroupMsgPushSub> sub;

        public Builder() {
        }

        public Builder(GroupMsgPushSubReq message) {
            super(message);
            if (message != null) {
                // super(message) runs first so the Wire base builder takes its own state from the
                // message, and then sub is taken through copyOf.
                this.sub = copyOf(message.sub);
            }
        }

        public GroupMsgPushSubReq.Builder sub(List<GroupMsgPushSub> sub) {
            // checkForNulls rejects a list containing null entries at the time it is set.
            this.sub = checkForNulls(sub);
            return this;
        }

        public GroupMsgPushSubReq build() {
            // There are no required fields, so build() skips checkRequiredFields and an unset sub
            // is allowed.
            return new GroupMsgPushSubReq(this);
        }
    }
}
