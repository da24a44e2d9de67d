/*
 * Defines the immutable Wire protobuf message that pairs a required uint64 gid with a repeated
 * list of GroupMsgApp messages, together with its Builder. The builder gathers values, and build()
 * validates the required gid and hands itself to the private constructor. equals and hashCode work
 * over both fields, and the hash is computed once and stored.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgAppRes extends Message {

    public static final Long DEFAULT_GID = 0L;
    public static final List<GroupMsgApp> DEFAULT_APPS = Collections.emptyList();

    @ProtoField(tag=1, type=Message.Datatype.UINT64, label= Message.Label.REQUIRED)
    public final Long gid;
    @ProtoField(tag=2, label= Message.Label.REPEATED, messageType = GroupMsgApp.class)
    public final List<GroupMsgApp> apps;

    public GroupMsgAppRes(Long gid, List<GroupMsgApp> apps) {
        this.gid = gid;
        this.apps = immutableCopyOf(apps);
    }

    private GroupMsgAppRes(GroupMsgAppRes.Builder builder) {
        this(builder.gid, builder.apps);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgAppRes)) {
            return false;
        }
        GroupMsgAppRes o = (GroupMsgAppRes) other;
        return equals(gid, o.gid)
                && equals(apps, o.apps);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = gid != null ? gid.hashCode() : 0;
            // A null apps list adds 1, which is also the hash of an empty list under the List
            // contract, so null and empty apps hash alike.
            result = result * 37 + (apps != null ? apps.hashCode() : 1);

            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgAppRes.Builder newBuilder() {
        return new GroupMsgAppRes.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgAppRes> {

        public Long gid;
        public List<GroupMsgApp> apps;

        public Builder() {
        }

        public Builder(GroupMsgAppRes message) {
            super(message);
            if (message != null) {
                this.gid = message.gid;
                // The list goes through copyOf, while gid is assigned directly because a Long
                // cannot be changed in place.
                this.apps = copyOf(message.apps);
            }
        }

        public GroupMsgAppRes.Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public GroupMsgAppRes.Builder apps(List<GroupMsgApp> apps) {
            // checkForNulls, from Wire's builder, rejects a list with null elements at the moment
            // it is set rather than at build time.
            this.apps = checkForNulls(apps);
            return this;
        }

        public GroupMsgAppRes build() {
            // Only the REQUIRED gid is checked here. apps is repeated, so leaving it unset is not
            // an error.
            checkRequiredFields();
            return new GroupMsgAppRes(this);
        }
    }
}
