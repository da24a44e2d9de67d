/*
 * Key/value pair message with two required strings at tags 1 and 2, used as the element type of
 * the settings lists in the get and set messages. Instances come from the two-argument
 * constructor, which accepts anything including null, or from the Builder, whose build() runs the
 * required-field check first.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UserSettingItem extends Message {

    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";

    @ProtoField(label = REQUIRED, tag = 1, type = STRING)
    public final String key;

    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String value;

    public UserSettingItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    private UserSettingItem(Builder builder) {
        this(builder.key, builder.value);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserSettingItem)) return false;
        UserSettingItem other = (UserSettingItem) obj;
        return equals(key, other.key)
                && equals(value, other.value);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Combines key then value with multiplier 37, null counting as 0. Example: key "a"
            // (hash 97) and value "b" (hash 98) give 97 * 37 + 98 = 3687, then cached in the
            // inherited hashCode field.
            result = (key != null ? key.hashCode() : 0) * 37;
            result = result + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserSettingItem> {

        public String key;
        public String value;

        public Builder() {}

        public Builder(UserSettingItem message) {
            super(message);
            if (message != null) {
                key = message.key;
                value = message.value;
            }
        }

        public Builder key(String value) {
            key = value;
            return this;
        }

        /**
         * The parameter shadows the field, hence this.value here, while the key setter needs no
         * qualifier.
         */
        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public UserSettingItem build() {
            // Runs the library's check over the REQUIRED-labeled key and value before
            // constructing; the public constructor skips this step, so only this path checks them.
            checkRequiredFields();
            return new UserSettingItem(this);
        }
    }
}
