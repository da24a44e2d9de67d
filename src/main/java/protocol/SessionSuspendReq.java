/*
 * Holds a single optional boolean suspend flag in an immutable Wire protobuf message, built either
 * through the public constructor or through the nested Builder. Equality and the cached hash both
 * depend only on that flag.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionSuspendReq extends Message {

    /**
     * The constructor and builder do not apply this default, so an unset flag stays null in the
     * message.
     */
    public static final Boolean DEFAULT_SUSPEND = false;

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean suspend;

    public SessionSuspendReq(Boolean suspend) {
        this.suspend = suspend;
    }

    private SessionSuspendReq(Builder builder) {
        this(builder.suspend);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // The ?: operator binds looser than ||, so the whole disjunction is the condition, and the
        // cast runs only when o is this or a SessionSuspendReq.
        return o == this || (o instanceof SessionSuspendReq) ? equals(suspend, ((SessionSuspendReq) o).suspend) : false;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the hash as not yet computed. True gives Boolean's 1231, while null gives 0,
        // so the hash is computed again on every call.
        if (result == 0) {
            result = suspend != null ? suspend.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<SessionSuspendReq> {

        public Boolean suspend;

        public Builder() {
        }

        public Builder(SessionSuspendReq message) {
            super(message);
            if (message != null)
                this.suspend = message.suspend;
        }

        public Builder suspend(Boolean suspend) {
            this.suspend = suspend;
            return this;
        }

        @Override
        public SessionSuspendReq build() {
            return new SessionSuspendReq(this);
        }
    }

}
