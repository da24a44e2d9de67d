/*
 * Wire message carrying a repeated list of unsigned 64-bit group ids and nothing else. The Builder
 * takes a null-checked list, and build() needs no required-field check because the only field is
 * repeated.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupIds extends Message {

    /**
     * Empty-list default for gid, applied by readers rather than by the constructor.
     */
    public static final List<Long> DEFAULT_GID = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REPEATED)
    public final List<Long> gid;

    public GroupIds(List<Long> gid) {
        this.gid = immutableCopyOf(gid);
    }

    private GroupIds(Builder builder) {
        this(builder.gid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupIds))
            return false;
        return equals(gid, ((GroupIds) o).gid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list hashes to 1, and so does an empty list under the List hashCode contract, so
        // the two collide while still comparing through equals.
        return result != 0 ? result : (hashCode = gid != null ? gid.hashCode() : 1);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupIds> {

        public List<Long> gid;

        public Builder() {
        }

        public Builder(GroupIds message) {
            super(message);
            if (message == null)
                return;
            // Copies the list so the Builder can be edited without touching the source message.
            this.gid = copyOf(message.gid);
        }

        public Builder gid(List<Long> gid) {
            // checkForNulls fails when any element is null.
            this.gid = checkForNulls(gid);
            return this;
        }

        @Override
        public GroupIds build() {
            return new GroupIds(this);
        }
    }

}
