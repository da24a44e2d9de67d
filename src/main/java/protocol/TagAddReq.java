/*
 * Carries one required name string in an immutable Wire message. The Builder sets the name, and
 * build() rejects a missing name before construction.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TagAddReq extends Message {

    public static final String DEFAULT_NAME = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String name;

    public TagAddReq(String name) {
        this.name = name;
    }

    private TagAddReq(Builder builder) {
        this(builder.name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // Because ?: binds looser than ||, the cast runs only when o is this or a TagAddReq, and
        // any other object gives false.
        return o == this || (o instanceof TagAddReq) ? equals(name, ((TagAddReq) o).name) : false;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null name hashes to 0, which leaves the cache at zero, so the next call computes
            // the hash again.
            result = name != null ? name.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<TagAddReq> {

        public String name;

        public Builder() {
        }

        public Builder(TagAddReq message) {
            super(message);
            if (message != null)
                this.name = message.name;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public TagAddReq build() {
            // The public constructor skips this check, so only instances made by the builder are
            // sure to have a non-null name.
            checkRequiredFields();
            return new TagAddReq(this);
        }
    }

}
