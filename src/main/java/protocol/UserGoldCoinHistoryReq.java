/*
 * Immutable Wire protobuf request pairing a required Type enum with two optional unsigned 32-bit
 * integers, index and fetchs. The nested Type enum gives each constant its protobuf number, and
 * valueOf(int) maps numbers back, returning null for unknown ones. Builder.build() checks that
 * type is set and then uses the private constructor. equals and the cached hashCode cover all
 * three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinHistoryReq extends Message {

    /**
     * Income is the constant numbered 1. Like the integer defaults, the constructor does not apply
     * it, so an unset type stays null.
     */
    public static final Type DEFAULT_TYPE = Type.Income;
    public static final Integer DEFAULT_INDEX = 0;
    public static final Integer DEFAULT_FETCHS = 0;
    /**
     * ENUM fields are encoded with getValue(), not the ordinal, so Pay goes on the wire as 10 even
     * though its ordinal is 1.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final Type type;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer index;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer fetchs;

    public UserGoldCoinHistoryReq(Type type, Integer index, Integer fetchs) {
        this.type = type;
        this.index = index;
        this.fetchs = fetchs;
    }

    private UserGoldCoinHistoryReq(Builder builder) {
        this(builder.type, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinHistoryReq)) return false;
        UserGoldCoinHistoryReq other = (UserGoldCoinHistoryReq) o;
        return equals(type, other.type)
                && equals(index, other.index)
                && equals(fetchs, other.fetchs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An enum's hashCode is its identity hash, which can differ between JVM runs, so this
            // message hash is only stable within one process.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public enum Type implements ProtoEnum {
        Income(1),
        Pay(10);

        /**
         * These constants repeat the constructor arguments and must stay in step with them and
         * with the cases in valueOf.
         */
        public static final int Income_VALUE = 1;
        public static final int Pay_VALUE = 10;
        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String). Example: 10 returns Pay and 2 returns null, so
         * callers mapping raw numbers must handle null.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 1:
                    return Income;
                case 10:
                    return Pay;
                default:
                    return null;
            }
        }
    }

    public static final class Builder extends Message.Builder<UserGoldCoinHistoryReq> {

        public Type type;
        public Integer index;
        public Integer fetchs;

        public Builder() {
        }

        public Builder(UserGoldCoinHistoryReq message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.index = message.index;
            this.fetchs = message.fetchs;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        public Builder fetchs(Integer fetchs) {
            this.fetchs = fetchs;
            return this;
        }

        @Override
        public UserGoldCoinHistoryReq build() {
            // Fails while type is null. index and fetchs may stay unset.
            checkRequiredFields();
            return new UserGoldCoinHistoryReq(this);
        }
    }
}
