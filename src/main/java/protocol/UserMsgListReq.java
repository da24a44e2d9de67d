/*
 * Wraps a single repeated field, users, a list of UserMsgReq entries with tag 1. With no required
 * fields, build only forwards to the constructor. Equality is list equality on users, and the hash
 * is the list's hash.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserMsgListReq extends Message {

    public static final List<UserMsgReq> DEFAULT_USERS = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, tag = 1, messageType = UserMsgReq.class)
    public final List<UserMsgReq> users;


    public UserMsgListReq(List<UserMsgReq> users) {
        this.users = immutableCopyOf(users);
    }


    private UserMsgListReq(Builder builder) {
        this(builder.users);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof UserMsgListReq) {
            return equals(this.users, ((UserMsgListReq) obj).users);
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list hashes as 1, and an empty list also hashes as 1 under List.hashCode. In both
        // cases the cached value is non-zero and is computed only once.
        result = this.users != null ? this.users.hashCode() : 1;
        this.hashCode = result;
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UserMsgListReq> {
        public List<UserMsgReq> users;

        public Builder() {
        }

        public Builder(UserMsgListReq message) {
            super(message);
            if (message != null) {
                this.users = UserMsgListReq.copyOf(message.users);
            }
        }

        public Builder users(List<UserMsgReq> users) {
            // checkForNulls is applied only through this setter, not when the public users field
            // is set directly.
            this.users = com.squareup.wire.Message.Builder.checkForNulls(users);
            return this;
        }

        public UserMsgListReq build() {
            return new UserMsgListReq(this);
        }
    }
}
