/*
 * Wire request message for a group gold-coin upgrade, with a required group id and optional
 * unsigned num and level fields. A Builder collects the values, build() checks only groupId, and
 * the private constructor copies the Builder's three fields into the immutable message. Equality
 * and hashing cover all three fields.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupGoldCoinUpgradeReq extends Message {

    public static final Long DEFAULT_GROUPID = 0L;

    public static final Integer DEFAULT_NUM = 0;

    /**
     * Defaults for num and level; the constructor does not apply them, so readers must substitute
     * these when the fields are null.
     */
    public static final Integer DEFAULT_LEVEL = 0;

    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long groupId;

    /**
     * UINT32 held in a signed Integer: wire values above Integer.MAX_VALUE appear negative here.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer num;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer level;

    public GroupGoldCoinUpgradeReq(Long groupId, Integer num, Integer level) {
        this.groupId = groupId;
        this.num = num;
        this.level = level;
    }

    private GroupGoldCoinUpgradeReq(Builder builder) {
        this(builder.groupId, builder.num, builder.level);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GroupGoldCoinUpgradeReq))
            return false;
        GroupGoldCoinUpgradeReq other = (GroupGoldCoinUpgradeReq) o;
        return equals(groupId, other.groupId) && equals(num, other.num) && equals(level, other.level);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = groupId != null ? groupId.hashCode() : 0;
            // groupId 3, num 2 and a null level hash to (3*37+2)*37+0 = 4181, and the result is
            // cached unless it comes out as 0.
            result = result * 37 + (num != null ? num.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<GroupGoldCoinUpgradeReq> {

        public Long groupId;

        public Integer num;

        public Integer level;

        public Builder() {
        }

        public Builder(GroupGoldCoinUpgradeReq message) {
            super(message);
            if (message == null)
                return;
            this.groupId = message.groupId;
            this.num = message.num;
            this.level = message.level;
        }

        public Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        @Override
        public GroupGoldCoinUpgradeReq build() {
            // Fails when groupId is null; num and level may be left unset.
            checkRequiredFields();
            return new GroupGoldCoinUpgradeReq(this);
        }
    }

}
