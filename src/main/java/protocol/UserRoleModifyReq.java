/*
 * Wire message with two required fields, a uint64 uid and a uint32 roletype. build() refuses the
 * message unless both are set, while the public constructor does no checking. Values are stored as
 * given, with no range check on roletype.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserRoleModifyReq extends Message {

    public static final Long DEFAULT_UID = 0L;
    /**
     * Zero defaults are declared here, but neither constructor applies them, so unset fields stay
     * null.
     */
    public static final Integer DEFAULT_ROLETYPE = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long uid;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer roletype;

    public UserRoleModifyReq(Long uid, Integer roletype) {
        this.uid = uid;
        this.roletype = roletype;
    }

    private UserRoleModifyReq(Builder builder) {
        this(builder.uid, builder.roletype);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserRoleModifyReq)) return false;
        UserRoleModifyReq o = (UserRoleModifyReq) other;
        return equals(uid, o.uid)
            && equals(roletype, o.roletype);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = uid != null ? uid.hashCode() : 0;
            // Example: uid 5 and roletype 2 give 5*37+2 = 187. If both are null the hash is 0,
            // which is not cached and so is recomputed on each call.
            hashCode = hashCode * 37 + (roletype != null ? roletype.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserRoleModifyReq> {

        public Long uid;
        public Integer roletype;

        public Builder() {
        }

        public Builder(UserRoleModifyReq message) {
            super(message);
            // A null source leaves both fields unset.
            if (message == null) return;
            this.uid = message.uid;
            this.roletype = message.roletype;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder roletype(Integer roletype) {
            this.roletype = roletype;
            return this;
        }

        @Override
        public UserRoleModifyReq build() {
            // Throws when uid or roletype is null.
            checkRequiredFields();
            return new UserRoleModifyReq(this);
        }
    }
}
