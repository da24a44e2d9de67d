/*
 * Wire protocol-buffer message holding one required unsigned 64-bit group id, paired with a
 * mutable Builder that produces it. Callers set groupId on the Builder, build() checks that it is
 * present, and the private constructor copies the Builder's value into the final field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupGiftStatListReq extends Message {

    /**
     * Schema default for groupId; the constructor never applies it, so an unset id stays null and
     * readers fall back to this value themselves.
     */
    public static final Long DEFAULT_GROUPID = 0L;

    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long groupId;

    public GroupGiftStatListReq(Long groupId) {
        this.groupId = groupId;
    }

    private GroupGiftStatListReq(Builder builder) {
        this(builder.groupId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupGiftStatListReq))
            return false;
        return equals(groupId, ((GroupGiftStatListReq) o).groupId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the hash in the inherited hashCode field, where 0 means not yet computed; an id
        // of 5 gives 5, while an id that hashes to 0 is recomputed on every call.
        return result != 0 ? result : (hashCode = groupId != null ? groupId.hashCode() : 0);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupGiftStatListReq> {

        public Long groupId;

        public Builder() {
        }

        public Builder(GroupGiftStatListReq message) {
            super(message);
            if (message == null)
                return;
            // The Builder constructor already called super(message), which carries base-message
            // state across; only the declared field is copied here.
            this.groupId = message.groupId;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public GroupGiftStatListReq build() {
            checkRequiredFields();
            return new GroupGiftStatListReq(this);
        }
    }

}
