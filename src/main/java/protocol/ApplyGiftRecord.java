/*
 * Immutable Wire protobuf message whose six fields are all REQUIRED: a UINT64 id, nested UserInfo,
 * GroupInfo and GiftInfo messages, a UINT32 num and an INT64 createtime. Callers fill the nested
 * Builder, and build() checks that each field is set before the private constructor copies them.
 * equals and hashCode reach into the nested messages through those messages' own equals and
 * hashCode.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ApplyGiftRecord extends Message {

    /**
     * Defaults exist only for the three scalar fields; the three message fields have no default
     * constant.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_NUM = 0;
    public static final Long DEFAULT_CREATETIME = 0L;

    @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
    public final Long id;

    /**
     * No Datatype is named, unlike the scalar fields, because the field's type is itself a message
     * class.
     */
    @ProtoField(tag = 2, label = REQUIRED)
    public final UserInfo user;

    @ProtoField(tag = 3, label = REQUIRED)
    public final GroupInfo group;

    @ProtoField(tag = 4, label = REQUIRED)
    public final GiftInfo gift;

    @ProtoField(tag = 5, type = UINT32, label = REQUIRED)
    public final Integer num;

    /**
     * INT64 is signed, unlike the UINT64 id, so a negative createtime is a legal value.
     */
    @ProtoField(tag = 6, type = INT64, label = REQUIRED)
    public final Long createtime;

    /**
     * The public constructor does not check required fields; an instance made here may hold nulls
     * that build() would refuse.
     */
    public ApplyGiftRecord(Long id, UserInfo user, GroupInfo group, GiftInfo gift, Integer num, Long createtime) {
        this.id = id;
        this.user = user;
        this.group = group;
        this.gift = gift;
        this.num = num;
        this.createtime = createtime;
    }

    /**
     * Builder path: the six builder values go through the public constructor before setBuilder
     * passes the builder to Message.
     */
    private ApplyGiftRecord(Builder builder) {
        this(builder.id, builder.user, builder.group, builder.gift, builder.num, builder.createtime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ApplyGiftRecord)) return false;
        ApplyGiftRecord other = (ApplyGiftRecord) o;
        // user, group and gift are compared through the nested messages' equals, so two records
        // match only when every nested message also compares equal.
        return equals(id, other.id)
                && equals(user, other.user)
                && equals(group, other.group)
                && equals(gift, other.gift)
                && equals(num, other.num)
                && equals(createtime, other.createtime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Computing this hash calls into the UserInfo, GroupInfo and GiftInfo hashes as well
            // as the scalar ones, each step multiplying by 37.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + (group != null ? group.hashCode() : 0);
            result = result * 37 + (gift != null ? gift.hashCode() : 0);
            result = result * 37 + (num != null ? num.hashCode() : 0);
            result = result * 37 + (createtime != null ? createtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<ApplyGiftRecord> {

        public Long id;
        public UserInfo user;
        public GroupInfo group;
        public GiftInfo gift;
        public Integer num;
        public Long createtime;

        public Builder() {
        }

        /**
         * The builder holds the same nested message references as the original; only the six
         * fields are assigned, and a null message leaves them all null.
         */
        public Builder(ApplyGiftRecord message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.user = message.user;
            this.group = message.group;
            this.gift = message.gift;
            this.num = message.num;
            this.createtime = message.createtime;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        public Builder group(GroupInfo group) {
            this.group = group;
            return this;
        }

        public Builder gift(GiftInfo gift) {
            this.gift = gift;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        public Builder createtime(Long createtime) {
            this.createtime = createtime;
            return this;
        }

        @Override
        public ApplyGiftRecord build() {
            // Throws unless all six fields are non-null.
            checkRequiredFields();
            return new ApplyGiftRecord(this);
        }
    }
}
