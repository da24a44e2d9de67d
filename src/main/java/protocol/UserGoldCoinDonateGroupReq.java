/*
 * Immutable Wire protobuf request with two required fields, an unsigned 64-bit groupId and an
 * unsigned 32-bit num. Builder.build() verifies both are set before creating the message through
 * the private constructor, whereas the public constructor takes nulls unchecked. Equality covers
 * both fields, and the hash is cached after its first computation.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinDonateGroupReq extends Message {

    /**
     * Defaults for readers. Unset fields remain null on the message itself.
     */
    public static final Long DEFAULT_GROUPID = 0L;
    public static final Integer DEFAULT_NUM = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long groupId;
    /**
     * A UINT32 is held in a signed Integer, so wire values above Integer.MAX_VALUE appear
     * negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer num;

    public UserGoldCoinDonateGroupReq(Long groupId, Integer num) {
        this.groupId = groupId;
        this.num = num;
    }

    private UserGoldCoinDonateGroupReq(Builder builder) {
        this(builder.groupId, builder.num);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinDonateGroupReq)) return false;
        UserGoldCoinDonateGroupReq other = (UserGoldCoinDonateGroupReq) o;
        return equals(groupId, other.groupId)
                && equals(num, other.num);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: groupId 1 and num 2 give 1*37+2 = 39. A hash that works out to 0 is never
            // cached and is recomputed on the next call.
            result = groupId != null ? groupId.hashCode() : 0;
            result = result * 37 + (num != null ? num.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UserGoldCoinDonateGroupReq> {

        public Long groupId;
        public Integer num;

        public Builder() {
        }

        public Builder(UserGoldCoinDonateGroupReq message) {
            super(message);
            // A null source leaves both fields unset.
            if (message == null) return;
            this.groupId = message.groupId;
            this.num = message.num;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        @Override
        public UserGoldCoinDonateGroupReq build() {
            // Fails when groupId or num is still null.
            checkRequiredFields();
            return new UserGoldCoinDonateGroupReq(this);
        }
    }
}
