/*
 * Wire protocol-buffer request for one page of the groups a gift belongs to: giftId is required,
 * index gives the starting position and fetchs how many entries to return. A Builder gathers the
 * values, build() enforces giftId, and the private constructor copies them and attaches the
 * builder's unknown fields. Equality covers all three fields, and the combined hash is computed
 * once and cached.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GiftGroupListReq extends Message {

    /**
     * Values readers use for fields the sender left out; the fields themselves remain null when
     * unset.
     */
    public static final Long DEFAULT_GIFTID = 0L;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;

    /**
     * gift id
     */
    @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
    public final Long giftId;

    /**
     * start index
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer index;

    /**
     * number required
     */
    @ProtoField(tag = 3, type = INT32)
    public final Integer fetchs;

    /**
     * fetchs is a signed INT32 while index is UINT32, so only fetchs can carry a negative value on
     * the wire; neither range is checked here.
     */
    public GiftGroupListReq(Long giftId, Integer index, Integer fetchs) {
        this.giftId = giftId;
        this.index = index;
        this.fetchs = fetchs;
    }

    private GiftGroupListReq(Builder builder) {
        this(builder.giftId, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GiftGroupListReq)) return false;
        GiftGroupListReq o = (GiftGroupListReq) obj;
        return equals(giftId, o.giftId)
                && equals(index, o.index)
                && equals(fetchs, o.fetchs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = giftId != null ? giftId.hashCode() : 0;
            result = result * 37 + (index != null ? index.hashCode() : 0);
            // Example: giftId 5, index 0, fetchs 20 hashes to 5, then 5*37+0=185, then
            // 185*37+20=6865.
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftGroupListReq> {
        public Long giftId;
        public Integer index;
        public Integer fetchs;

        public Builder() {}

        public Builder(GiftGroupListReq message) {
            super(message);
            // Copying from null yields an empty builder.
            if (message == null) return;
            giftId = message.giftId;
            index = message.index;
            fetchs = message.fetchs;
        }

        /**
         * gift id
         */
        public Builder giftId(Long val) {
            giftId = val;
            return this;
        }

        /**
         * start index
         */
        public Builder index(Integer val) {
            index = val;
            return this;
        }

        /**
         * number required
         */
        public Builder fetchs(Integer val) {
            fetchs = val;
            return this;
        }

        @Override
        public GiftGroupListReq build() {
            // Throws if giftId is null; index and fetchs may be absent.
            checkRequiredFields();
            return new GiftGroupListReq(this);
        }
    }
}
