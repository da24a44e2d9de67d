/*
 * Immutable Wire protobuf message with a required val string, an optional unsigned 32-bit type and
 * an optional displayname string. The nested Builder gathers the values, build() checks that val
 * is present, and the private constructor copies them into final fields. equals and hashCode cover
 * all three fields, with the hash cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AddressListItem extends Message {

    public static final String DEFAULT_VAL = "";
    /**
     * The Integer default 0 is not applied by the constructor; an unset type stays null.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_DISPLAYNAME = "";

    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String val;

    /**
     * UINT32 is held in a signed Integer, so values at or above 2^31 read as negative in Java.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer type;

    @ProtoField(tag = 3, type = STRING)
    public final String displayname;

    /**
     * Direct construction bypasses the val check that build() performs.
     */
    public AddressListItem(String val, Integer type, String displayname) {
        this.val = val;
        this.type = type;
        this.displayname = displayname;
    }

    private AddressListItem(Builder builder) {
        this(builder.val, builder.type, builder.displayname);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddressListItem)) return false;
        AddressListItem other = (AddressListItem) o;
        return equals(val, other.val)
                && equals(type, other.type)
                && equals(displayname, other.displayname);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example: with only val set to "a" the result is 97 * 37 * 37 = 132793, since
            // the two null fields add 0 after each multiply.
            result = val != null ? val.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (displayname != null ? displayname.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<AddressListItem> {

        public String val;
        public Integer type;
        public String displayname;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing item; a null message leaves an empty builder.
         */
        public Builder(AddressListItem message) {
            super(message);
            if (message == null) return;
            this.val = message.val;
            this.type = message.type;
            this.displayname = message.displayname;
        }

        public Builder val(String val) {
            this.val = val;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder displayname(String displayname) {
            this.displayname = displayname;
            return this;
        }

        @Override
        public AddressListItem build() {
            // Rejects a builder whose val is null.
            checkRequiredFields();
            return new AddressListItem(this);
        }
    }
}
