/*
 * Message tying a gift id to its GiftStateType, with both fields REQUIRED. build checks that
 * neither is null before calling the private constructor, while the public constructor stores any
 * values, nulls included. equals and hashCode depend on both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftState extends Message {

    public static final Long DEFAULT_GIFTID = 0L;
    /**
     * GiftStateType has no value 0, so this default names its lowest value, GiftState_Normal (1);
     * the constructors never assign it.
     */
    public static final GiftStateType DEFAULT_STATE = GiftStateType.GiftState_Normal;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
    public final Long giftId;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.ENUM)
    public final GiftStateType state;

    public GiftState(Long giftId, GiftStateType state) {
        this.giftId = giftId;
        this.state = state;
    }

    private GiftState(Builder builder) {
        this(builder.giftId, builder.state);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftState)) return false;
        GiftState o2 = (GiftState) o;
        return equals(giftId, o2.giftId)
                && equals(state, o2.state);
    }

    @Override
    public int hashCode() {
        // giftId 5L with state null hashes to 5*37 = 185; enum hashes are identity based, so once
        // a state is set the value can vary between JVM runs.
        int result = hashCode;
        if (result == 0) {
            result = giftId != null ? giftId.hashCode() : 0;
            result = result * 37 + (state != null ? state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GiftState> {

        public Long giftId;
        public GiftStateType state;

        public Builder() {
        }

        public Builder(GiftState message) {
            super(message);
            if (message == null) return;
            this.giftId = message.giftId;
            this.state = message.state;
        }

        public Builder giftId(Long giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder state(GiftStateType state) {
            this.state = state;
            return this;
        }

        @Override
        public GiftState build() {
            // Fails unless both giftId and state are set.
            checkRequiredFields();
            return new GiftState(this);
        }
    }
}
