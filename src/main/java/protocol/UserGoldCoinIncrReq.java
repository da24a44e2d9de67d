/*
 * Immutable Wire protobuf request with a required Type enum and an optional unsigned 64-bit
 * groupId. Type maps its three constants to protobuf numbers 1 to 3, and valueOf(int) maps them
 * back, returning null for anything else. Builder.build() requires type to be set before using the
 * private constructor, and equals and the cached hash cover both fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class UserGoldCoinIncrReq extends Message {

    /**
     * LoginCheckin is numbered 1. The constructor does not apply these defaults, so unset fields
     * stay null.
     */
    public static final Type DEFAULT_TYPE = Type.LoginCheckin;
    public static final Long DEFAULT_GROUPID = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final Type type;
    /**
     * Optional, so it may be null on the message. It is held in a signed Long, and values above
     * Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long groupId;

    public UserGoldCoinIncrReq(Type type, Long groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    private UserGoldCoinIncrReq(Builder builder) {
        this(builder.type, builder.groupId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserGoldCoinIncrReq)) return false;
        UserGoldCoinIncrReq other = (UserGoldCoinIncrReq) o;
        return equals(type, other.type)
                && equals(groupId, other.groupId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            // type.hashCode() is the enum's identity hash, so this hash is only stable within one
            // JVM run.
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public enum Type implements ProtoEnum {
        LoginCheckin(1),
        LoginRecord(2),
        CheckinGroup(3);

        /**
         * Listed out of declaration order. Each must match its constant's constructor argument and
         * the matching case in valueOf.
         */
        public static final int CheckinGroup_VALUE = 3;
        public static final int LoginCheckin_VALUE = 1;
        public static final int LoginRecord_VALUE = 2;
        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Example: 3 returns CheckinGroup, while 0 or 4 return null.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 1:
                    return LoginCheckin;
                case 2:
                    return LoginRecord;
                case 3:
                    return CheckinGroup;
                default:
                    return null;
            }
        }
    }

    public static final class Builder extends Message.Builder<UserGoldCoinIncrReq> {

        public Type type;
        public Long groupId;

        public Builder() {
        }

        public Builder(UserGoldCoinIncrReq message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.groupId = message.groupId;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public UserGoldCoinIncrReq build() {
            // Fails when type is null. groupId may be left unset.
            checkRequiredFields();
            return new UserGoldCoinIncrReq(this);
        }
    }
}
