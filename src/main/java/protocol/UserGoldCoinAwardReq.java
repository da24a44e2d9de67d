/*
 * Immutable Wire protobuf request with a required unsigned 64-bit uid, a required unsigned 32-bit
 * num and an optional reason string. Builder.build() checks both required fields before creating
 * the message through the private constructor, while the public constructor accepts nulls
 * unchecked. equals compares all three fields, and hashCode caches a base-37 combination of them.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinAwardReq extends Message {

    /**
     * Defaults for readers only. The constructor leaves an unset field null rather than applying
     * these constants.
     */
    public static final String DEFAULT_REASON = "";
    public static final Long DEFAULT_UID = 0L;
    public static final Integer DEFAULT_NUM = 0;
    /**
     * UINT64 travels in a signed Long, so a uid above Long.MAX_VALUE reads as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long uid;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer num;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String reason;

    public UserGoldCoinAwardReq(Long uid, Integer num, String reason) {
        this.uid = uid;
        this.num = num;
        this.reason = reason;
    }

    private UserGoldCoinAwardReq(Builder builder) {
        this(builder.uid, builder.num, builder.reason);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinAwardReq)) return false;
        UserGoldCoinAwardReq other = (UserGoldCoinAwardReq) o;
        return equals(uid, other.uid)
                && equals(num, other.num)
                && equals(reason, other.reason);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: uid 1, num 2 and reason null give 1, then 1*37+2 = 39, then 39*37+0 = 1443.
            result = uid != null ? uid.hashCode() : 0;
            result = result * 37 + (num != null ? num.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinAwardReq> {

        public Long uid;
        public Integer num;
        public String reason;

        public Builder() {
        }

        public Builder(UserGoldCoinAwardReq message) {
            super(message);
            // A null source yields a builder with all fields unset.
            if (message == null) return;
            this.uid = message.uid;
            this.num = message.num;
            this.reason = message.reason;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public UserGoldCoinAwardReq build() {
            // Fails when uid or num is null. reason is optional.
            checkRequiredFields();
            return new UserGoldCoinAwardReq(this);
        }
    }
}
