/*
 * Immutable Wire protobuf message for one invite-code application: an id, the applying user, a
 * repeated list of group ids, an rnum count and a creation time. Four of the five fields are
 * required and checked in Builder.build(), while gids is repeated and passes through
 * immutableCopyOf in the constructor. equals and hashCode visit the fields in the same order, and
 * the hash is cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ApplyInviteCodeRecord extends Message {
    public static final Long DEFAULT_ID = Long.valueOf(0);
    /**
     * The repeated field defaults to an empty list rather than null.
     */
    public static final List<Long> DEFAULT_GIDS = Collections.emptyList();
    public static final Integer DEFAULT_RNUM = Integer.valueOf(0);
    public static final Long DEFAULT_CREATETIME = Long.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long id;
    @ProtoField(label = Label.REQUIRED, tag = 2)
    public final UserInfo user;
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT64)
    public final List<Long> gids;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.UINT32)
    public final Integer rnum;
    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.INT64)
    public final Long createtime;

    /**
     * This public path skips the required-field check; the list goes through immutableCopyOf
     * instead of being stored directly.
     */
    public ApplyInviteCodeRecord(Long id, UserInfo user, List<Long> list, Integer rnum, Long createtime) {
        this.id = id;
        this.user = user;
        this.gids = immutableCopyOf(list);
        this.rnum = rnum;
        this.createtime = createtime;
    }

    private ApplyInviteCodeRecord(Builder builder) {
        this(builder.id, builder.user, builder.gids, builder.rnum, builder.createtime);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApplyInviteCodeRecord)) {
            return false;
        }
        ApplyInviteCodeRecord applyInviteCodeRecord = (ApplyInviteCodeRecord) obj;
        if (!equals(this.id, applyInviteCodeRecord.id) || !equals(this.user, applyInviteCodeRecord.user) || !equals(this.gids, applyInviteCodeRecord.gids) || !equals(this.rnum, applyInviteCodeRecord.rnum) || !equals(this.createtime, applyInviteCodeRecord.createtime)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = ((this.id != null ? this.id.hashCode() : 0) * 37) + (this.user != null ? this.user.hashCode() : 0);
            // A null gids contributes 1, not 0, matching the hash of an empty List under the
            // java.util.List contract, so null and empty lists add the same amount. With id, user,
            // rnum and createtime null and gids empty, the steps give 0, then 1*37 + 0 = 37, then
            // 37*37 + 0 = 1369.
            result = (((result * 37) + (this.gids != null ? this.gids.hashCode() : 1)) * 37) + (this.rnum != null ? this.rnum.hashCode() : 0);
            result = (result * 37) + (this.createtime != null ? this.createtime.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ApplyInviteCodeRecord> {
        public Long createtime;
        public Long id;
        public List<Long> gids;
        public Integer rnum;
        public UserInfo user;

        public Builder() {
        }

        public Builder(ApplyInviteCodeRecord applyInviteCodeRecord) {
            super(applyInviteCodeRecord);
            if (applyInviteCodeRecord != null) {
                this.id = applyInviteCodeRecord.id;
                this.user = applyInviteCodeRecord.user;
                // Unlike the scalar fields, gids goes through copyOf instead of plain assignment.
                this.gids = ApplyInviteCodeRecord.copyOf(applyInviteCodeRecord.gids);
                this.rnum = applyInviteCodeRecord.rnum;
                this.createtime = applyInviteCodeRecord.createtime;
            }
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        /**
         * The list passes through checkForNulls when it is set, not later at build().
         */
        public Builder gids(List<Long> list) {
            this.gids = checkForNulls(list);
            return this;
        }

        public Builder rnum(Integer rnum) {
            this.rnum = rnum;
            return this;
        }

        public Builder createtime(Long createtime) {
            this.createtime = createtime;
            return this;
        }

        /**
         * Rejects a builder missing any of id, user, rnum or createtime before construction; gids
         * may be left unset.
         */
        public ApplyInviteCodeRecord build() {
            checkRequiredFields();
            return new ApplyInviteCodeRecord(this);
        }
    }
}
