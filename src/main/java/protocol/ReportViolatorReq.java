/*
 * Defines the request message for reporting a user or topic as a violator, as an immutable Wire
 * message with two required enum fields (target kind and reason) and three optional ones
 * (free-text remarks, reported user ID, reported group ID). Callers fill a Builder, and its
 * build() checks the required fields before handing its values to the private constructor. equals
 * and hashCode cover all five fields, and hashCode caches its result in the field inherited from
 * Message. The two nested enums map their constants to fixed wire numbers, and their valueOf(int)
 * returns null for a number they do not list.
 */
package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 举报非法信息
 */
public final class ReportViolatorReq extends Message {

    /**
     * Neither constructor applies these defaults, so a field that is left unset stays null rather
     * than taking one of these values.
     */
    public static final String DEFAULT_REMARKS = "";
    public static final ViolatorType DEFAULT_TYPE = ViolatorType.ViolatorTypeUser;
    public static final ViolatorReason DEFAULT_REASON = ViolatorReason.ViolatorReasonAdvertisement;
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_GID = 0L;

    /**
     * 举报对象类型
     */
    @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
    public final ViolatorType type;

    /**
     * 非法举报原因
     */
    @ProtoField(label = REQUIRED, tag = 2, type = ENUM)
    public final ViolatorReason reason;

    /**
     * 举报描述
     */
    @ProtoField(tag = 3, type = STRING)
    public final String remarks;

    /**
     * 被举报的用户ID
     */
    @ProtoField(tag = 4, type = UINT64)
    public final Long uid;

    /**
     * 被举报的群ID
     */
    @ProtoField(tag = 5, type = UINT64)
    public final Long gid;

    /**
     * Stores the arguments as given, without validation; only the build() path checks the required
     * fields.
     */
    public ReportViolatorReq(ViolatorType type, ViolatorReason reason, String remarks, Long uid, Long gid) {
        this.type = type;
        this.reason = reason;
        this.remarks = remarks;
        this.uid = uid;
        this.gid = gid;
    }

    private ReportViolatorReq(Builder builder) {
        this(builder.type, builder.reason, builder.remarks, builder.uid, builder.gid);
        // Runs after the fields are assigned and passes the builder to the Message base class,
        // which in Wire carries over any unknown fields the builder holds.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportViolatorReq)) return false;
        ReportViolatorReq o2 = (ReportViolatorReq) o;
        // Compares the five fields pairwise using the two-argument equals inherited from Message;
        // instanceof is enough here because the class is final.
        return equals(type, o2.type) && equals(reason, o2.reason) && equals(remarks, o2.remarks) && equals(uid, o2.uid) && equals(gid, o2.gid);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field inherited from Message, and 0 means "not computed yet", so
        // a hash that really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in declaration order with multiplier 37 and counts null as 0; if
            // type hashed to 5 and every other field were null, the result would be 5 * 37^4 =
            // 9370805.
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (remarks != null ? remarks.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (gid != null ? gid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Message.Builder<ReportViolatorReq> {

        /**
         * 举报对象类型
         */
        public ViolatorType type;

        /**
         * 非法举报原因
         */
        public ViolatorReason reason;

        /**
         * 举报描述
         */
        public String remarks;

        /**
         * 被举报的用户ID
         */
        public Long uid;

        /**
         * 被举报的群ID
         */
        public Long gid;

        public Builder() {
        }

        public Builder(ReportViolatorReq message) {
            super(message);
            // A null message leaves every field null; otherwise all five fields are copied, so a
            // caller can change one field and build a new message.
            if (message == null) return;
            this.type = message.type;
            this.reason = message.reason;
            this.remarks = message.remarks;
            this.uid = message.uid;
            this.gid = message.gid;
        }

        /**
         * 举报对象类型
         */
        public Builder type(ViolatorType type) {
            this.type = type;
            return this;
        }

        /**
         * 非法举报原因
         */
        public Builder reason(ViolatorReason reason) {
            this.reason = reason;
            return this;
        }

        /**
         * 举报描述
         */
        public Builder remarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        /**
         * 被举报的用户ID
         */
        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        /**
         * 被举报的群ID
         */
        public Builder gid(Long gid) {
            this.gid = gid;
            return this;
        }

        @Override
        public ReportViolatorReq build() {
            // Fails while type or reason, the two fields labelled REQUIRED, is still null;
            // remarks, uid and gid may stay null.
            checkRequiredFields();
            return new ReportViolatorReq(this);
        }
    }

    /**
     * 非法举报原因
     */
    public enum ViolatorReason implements ProtoEnum {
        /**
         * 广告
         */
        ViolatorReasonAdvertisement(1),

        /**
         * 骚扰
         */
        ViolatorReasonHarassment(2),

        /**
         * 色情
         */
        ViolatorReasonSex(3),

        /**
         * 政治敏感
         */
        ViolatorReasonPolitical(4),

        /**
         * 攻击谩骂
         */
        ViolatorReasonAttack(5),

        /**
         * 冒充
         */
        ViolatorReasonPseudo(6),

        /**
         * 虚假中奖
         */
        ViolatorReasonFakeWinning(7),

        /**
         * 其他
         */
        ViolatorReasonOther(99);

        /**
         * These compile-time int copies of the numbers can serve as switch case labels, and each
         * must equal the number passed to the constant of the same name.
         */
        public static final int ViolatorReasonFakeWinning_VALUE = 7;
        public static final int ViolatorReasonSex_VALUE = 3;
        public static final int ViolatorReasonAttack_VALUE = 5;
        public static final int ViolatorReasonPolitical_VALUE = 4;
        public static final int ViolatorReasonHarassment_VALUE = 2;
        public static final int ViolatorReasonOther_VALUE = 99;
        public static final int ViolatorReasonPseudo_VALUE = 6;
        public static final int ViolatorReasonAdvertisement_VALUE = 1;

        /**
         * The number written on the wire, not the ordinal, identifies the reason: reordering the
         * constants leaves the encoding unchanged, but renumbering one changes it.
         */
        private final int value;

        ViolatorReason(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Overloads the implicit valueOf(String) and returns null for any number other than 1–7
         * and 99, so valueOf(8) is null and callers must handle an unknown reason.
         */
        public static ViolatorReason valueOf(int value) {
            switch (value) {
                case 7:
                    return ViolatorReasonFakeWinning;
                case 3:
                    return ViolatorReasonSex;
                case 5:
                    return ViolatorReasonAttack;
                case 4:
                    return ViolatorReasonPolitical;
                case 2:
                    return ViolatorReasonHarassment;
                case 99:
                    return ViolatorReasonOther;
                case 6:
                    return ViolatorReasonPseudo;
                case 1:
                    return ViolatorReasonAdvertisement;
                default:
                    return null;
            }
        }
    }

    /**
     * 举报对象类型
     */
    public enum ViolatorType implements ProtoEnum {
        /**
         * 用户
         */
        ViolatorTypeUser(1),

        /**
         * 话题
         */
        ViolatorTypeTopic(2);

        public static final int ViolatorTypeTopic_VALUE = 2;
        public static final int ViolatorTypeUser_VALUE = 1;

        private final int value;

        ViolatorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for anything but 1 or 2; for example, valueOf(0) does not yield
         * ViolatorTypeUser.
         */
        public static ViolatorType valueOf(int value) {
            switch (value) {
                case 2:
                    return ViolatorTypeTopic;
                case 1:
                    return ViolatorTypeUser;
                default:
                    return null;
            }
        }
    }
}
