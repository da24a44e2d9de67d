package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Outcome of a request: whether it succeeded, the error code and remarks when it did not, and the
 * user, group and revision it concerns. Most responses carry one, as does the body itself.
 */
public final class Result extends Message {

    /**
     * A field missing from the wire stays null in the message; readers substitute these defaults
     * themselves.
     */
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final String DEFAULT_REMARKS = "";
    /**
     * With both defaults applied, a result lacking success and code reads as failed with code
     * Success, so decide on success rather than on code.
     */
    public static final ErrCode DEFAULT_CODE = ErrCode.Success;
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_GID = 0L;
    public static final Long DEFAULT_REVISION = 0L;

    /**
     * The only required field: build() rejects a builder whose success is still null.
     */
    @ProtoField(tag = 1, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean success;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String remarks;

    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final ErrCode code;

    /**
     * Unsigned 64-bit ids live in a signed Long, so values above Long.MAX_VALUE read back
     * negative.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long uid;

    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long gid;

    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long revision;

    public Result(Boolean success, String remarks, ErrCode code, Long uid, Long gid, Long revision) {
        this.success = success;
        this.remarks = remarks;
        this.code = code;
        this.uid = uid;
        this.gid = gid;
        this.revision = revision;
    }

    private Result(Builder builder) {
        this(builder.success, builder.remarks, builder.code, builder.uid, builder.gid, builder.revision);
        // Keeps the builder's unknown fields, which the public constructor leaves out.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Result)) {
            return false;
        }
        Result o = (Result) other;
        // Compares the six declared fields only; unknown fields play no part.
        return equals(success, o.success)
                && equals(remarks, o.remarks)
                && equals(code, o.code)
                && equals(uid, o.uid)
                && equals(gid, o.gid)
                && equals(revision, o.revision);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed. A message
        // whose hash really is 0 is recomputed on each call, which is harmless since every field
        // is final.
        int result = hashCode;
        if (result == 0) {
            result = success != null ? success.hashCode() : 0;
            result = result * 37 + (remarks != null ? remarks.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            result = result * 37 + (revision != null ? revision.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<Result> {

        public Boolean success;
        public String remarks;
        public ErrCode code;
        public Long uid;
        public Long gid;
        public Long revision;

        public Builder() {
        }

        /**
         * A null message yields an empty builder.
         */
        public Builder(Result message) {
            super(message);
            if (message == null) {
                return;
            }
            this.success = message.success;
            this.remarks = message.remarks;
            this.code = message.code;
            this.uid = message.uid;
            this.gid = message.gid;
            this.revision = message.revision;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder remarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        public Builder code(ErrCode code) {
            this.code = code;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        public Builder revision(Long revision) {
            this.revision = revision;
            return this;
        }

        @Override
        public Result build() {
            // success is required.
            checkRequiredFields();
            return new Result(this);
        }
    }
}
