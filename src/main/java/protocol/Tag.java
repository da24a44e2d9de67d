/*
 * Pairs a required unsigned 32-bit id with an optional name in an immutable Wire message. The
 * Builder collects both fields, and build() checks that id is set before it hands the builder to
 * the private constructor.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Tag extends Message {

    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_ID = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;

    public Tag(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    private Tag(Builder builder) {
        this(builder.id, builder.name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Tag)) return false;
        Tag other = (Tag) o;
        return equals(id, other.id)
                && equals(name, other.name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // For example, id 1 with a null name gives 1 * 37 + 0 = 37.
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<Tag> {

        public Integer id;
        public String name;

        public Builder() {
        }

        public Builder(Tag message) {
            super(message);
            // A null source leaves both fields null, so the builder starts empty.
            if (message == null) return;
            this.id = message.id;
            this.name = message.name;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Tag build() {
            // This runs before construction, so a builder whose id is still null fails here
            // instead of producing a Tag without its required field.
            checkRequiredFields();
            return new Tag(this);
        }
    }
}
