/*
 * Assigns wire numbers to configuration operations: ad list, modify and remove at 17–22, and
 * read-revision and user-setting get/set at 48–55. Each response is its request's number plus one,
 * as with PAdListReq 17 and PAdListRes 18. getValue returns the stored number, and valueOf(int)
 * inverts that mapping.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum SPConfig implements ProtoEnum {
    /**
     * 广告列表
     */
    PAdListReq(17),

    /**
     * 广告列表（返回）
     */
    PAdListRes(18),

    /**
     * 修改广告
     */
    PAdModifyReq(19),

    /**
     * 修改广告（返回）
     */
    PAdModifyRes(20),

    /**
     * 删除广告
     */
    PAdRemoveReq(21),

    /**
     * 删除广告（返回）
     */
    PAdRemoveRes(22),

    /**
     * 消息已读版本（设置）
     */
    PMsgReadRevisionSetReq(48),

    /**
     * 消息已读版本（设置）（返回）
     */
    PMsgReadRevisionSetRes(49),

    /**
     * 消息已读版本（读取）
     */
    PMsgReadRevisionGetReq(50),

    /**
     * 消息已读版本（读取）（返回）
     */
    PMsgReadRevisionGetRes(51),

    /**
     * 用户设置（设置）
     */
    PUserSettingSetReq(52),

    /**
     * 用户设置（设置）（返回）
     */
    PUserSettingSetRes(53),

    /**
     * 用户设置（读取）
     */
    PUserSettingGetReq(54),

    /**
     * 用户设置（读取）（返回）
     */
    PUserSettingGetRes(55);

    /**
     * These compile-time int copies are listed in no particular order, and each must equal the
     * value passed to the constant of the same name.
     */
    public static final int PMsgReadRevisionGetReq_VALUE = 50;
    public static final int PUserSettingGetReq_VALUE = 54;
    public static final int PUserSettingGetRes_VALUE = 55;
    public static final int PUserSettingSetRes_VALUE = 53;
    public static final int PAdListReq_VALUE = 17;
    public static final int PAdRemoveReq_VALUE = 21;
    public static final int PAdModifyRes_VALUE = 20;
    public static final int PMsgReadRevisionSetReq_VALUE = 48;
    public static final int PMsgReadRevisionSetRes_VALUE = 49;
    public static final int PAdListRes_VALUE = 18;
    public static final int PAdRemoveRes_VALUE = 22;
    public static final int PMsgReadRevisionGetRes_VALUE = 51;
    public static final int PAdModifyReq_VALUE = 19;
    public static final int PUserSettingSetReq_VALUE = 52;

    /**
     * The protocol number is independent of the ordinal, so reordering the constants leaves the
     * encoding unchanged.
     */
    private final int value;

    SPConfig(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Numbers below 17, in the gap 23–47 or above 55 yield null rather than an exception; for
     * example, valueOf(30) returns null while valueOf(48) returns PMsgReadRevisionSetReq.
     */
    public static SPConfig valueOf(int value) {
        switch (value) {
            case 50:
                return PMsgReadRevisionGetReq;
            case 54:
                return PUserSettingGetReq;
            case 55:
                return PUserSettingGetRes;
            case 53:
                return PUserSettingSetRes;
            case 17:
                return PAdListReq;
            case 21:
                return PAdRemoveReq;
            case 20:
                return PAdModifyRes;
            case 48:
                return PMsgReadRevisionSetReq;
            case 49:
                return PMsgReadRevisionSetRes;
            case 18:
                return PAdListRes;
            case 22:
                return PAdRemoveRes;
            case 51:
                return PMsgReadRevisionGetRes;
            case 19:
                return PAdModifyReq;
            case 52:
                return PUserSettingSetReq;
            default:
                return null;
        }
    }
}
