/*
 * Request message carrying a repeated list of UserSettingItem pairs at tag 1, field for field the
 * same structure as UserSettingGetRes. The constructor stores the list through the library's
 * immutableCopyOf, and the Builder hands its items list to that constructor on build().
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class UserSettingSetReq extends Message {

    public static final List<UserSettingItem> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(label = REPEATED, tag = 1, messageType = UserSettingItem.class)
    public final List<UserSettingItem> items;

    public UserSettingSetReq(List<UserSettingItem> items) {
        this.items = immutableCopyOf(items);
    }

    private UserSettingSetReq(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserSettingSetReq)) return false;
        return equals(items, ((UserSettingSetReq) obj).items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the list's hash; a null list maps to 1, which is also what java.util.List returns
        // for an empty list, so both hash the same.
        return result != 0 ? result : (hashCode = items != null ? items.hashCode() : 1);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserSettingSetReq> {

        public List<UserSettingItem> items;

        public Builder() {}

        public Builder(UserSettingSetReq message) {
            super(message);
            // A null message leaves items null; otherwise the list is taken through the library's
            // copyOf.
            if (message != null) items = copyOf(message.items);
        }

        public Builder items(List<UserSettingItem> value) {
            // The given list passes through the library's checkForNulls before being stored.
            items = checkForNulls(value);
            return this;
        }

        @Override
        public UserSettingSetReq build() {
            return new UserSettingSetReq(this);
        }
    }
}
