/*
 * Bundles a repeated list of GroupInfo entries with an optional unsigned 64-bit parentgid in an
 * immutable Wire message. Both the constructor and the builder path pass the list through
 * immutableCopyOf, and equality and the cached hash cover both fields. No field is marked
 * required, so build() makes no required-field check.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TopicListModifyReq extends Message {

    /**
     * Like DEFAULT_PARENTGID, this is only a published default, and the constructor does not put
     * it in place of a null argument.
     */
    public static final List<GroupInfo> DEFAULT_GROUPS = Collections.emptyList();
    public static final Long DEFAULT_PARENTGID = 0L;

    @ProtoField(label = Label.REPEATED, tag = 1, messageType = GroupInfo.class)
    public final List<GroupInfo> groups;

    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long parentgid;

    public TopicListModifyReq(List<GroupInfo> groups, Long parentgid) {
        // The field holds the result of immutableCopyOf, not the caller's list reference.
        this.groups = immutableCopyOf(groups);
        this.parentgid = parentgid;
    }

    private TopicListModifyReq(Builder builder) {
        this(builder.groups, builder.parentgid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicListModifyReq)) return false;
        TopicListModifyReq other = (TopicListModifyReq) o;
        return equals(groups, other.groups)
                && equals(parentgid, other.parentgid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list adds 1, not the 0 used for scalars. With groups null and parentgid 5 the
            // hash is 1 * 37 + 5 = 42.
            result = groups != null ? groups.hashCode() : 1;
            result = result * 37 + (parentgid != null ? parentgid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<TopicListModifyReq> {

        public List<GroupInfo> groups;
        public Long parentgid;

        public Builder() {
        }

        public Builder(TopicListModifyReq message) {
            super(message);
            if (message == null) return;
            // The list goes through copyOf instead of being assigned from message.groups directly.
            this.groups = copyOf(message.groups);
            this.parentgid = message.parentgid;
        }

        public Builder groups(List<GroupInfo> groups) {
            // The Wire base builder's checkForNulls screens the list's elements before the list is
            // stored.
            this.groups = checkForNulls(groups);
            return this;
        }

        public Builder parentgid(Long parentgid) {
            this.parentgid = parentgid;
            return this;
        }

        @Override
        public TopicListModifyReq build() {
            return new TopicListModifyReq(this);
        }
    }
}
