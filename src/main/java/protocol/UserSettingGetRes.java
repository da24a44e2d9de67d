/*
 * Response message holding one repeated field, a list of UserSettingItem key/value pairs at tag 1.
 * The public constructor stores the list through the library's immutableCopyOf, and build() feeds
 * the Builder's items list into that same constructor before calling setBuilder.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class UserSettingGetRes extends Message {

    public static final List<UserSettingItem> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(label = REPEATED, tag = 1, messageType = UserSettingItem.class)
    public final List<UserSettingItem> items;

    public UserSettingGetRes(List<UserSettingItem> items) {
        this.items = immutableCopyOf(items);
    }

    private UserSettingGetRes(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserSettingGetRes)) return false;
        return equals(items, ((UserSettingGetRes) obj).items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the list's own hash; a null list falls back to 1, the value java.util.List gives
        // an empty list, so an absent and an empty list hash alike.
        return result != 0 ? result : (hashCode = items != null ? items.hashCode() : 1);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserSettingGetRes> {

        public List<UserSettingItem> items;

        public Builder() {}

        public Builder(UserSettingGetRes message) {
            super(message);
            // Seeds items from the message through the library's copyOf; a null message leaves
            // items null.
            if (message != null) items = copyOf(message.items);
        }

        public Builder items(List<UserSettingItem> value) {
            // The incoming list passes through the library's checkForNulls before it is stored.
            items = checkForNulls(value);
            return this;
        }

        @Override
        public UserSettingGetRes build() {
            return new UserSettingGetRes(this);
        }
    }
}
