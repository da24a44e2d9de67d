/*
 * Wire query message with three optional 64-bit fields: uid (unsigned) and a startTime/stopTime
 * pair (signed). No field is required, so the Builder's build() skips the required-field check,
 * and any combination of values, including all null, yields a message. equals and the cached
 * hashCode cover the three fields in tag order.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserRecommendQueryReq extends Message {

    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_STOPTIME = 0L;

    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long uid;

    /**
     * Uses signed int64 encoding, unlike uid's uint64. The code sets no ordering rule between
     * startTime and stopTime.
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long startTime;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long stopTime;

    public UserRecommendQueryReq(Long uid, Long startTime, Long stopTime) {
        this.uid = uid;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    private UserRecommendQueryReq(Builder builder) {
        this(builder.uid, builder.startTime, builder.stopTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserRecommendQueryReq)) return false;
        UserRecommendQueryReq o = (UserRecommendQueryReq) other;
        return equals(uid, o.uid)
            && equals(startTime, o.startTime)
            && equals(stopTime, o.stopTime);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = uid != null ? uid.hashCode() : 0;
            // Example: uid 2, startTime 3 and stopTime null give (2*37+3)*37+0 = 2,849.
            hashCode = hashCode * 37 + (startTime != null ? startTime.hashCode() : 0);
            hashCode = hashCode * 37 + (stopTime != null ? stopTime.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserRecommendQueryReq> {

        public Long uid;
        public Long startTime;
        public Long stopTime;

        public Builder() {
        }

        public Builder(UserRecommendQueryReq message) {
            super(message);
            // A null source leaves all three fields unset, which build() still accepts.
            if (message == null) return;
            this.uid = message.uid;
            this.startTime = message.startTime;
            this.stopTime = message.stopTime;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder stopTime(Long stopTime) {
            this.stopTime = stopTime;
            return this;
        }

        @Override
        public UserRecommendQueryReq build() {
            // There is no checkRequiredFields call because every field is optional and there is
            // nothing to enforce.
            return new UserRecommendQueryReq(this);
        }
    }
}
