/*
 * Assigns wire numbers to gift operations in request/response pairs, each response being its
 * request plus one. The numbers run 1–8 and 11–26, with nothing at 9 or 10. The pairs cover gift
 * listing and details, personal and group lists, group statistics, personal claiming, group
 * distribution, remaining count, adding gifts, fetching a code, and two lottery operations.
 * getValue returns a constant's number, and valueOf(int) maps a number back.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum SPGift implements ProtoEnum {
    /**
     * 礼包列表
     */
    PGiftListReq(1),

    /**
     * 礼包列表（返回）
     */
    PGiftListRes(2),

    /**
     * 某个礼包详细信息
     */
    PGiftInfoReq(3),

    /**
     * 某个礼包详细信息（返回）
     */
    PGiftInfoRes(4),

    /**
     * 个人礼包列表
     */
    PGiftUserListReq(5),

    /**
     * 个人礼包列表（返回）
     */
    PGiftUserListRes(6),

    /**
     * 群组礼包列表
     */
    PGiftGroupListReq(7),

    /**
     * 群组礼包列表（返回）
     */
    PGiftGroupListRes(8),

    /**
     * 群组成员礼包统计列表
     */
    PGroupGiftStatListReq(11),

    /**
     * 群组成员礼包统计列表（返回）
     */
    PGroupGiftStatListRes(12),

    /**
     * 个人领取礼包
     */
    PGiftUserAddReq(13),

    /**
     * 个人领取礼包（返回）
     */
    PGiftUserAddRes(14),

    /**
     * 群分配礼包
     */
    PGiftGroupAddReq(15),

    /**
     * 群分配礼包（返回）
     */
    PGiftGroupAddRes(16),

    /**
     * 礼包剩余数量
     */
    PGiftLeftNumReq(17),

    /**
     * 礼包剩余数量（返回）
     */
    PGiftLeftNumRes(18),

    /**
     * 添加礼包
     */
    PGiftAddReq(19),

    /**
     * 添加礼包（返回）
     */
    PGiftAddRes(20),

    /**
     * 获取淘口令
     */
    PGiftCodeTaoReq(21),

    /**
     * 获取淘口令（返回）
     */
    PGiftCodeTaoRes(22),

    /**
     * 抽奖试玩游戏
     */
    PLotteryGiftTryReq(23),

    /**
     * 抽奖试玩游戏（返回）
     */
    PLotteryGiftTryRes(24),

    /**
     * 抽奖分享游戏
     */
    PLotteryGiftShareReq(25),

    /**
     * 抽奖分享游戏（返回）
     */
    PLotteryGiftShareRes(26);

    /**
     * These int copies are sorted by name rather than by number, and each must match the
     * constructor argument of the constant of the same name so that a switch on a raw number
     * agrees with getValue.
     */
    public static final int PGiftAddReq_VALUE = 19;
    public static final int PGiftAddRes_VALUE = 20;
    public static final int PGiftCodeTaoReq_VALUE = 21;
    public static final int PGiftCodeTaoRes_VALUE = 22;
    public static final int PGiftGroupAddReq_VALUE = 15;
    public static final int PGiftGroupAddRes_VALUE = 16;
    public static final int PGiftGroupListReq_VALUE = 7;
    public static final int PGiftGroupListRes_VALUE = 8;
    public static final int PGiftInfoReq_VALUE = 3;
    public static final int PGiftInfoRes_VALUE = 4;
    public static final int PGiftLeftNumReq_VALUE = 17;
    public static final int PGiftLeftNumRes_VALUE = 18;
    public static final int PGiftListReq_VALUE = 1;
    public static final int PGiftListRes_VALUE = 2;
    public static final int PGiftUserAddReq_VALUE = 13;
    public static final int PGiftUserAddRes_VALUE = 14;
    public static final int PGiftUserListReq_VALUE = 5;
    public static final int PGiftUserListRes_VALUE = 6;
    public static final int PGroupGiftStatListReq_VALUE = 11;
    public static final int PGroupGiftStatListRes_VALUE = 12;
    public static final int PLotteryGiftShareReq_VALUE = 25;
    public static final int PLotteryGiftShareRes_VALUE = 26;
    public static final int PLotteryGiftTryReq_VALUE = 23;
    public static final int PLotteryGiftTryRes_VALUE = 24;

    /**
     * The number sent on the wire is separate from the ordinal, so inserting a constant in the
     * middle of the list leaves every other encoding unchanged.
     */
    private final int value;

    SPGift(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for 0, 9, 10, negatives and anything above 26; for example, valueOf(10) is null
     * while valueOf(11) is PGroupGiftStatListReq. A new pair has to be added in three places in
     * step: the constant list, the _VALUE constants and this switch.
     */
    public static SPGift valueOf(int value) {
        switch (value) {
            case 19:
                return PGiftAddReq;
            case 20:
                return PGiftAddRes;
            case 21:
                return PGiftCodeTaoReq;
            case 22:
                return PGiftCodeTaoRes;
            case 15:
                return PGiftGroupAddReq;
            case 16:
                return PGiftGroupAddRes;
            case 7:
                return PGiftGroupListReq;
            case 8:
                return PGiftGroupListRes;
            case 3:
                return PGiftInfoReq;
            case 4:
                return PGiftInfoRes;
            case 17:
                return PGiftLeftNumReq;
            case 18:
                return PGiftLeftNumRes;
            case 1:
                return PGiftListReq;
            case 2:
                return PGiftListRes;
            case 13:
                return PGiftUserAddReq;
            case 14:
                return PGiftUserAddRes;
            case 5:
                return PGiftUserListReq;
            case 6:
                return PGiftUserListRes;
            case 11:
                return PGroupGiftStatListReq;
            case 12:
                return PGroupGiftStatListRes;
            case 25:
                return PLotteryGiftShareReq;
            case 26:
                return PLotteryGiftShareRes;
            case 23:
                return PLotteryGiftTryReq;
            case 24:
                return PLotteryGiftTryRes;
            default:
                return null;
        }
    }
}
