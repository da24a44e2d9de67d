/*
 * Request message for a page of gifts in which index, fetchs and type are all optional, so any
 * combination, including none, may be sent. Callers fill a Builder and call build, or use the
 * constructor directly; both store the values unchanged, and equals and hashCode cover all three
 * fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftListReq extends Message {

    /**
     * None of these defaults is applied by the constructors; an unset field remains null in the
     * built message.
     */
    public static final Long DEFAULT_INDEX = 0L;
    public static final Integer DEFAULT_FETCHS = 0;
    public static final GiftType DEFAULT_TYPE = GiftType.None;

    /**
     * index is a UINT64 held in a signed Long and fetchs a UINT32 held in a signed Integer, so
     * very large unsigned wire values read back negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long index;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer fetchs;

    @ProtoField(tag = 3, type = Message.Datatype.ENUM)
    public final GiftType type;

    public GiftListReq(Long index, Integer fetchs, GiftType type) {
        this.index = index;
        this.fetchs = fetchs;
        this.type = type;
    }

    private GiftListReq(Builder builder) {
        this(builder.index, builder.fetchs, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftListReq)) return false;
        GiftListReq o2 = (GiftListReq) o;
        return equals(index, o2.index)
                && equals(fetchs, o2.fetchs)
                && equals(type, o2.type);
    }

    @Override
    public int hashCode() {
        // The cached hash is recomputed while it is 0: index 2L, fetchs 10 and type null give
        // (2*37+10)*37 = 3108.
        int result = hashCode;
        if (result == 0) {
            result = index != null ? index.hashCode() : 0;
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftListReq> {

        public Long index;
        public Integer fetchs;
        public GiftType type;

        public Builder() {
        }

        public Builder(GiftListReq message) {
            super(message);
            if (message == null) return;
            this.index = message.index;
            this.fetchs = message.fetchs;
            this.type = message.type;
        }

        public Builder index(Long index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        public Builder type(GiftType type) {
            this.type = type;
            return this;
        }

        @Override
        public GiftListReq build() {
            // No field is REQUIRED, so build skips checkRequiredFields and never fails on missing
            // values.
            return new GiftListReq(this);
        }
    }
}
