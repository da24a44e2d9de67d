/*
 * Wire protocol-buffer message carrying a required Result at tag 1 and a repeated UserMsgList at
 * tag 2. Callers fill the nested Builder and call build(), which checks required fields before
 * handing the builder to the private constructor. The resulting message is immutable and caches
 * its hash code after the first call.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserMsgListRes extends Message {

    public static final List<UserMsgList> DEFAULT_MSGLISTS = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final Result result;

    @ProtoField(label = Label.REPEATED, tag = 2, messageType = UserMsgList.class)
    public final List<UserMsgList> msglists;

    public UserMsgListRes(Result result, List<UserMsgList> msglists) {
        this.result = result;
        // The list is copied into an immutable one, so later changes to the caller's list do not
        // reach the message.
        this.msglists = immutableCopyOf(msglists);
    }

    private UserMsgListRes(Builder builder) {
        this(builder.result, builder.msglists);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserMsgListRes)) return false;
        UserMsgListRes o = (UserMsgListRes) other;
        return equals(result, o.result)
            && equals(msglists, o.msglists);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero marks the hash as not yet computed, so a message whose hash truly comes out as 0
        // recomputes it on every call.
        if (hashCode == 0) {
            hashCode = result != null ? result.hashCode() : 0;
            // A null list contributes 1 rather than 0. With a null result and an empty list (whose
            // hash is 1), the code is 0*37+1 = 1.
            hashCode = hashCode * 37 + (msglists != null ? msglists.hashCode() : 1);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserMsgListRes> {

        public Result result;
        public List<UserMsgList> msglists;

        public Builder() {
        }

        public Builder(UserMsgListRes message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            // copyOf gives the builder its own list, so edits made through the builder do not
            // touch the source message.
            this.msglists = copyOf(message.msglists);
        }

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder msglists(List<UserMsgList> msglists) {
            this.msglists = checkForNulls(msglists);
            return this;
        }

        @Override
        public UserMsgListRes build() {
            // Throws when result, the only required field, is still unset.
            checkRequiredFields();
            return new UserMsgListRes(this);
        }
    }
}
