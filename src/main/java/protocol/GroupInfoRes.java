/*
 * Answers a group lookup as a Wire protobuf message pairing a Result with a GroupInfo. Both tags
 * are required, so build() fails unless both are set, while the public constructor accepts nulls
 * without checking. Equality and the cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupInfoRes extends Message {

    /**
     * With no Datatype given, both fields are message fields typed by their Java class.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED)
    public final Result result;

    @ProtoField(tag = 2, label = Label.REQUIRED)
    public final GroupInfo groupinfo;

    private GroupInfoRes(Builder builder) {
        this(builder.result, builder.groupinfo);
        setBuilder(builder);
    }

    public GroupInfoRes(Result result, GroupInfo groupinfo) {
        this.result = result;
        this.groupinfo = groupinfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GroupInfoRes)) return false;
        GroupInfoRes o = (GroupInfoRes) other;
        return equals(result, o.result) &&
               equals(groupinfo, o.groupinfo);
    }

    /**
     * this.result is needed because the local int result hides the field of the same name.
     * Example: field hashes of 5 and 2 give 5*37+2 = 187, which is then cached on the instance.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode =
                (this.result != null ? this.result.hashCode() : 0) * 37 +
                (groupinfo != null ? groupinfo.hashCode() : 0));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupInfoRes> {

        public Result result;
        public GroupInfo groupinfo;

        public Builder() {
        }

        public Builder(GroupInfoRes message) {
            super(message);
            if (message == null) return;
            result = message.result;
            groupinfo = message.groupinfo;
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder groupinfo(GroupInfo groupinfo) {
            this.groupinfo = groupinfo;
            return this;
        }

        @Override
        public GroupInfoRes build() {
            checkRequiredFields();
            return new GroupInfoRes(this);
        }
    }
}
