/*
 * Wire request for a group's gold-coin history. It carries a required group id and a required Type
 * that picks one of three fixed values, plus optional unsigned index and fetchs fields. The nested
 * Type enum converts between constants and wire numbers, and the Builder gathers all four fields
 * before build() checks the two required ones and constructs the immutable message.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class GroupGoldCoinHistoryReq extends Message {

    public static final Long DEFAULT_GROUPID = 0L;

    public static final Type DEFAULT_TYPE = Type.Latest;

    public static final Integer DEFAULT_INDEX = 0;

    /**
     * Defaults for the optional fields; index and fetchs stay null when unset, so code reading
     * them has to fall back to these constants itself.
     */
    public static final Integer DEFAULT_FETCHS = 0;

    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long groupId;

    @ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REQUIRED)
    public final Type type;

    /**
     * Declared UINT32 but held in a signed Integer, so wire values above Integer.MAX_VALUE read
     * back as negative numbers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer index;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer fetchs;

    public GroupGoldCoinHistoryReq(Long groupId, Type type, Integer index, Integer fetchs) {
        this.groupId = groupId;
        this.type = type;
        this.index = index;
        this.fetchs = fetchs;
    }

    private GroupGoldCoinHistoryReq(Builder builder) {
        this(builder.groupId, builder.type, builder.index, builder.fetchs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupGoldCoinHistoryReq))
            return false;
        GroupGoldCoinHistoryReq other = (GroupGoldCoinHistoryReq) o;
        return equals(groupId, other.groupId) && equals(type, other.type) && equals(index, other.index)
                && equals(fetchs, other.fetchs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = groupId != null ? groupId.hashCode() : 0;
            // Each field is folded in with a factor of 37. Enum hashCode is identity-based, so the
            // cached value can differ between JVM runs, while equals stays consistent.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (fetchs != null ? fetchs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static enum Type implements ProtoEnum {
        Latest(1),
        Week(7),
        Month(30);

        /**
         * Wire numbers as compile-time constants, usable in switch cases; each must match the
         * number passed to its constant's constructor above.
         */
        public static final int Latest_VALUE = 1;
        public static final int Month_VALUE = 30;
        public static final int Week_VALUE = 7;

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from wire number to constant, overloading the built-in valueOf(String):
         * valueOf(7) returns Week, and any unlisted number such as 2 returns null, so callers must
         * handle null.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 1:
                    return Latest;
                case 7:
                    return Week;
                case 30:
                    return Month;
                default:
                    return null;
            }
        }
    }

    public static final class Builder extends Message.Builder<GroupGoldCoinHistoryReq> {

        public Long groupId;

        public Type type;

        public Integer index;

        public Integer fetchs;

        public Builder() {
        }

        public Builder(GroupGoldCoinHistoryReq message) {
            super(message);
            if (message == null)
                return;
            this.groupId = message.groupId;
            this.type = message.type;
            this.index = message.index;
            this.fetchs = message.fetchs;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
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
        public GroupGoldCoinHistoryReq build() {
            // Throws if groupId or type is still null; index and fetchs may remain unset.
            checkRequiredFields();
            return new GroupGoldCoinHistoryReq(this);
        }
    }

}
