/*
 * Wire message for a password change, with a required new password at tag 1 and an optional old
 * password at tag 2. Both strings are stored exactly as given. build() on the nested Builder
 * requires newpassword to be set before the private constructor copies the builder's fields.
 * Equality and the cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserPasswordModifyReq extends Message {

    /**
     * Defaults are declared here, but neither constructor applies them, so an unset field holds
     * null.
     */
    public static final String DEFAULT_NEWPASSWORD = "";
    public static final String DEFAULT_OLDPASSWORD = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String newpassword;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String oldpassword;

    public UserPasswordModifyReq(String newpassword, String oldpassword) {
        this.newpassword = newpassword;
        this.oldpassword = oldpassword;
    }

    private UserPasswordModifyReq(Builder builder) {
        this(builder.newpassword, builder.oldpassword);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserPasswordModifyReq)) return false;
        UserPasswordModifyReq o = (UserPasswordModifyReq) other;
        return equals(newpassword, o.newpassword)
            && equals(oldpassword, o.oldpassword);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = newpassword != null ? newpassword.hashCode() : 0;
            // A null old password counts as 0, so a message with only a new password hashes to
            // newpassword.hashCode() * 37.
            hashCode = hashCode * 37 + (oldpassword != null ? oldpassword.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserPasswordModifyReq> {

        public String newpassword;
        public String oldpassword;

        public Builder() {
        }

        public Builder(UserPasswordModifyReq message) {
            super(message);
            // Building from a null message gives a builder with both strings unset.
            if (message == null) return;
            this.newpassword = message.newpassword;
            this.oldpassword = message.oldpassword;
        }

        public Builder newpassword(String newpassword) {
            this.newpassword = newpassword;
            return this;
        }

        public Builder oldpassword(String oldpassword) {
            this.oldpassword = oldpassword;
            return this;
        }

        @Override
        public UserPasswordModifyReq build() {
            // Fails when newpassword is null; oldpassword may be missing.
            checkRequiredFields();
            return new UserPasswordModifyReq(this);
        }
    }
}
