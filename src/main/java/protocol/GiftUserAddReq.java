/*
 * Request message naming a gift by its required id, with an optional group id. Builder.build
 * checks that giftId is present before constructing, while the public constructor skips that
 * check. equals and hashCode use both ids.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftUserAddReq extends Message {

    public static final Long DEFAULT_GIFTID = 0L;
    public static final Long DEFAULT_GROUPID = 0L;

    /**
     * Both ids are UINT64 values held in signed Long, so unsigned values above Long.MAX_VALUE
     * appear negative in Java.
     */
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
    public final Long giftId;

    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long groupId;

    public GiftUserAddReq(Long giftId, Long groupId) {
        this.giftId = giftId;
        this.groupId = groupId;
    }

    private GiftUserAddReq(Builder builder) {
        this(builder.giftId, builder.groupId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftUserAddReq)) return false;
        GiftUserAddReq o2 = (GiftUserAddReq) o;
        return equals(giftId, o2.giftId)
                && equals(groupId, o2.groupId);
    }

    @Override
    public int hashCode() {
        // giftId 7L with groupId null gives 7*37 = 259; a result of 0 is not cached and is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = giftId != null ? giftId.hashCode() : 0;
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftUserAddReq> {

        public Long giftId;
        public Long groupId;

        public Builder() {
        }

        public Builder(GiftUserAddReq message) {
            super(message);
            if (message == null) return;
            this.giftId = message.giftId;
            this.groupId = message.groupId;
        }

        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public GiftUserAddReq build() {
            // Fails if giftId is null; groupId may be left unset.
            checkRequiredFields();
            return new GiftUserAddReq(this);
        }
    }
}
