/*
 * Holds a pair of required unsigned 64-bit bounds, startValue and stopValue, in an immutable Wire
 * message. Nothing here checks that startValue is at most stopValue, and build() only checks that
 * both are set.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UidRange extends Message {

    public static final Long DEFAULT_STARTVALUE = 0L;
    public static final Long DEFAULT_STOPVALUE = 0L;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT64)
    public final Long startValue;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long stopValue;

    public UidRange(Long startValue, Long stopValue) {
        this.startValue = startValue;
        // The bounds are stored as given, so a start above the stop is accepted.
        this.stopValue = stopValue;
    }

    private UidRange(Builder builder) {
        this(builder.startValue, builder.stopValue);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UidRange)) return false;
        UidRange other = (UidRange) o;
        return equals(startValue, other.startValue)
                && equals(stopValue, other.stopValue);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = startValue != null ? startValue.hashCode() : 0;
            // For example, start 1 and stop 2 give 1 * 37 + 2 = 39, while the swapped bounds give
            // 2 * 37 + 1 = 75, so the order of the bounds affects the hash.
            result = result * 37 + (stopValue != null ? stopValue.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<UidRange> {

        public Long startValue;
        public Long stopValue;

        public Builder() {
        }

        public Builder(UidRange message) {
            super(message);
            // A null source leaves both bounds null.
            if (message == null) return;
            this.startValue = message.startValue;
            this.stopValue = message.stopValue;
        }

        public Builder startValue(Long startValue) {
            this.startValue = startValue;
            return this;
        }

        public Builder stopValue(Long stopValue) {
            this.stopValue = stopValue;
            return this;
        }

        @Override
        public UidRange build() {
            // Throws before construction when either bound is still null.
            checkRequiredFields();
            return new UidRange(this);
        }
    }

}
