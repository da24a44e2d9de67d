/*
 * Immutable Wire protobuf message recording a reviewed invite-code application: applicant id,
 * applied group ids held as one string, chosen and covered group ids, reCost, the invite code,
 * reviewer id, pass flag, code state and two timestamps. Unlike the other records, it refers to
 * users by numeric id instead of nested UserInfo messages. Only id is required: Builder.build()
 * checks it and hands the builder's fields to the private constructor, while the public
 * constructor stores values unchecked. equals and hashCode walk all twelve fields in declaration
 * order, and the hash is cached in the inherited field.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ApplyInviteCodeVerifiedRecord extends Message {
    /**
     * String fields default to the empty string and numbers to zero; unset fields themselves stay
     * null, and nothing here substitutes these values.
     */
    public static final String DEFAULT_APPLIEDGIDS = "";
    public static final String DEFAULT_INVITECODE = "";
    public static final Long DEFAULT_ID = Long.valueOf(0);
    public static final Long DEFAULT_APPLIEDUSERID = Long.valueOf(0);
    public static final Long DEFAULT_CHOOSEDGID = Long.valueOf(0);
    public static final Long DEFAULT_COVEREDGID = Long.valueOf(0);
    public static final Integer DEFAULT_RECOST = Integer.valueOf(0);
    public static final Long DEFAULT_VERIFIEDUSERID = Long.valueOf(0);
    public static final Boolean DEFAULT_PASSED = Boolean.valueOf(false);
    public static final Integer DEFAULT_INVITECODESTATE = Integer.valueOf(0);
    public static final Long DEFAULT_VERIFIEDTIME = Long.valueOf(0);
    public static final Long DEFAULT_CREATETIME = Long.valueOf(0);
    /**
     * The only required field; it is UINT64 held in a signed Long, so values past Long.MAX_VALUE
     * read back negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long appliedUserId;
    /**
     * Group ids here are a single STRING, not a repeated UINT64 list as in ApplyInviteCodeRecord,
     * so any splitting or formatting is left to the code that reads or writes it.
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String appliedGids;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long choosedGid;
    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long coveredGid;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer reCost;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String inviteCode;
    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long verifiedUserId;
    @ProtoField(tag = 9, type = Datatype.BOOL)
    public final Boolean passed;
    /**
     * A plain UINT32 rather than an enum type, so no enum mapping is applied to this value in this
     * class.
     */
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer inviteCodeState;
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long verifiedTime;
    /**
     * Timestamps are signed INT64 while the ids are unsigned UINT64, so negative times can be
     * encoded.
     */
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long createtime;

    /**
     * Twelve positional parameters, several of them same-typed Longs, so swapping two ids compiles
     * silently; the builder's named setters avoid that.
     */
    public ApplyInviteCodeVerifiedRecord(Long id, Long appliedUserId, String appliedGids, Long choosedGid, Long coveredGid, Integer reCost, String inviteCode, Long verifiedUserId, Boolean passed, Integer inviteCodeState, Long verifiedTime, Long createtime) {
        this.id = id;
        this.appliedUserId = appliedUserId;
        this.appliedGids = appliedGids;
        this.choosedGid = choosedGid;
        this.coveredGid = coveredGid;
        this.reCost = reCost;
        this.inviteCode = inviteCode;
        this.verifiedUserId = verifiedUserId;
        this.passed = passed;
        this.inviteCodeState = inviteCodeState;
        this.verifiedTime = verifiedTime;
        this.createtime = createtime;
    }

    private ApplyInviteCodeVerifiedRecord(Builder builder) {
        this(builder.id, builder.appliedUserId, builder.appliedGids, builder.choosedGid, builder.coveredGid, builder.reCost, builder.inviteCode, builder.verifiedUserId, builder.passed, builder.inviteCodeState, builder.verifiedTime, builder.createtime);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApplyInviteCodeVerifiedRecord)) {
            return false;
        }
        ApplyInviteCodeVerifiedRecord applyInviteCodeVerifiedRecord = (ApplyInviteCodeVerifiedRecord) obj;
        // Fields are compared in declaration order through the inherited two-argument helper, and
        // evaluation stops at the first mismatch.
        if (!equals(this.id, applyInviteCodeVerifiedRecord.id) || !equals(this.appliedUserId, applyInviteCodeVerifiedRecord.appliedUserId) || !equals(this.appliedGids, applyInviteCodeVerifiedRecord.appliedGids) || !equals(this.choosedGid, applyInviteCodeVerifiedRecord.choosedGid) || !equals(this.coveredGid, applyInviteCodeVerifiedRecord.coveredGid) || !equals(this.reCost, applyInviteCodeVerifiedRecord.reCost) || !equals(this.inviteCode, applyInviteCodeVerifiedRecord.inviteCode) || !equals(this.verifiedUserId, applyInviteCodeVerifiedRecord.verifiedUserId) || !equals(this.passed, applyInviteCodeVerifiedRecord.passed) || !equals(this.inviteCodeState, applyInviteCodeVerifiedRecord.inviteCodeState) || !equals(this.verifiedTime, applyInviteCodeVerifiedRecord.verifiedTime) || !equals(this.createtime, applyInviteCodeVerifiedRecord.createtime)) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // Zero marks an uncomputed cache, so a hash that really is 0, as when every field is null,
        // is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running total by 37 and adds the next field's hash, or 0
            // for null; with only id = 2 set, this line gives 2*37 + 0 = 74, and each later line
            // multiplies by 37 twice more, wrapping on int overflow.
            result = ((this.id != null ? this.id.hashCode() : 0) * 37) + (this.appliedUserId != null ? this.appliedUserId.hashCode() : 0);
            result = (((result * 37) + (this.appliedGids != null ? this.appliedGids.hashCode() : 0)) * 37) + (this.choosedGid != null ? this.choosedGid.hashCode() : 0);
            result = (((result * 37) + (this.coveredGid != null ? this.coveredGid.hashCode() : 0)) * 37) + (this.reCost != null ? this.reCost.hashCode() : 0);
            result = (((result * 37) + (this.inviteCode != null ? this.inviteCode.hashCode() : 0)) * 37) + (this.verifiedUserId != null ? this.verifiedUserId.hashCode() : 0);
            result = (((result * 37) + (this.passed != null ? this.passed.hashCode() : 0)) * 37) + (this.inviteCodeState != null ? this.inviteCodeState.hashCode() : 0);
            result = (((result * 37) + (this.verifiedTime != null ? this.verifiedTime.hashCode() : 0)) * 37) + (this.createtime != null ? this.createtime.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable mirror of the message with one public field per message field; setters return this
     * for chaining, and build() leaves the values in place, so one builder can produce several
     * records.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ApplyInviteCodeVerifiedRecord> {
        public Long appliedUserId;
        public String appliedGids;
        public Long choosedGid;
        public Long coveredGid;
        public Long createtime;
        public Long id;
        public String inviteCode;
        public Integer inviteCodeState;
        public Boolean passed;
        public Integer reCost;
        public Long verifiedTime;
        public Long verifiedUserId;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing record so it can be copied and modified; a null record
         * leaves every field null.
         */
        public Builder(ApplyInviteCodeVerifiedRecord applyInviteCodeVerifiedRecord) {
            super(applyInviteCodeVerifiedRecord);
            if (applyInviteCodeVerifiedRecord != null) {
                this.id = applyInviteCodeVerifiedRecord.id;
                this.appliedUserId = applyInviteCodeVerifiedRecord.appliedUserId;
                this.appliedGids = applyInviteCodeVerifiedRecord.appliedGids;
                this.choosedGid = applyInviteCodeVerifiedRecord.choosedGid;
                this.coveredGid = applyInviteCodeVerifiedRecord.coveredGid;
                this.reCost = applyInviteCodeVerifiedRecord.reCost;
                this.inviteCode = applyInviteCodeVerifiedRecord.inviteCode;
                this.verifiedUserId = applyInviteCodeVerifiedRecord.verifiedUserId;
                this.passed = applyInviteCodeVerifiedRecord.passed;
                this.inviteCodeState = applyInviteCodeVerifiedRecord.inviteCodeState;
                this.verifiedTime = applyInviteCodeVerifiedRecord.verifiedTime;
                this.createtime = applyInviteCodeVerifiedRecord.createtime;
            }
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder appliedUserId(Long appliedUserId) {
            this.appliedUserId = appliedUserId;
            return this;
        }

        public Builder appliedGids(String appliedGids) {
            this.appliedGids = appliedGids;
            return this;
        }

        public Builder choosedGid(Long choosedGid) {
            this.choosedGid = choosedGid;
            return this;
        }

        public Builder coveredGid(Long coveredGid) {
            this.coveredGid = coveredGid;
            return this;
        }

        public Builder reCost(Integer reCost) {
            this.reCost = reCost;
            return this;
        }

        public Builder inviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        public Builder verifiedUserId(Long verifiedUserId) {
            this.verifiedUserId = verifiedUserId;
            return this;
        }

        public Builder passed(Boolean passed) {
            this.passed = passed;
            return this;
        }

        public Builder inviteCodeState(Integer inviteCodeState) {
            this.inviteCodeState = inviteCodeState;
            return this;
        }

        public Builder verifiedTime(Long verifiedTime) {
            this.verifiedTime = verifiedTime;
            return this;
        }

        public Builder createtime(Long createtime) {
            this.createtime = createtime;
            return this;
        }

        /**
         * checkRequiredFields rejects a builder without id before construction; every other field
         * may stay null.
         */
        public ApplyInviteCodeVerifiedRecord build() {
            checkRequiredFields();
            return new ApplyInviteCodeVerifiedRecord(this);
        }
    }
}
