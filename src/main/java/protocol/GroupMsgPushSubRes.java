/*
 * Defines the immutable Wire protobuf response that pairs a required Result with a repeated list
 * of GroupMsgPushSub entries, plus its Builder. The builder collects both values, and build()
 * confirms result is set and passes itself to the private constructor. equals and hashCode cover
 * both fields, and the hash is cached after the first computation.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMsgPushSubRes extends Message {

    public static final List<GroupMsgPushSub> DEFAULT_SUB = Collections.emptyList();

    @ProtoField(tag=1, label= Message.Label.REQUIRED)
    public final Result result;
    @ProtoField(tag=2, label= Message.Label.REPEATED, messageType = GroupMsgPushSub.class)
    public final List<GroupMsgPushSub> sub;

    public GroupMsgPushSubRes(Result result, List<GroupMsgPushSub> sub) {
        this.result = result;
        this.sub = immutableCopyOf(sub);
    }

    private GroupMsgPushSubRes(GroupMsgPushSubRes.Builder builder) {
        this(builder.result, builder.sub);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GroupMsgPushSubRes)) {
            return false;
        }
        GroupMsgPushSubRes o = (GroupMsgPushSubRes) other;
        return equals(result, o.result)
                && equals(sub, o.sub);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // this.result is required because the local int result shadows the field. Without the
            // qualifier, the null check would not compile.
            result = this.result != null ? this.result.hashCode() : 0;
            // A null sub adds 1, as an empty list would. With a null result and an empty sub, the
            // total is 0*37 + 1 = 1.
            result = result * 37 + (sub != null ? sub.hashCode() : 1);

            hashCode = result;
        }
        
        return result;
    }

    public static GroupMsgPushSubRes.Builder newBuilder() {
        return new GroupMsgPushSubRes.Builder();
    }

    public static final class Builder extends Message.Builder<GroupMsgPushSubRes> {

        public Result result;
        public List<GroupMsgPushSub> sub;

        public Builder() {
        }

        public Builder(GroupMsgPushSubRes message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.sub = copyOf(message.sub);
            }
        }

        public GroupMsgPushSubRes.Builder result(Result result) {
            this.result = result;
            return this;
        }

        public GroupMsgPushSubRes.Builder sub(List<GroupMsgPushSub> sub) {
            // checkForNulls rejects null entries in sub as soon as the list is set, not later at
            // build time.
            this.sub = checkForNulls(sub);
            return this;
        }

        public GroupMsgPushSubRes build() {
            // Fails when result is unset. sub is repeated and may stay unset.
            checkRequiredFields();
            return new GroupMsgPushSubRes(this);
        }
    }
}
