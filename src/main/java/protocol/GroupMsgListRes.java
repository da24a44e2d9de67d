/*
 * Defines the immutable Wire protobuf response that pairs a required Result with a repeated list
 * of GroupMsgList entries, plus its Builder. build() requires result to be set before handing the
 * builder to the private constructor. equals and hashCode use both fields, and the hash is cached
 * once computed.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgListRes extends Message {

    public static final List<GroupMsgList> DEFAULT_MSGLISTS = Collections.emptyList();

    @ProtoField(tag=1, label= Message.Label.REQUIRED)
    public final Result result;
    @ProtoField(tag=2, label= Message.Label.REPEATED, messageType = GroupMsgList.class)
    public final List<GroupMsgList> msglists;

    public GroupMsgListRes(Result result, List<GroupMsgList> msglists) {
        this.result = result;
        this.msglists = immutableCopyOf(msglists);
    }

    private GroupMsgListRes(GroupMsgListRes.Builder builder) {
        this(builder.result, builder.msglists);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgListRes)) {
            return false;
        }
        GroupMsgListRes o = (GroupMsgListRes) other;
        return equals(result, o.result)
                && equals(msglists, o.msglists);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The local int result shadows the field, so this.result is needed to reach the
            // message's Result. Without the qualifier, the null comparison on an int would not
            // compile.
            result = this.result != null ? this.result.hashCode() : 0;
            // A null msglists adds 1, the same as an empty list. For example, a null result with
            // an empty msglists gives 0*37 + 1 = 1.
            result = result * 37 + (msglists != null ? msglists.hashCode() : 1);

            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgListRes.Builder newBuilder() {
        return new GroupMsgListRes.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgListRes> {

        public Result result;
        public List<GroupMsgList> msglists;

        public Builder() {
        }

        public Builder(GroupMsgListRes message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.msglists = copyOf(message.msglists);
            }
        }

        public GroupMsgListRes.Builder result(Result result) {
            this.result = result;
            return this;
        }

        public GroupMsgListRes.Builder msglists(List<GroupMsgList> msglists) {
            // checkForNulls rejects null entries in msglists at the moment the list is set.
            this.msglists = checkForNulls(msglists);
            return this;
        }

        public GroupMsgListRes build() {
            // Fails when result is unset. msglists is repeated and may be left unset.
            checkRequiredFields();
            return new GroupMsgListRes(this);
        }
    }
}
