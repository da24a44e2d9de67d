/*
 * Wire message asking for a user's messages. uid and revision are required uint64 fields, and
 * fetchs and topn are optional uint32 ones. Callers set fields on the Builder and call build(),
 * which rejects a missing uid or revision; the public constructor skips that check. equals
 * compares all four fields, and hashCode folds them in tag order and caches the result.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserMsgReq extends Message {

    /**
     * These are zero defaults for each field. Neither constructor applies them, so an unset field
     * stays null.
     */
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_REVISION = 0L;
    public static final Integer DEFAULT_FETCHS = 0;
    public static final Integer DEFAULT_TOPN = 0;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long uid;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long revision;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer fetchs;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer topn;

    public UserMsgReq(Long uid, Long revision, Integer fetchs, Integer topn) {
        this.uid = uid;
        this.revision = revision;
        this.fetchs = fetchs;
        this.topn = topn;
    }

    private UserMsgReq(Builder builder) {
        // In a Java constructor the delegating call has to come first, so the builder is attached
        // only after the fields are assigned.
        this(builder.uid, builder.revision, builder.fetchs, builder.topn);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserMsgReq)) return false;
        UserMsgReq o = (UserMsgReq) other;
        return equals(uid, o.uid)
            && equals(revision, o.revision)
            && equals(fetchs, o.fetchs)
            && equals(topn, o.topn);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = uid != null ? uid.hashCode() : 0;
            // Each field is folded as hash*37 + fieldHash, with null counting as 0. For uid 1,
            // revision 2 and the rest null: ((1*37+2)*37+0)*37+0 = 53,391.
            hashCode = hashCode * 37 + (revision != null ? revision.hashCode() : 0);
            hashCode = hashCode * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            hashCode = hashCode * 37 + (topn != null ? topn.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserMsgReq> {

        public Long uid;
        public Long revision;
        public Integer fetchs;
        public Integer topn;

        public Builder() {
        }

        public Builder(UserMsgReq message) {
            super(message);
            // A null source leaves an empty builder instead of failing.
            if (message == null) return;
            this.uid = message.uid;
            this.revision = message.revision;
            this.fetchs = message.fetchs;
            this.topn = message.topn;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        public Builder topn(Integer topn) {
            this.topn = topn;
            return this;
        }

        @Override
        public UserMsgReq build() {
            // Throws if uid or revision is still null; fetchs and topn may stay unset.
            checkRequiredFields();
            return new UserMsgReq(this);
        }
    }
}
