/*
 * Assigns wire numbers to game operations in request/response pairs, each response being its
 * request plus one. Gift list, gift booking and reservable list sit at 1–6, list reporting at
 * 16/17, and add, modify and remove at 33–38. getValue reads the stored number, and valueOf(int)
 * maps a number back to its constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 游戏
 */
public enum SPGame implements ProtoEnum {
    /**
     * 游戏分享版礼包列表
     */
    PGameGiftListReq(1),

    /**
     * 游戏分享版礼包列表（返回）
     */
    PGameGiftListRes(2),

    /**
     * 预订游戏领取礼包
     */
    PGameGiftBookReq(3),

    /**
     * 预订游戏领取礼包（返回）
     */
    PGameGiftBookRes(4),

    /**
     * 可预订游戏列表
     */
    PGameReservableListReq(5),

    /**
     * 可预订游戏列表（返回）
     */
    PGameReservableListRes(6),

    /**
     * 游戏上报
     */
    PGameListReportReq(16),

    /**
     * 游戏上报（返回）
     */
    PGameListReportRes(17),

    /**
     * 添加游戏
     */
    PGameAddReq(33),

    /**
     * 添加游戏（返回）
     */
    PGameAddRes(34),

    /**
     * 修改游戏
     */
    PGameModifyReq(35),

    /**
     * 修改游戏（返回）
     */
    PGameModifyRes(36),

    /**
     * 删除游戏
     */
    PGameRemoveReq(37),

    /**
     * 删除游戏（返回）
     */
    PGameRemoveRes(38);

    /**
     * These int constants mirror each number so code can switch on a raw value, and their order
     * here is arbitrary.
     */
    public static final int PGameModifyRes_VALUE = 36;
    public static final int PGameGiftListReq_VALUE = 1;
    public static final int PGameRemoveReq_VALUE = 37;
    public static final int PGameGiftBookReq_VALUE = 3;
    public static final int PGameAddReq_VALUE = 33;
    public static final int PGameGiftBookRes_VALUE = 4;
    public static final int PGameListReportRes_VALUE = 17;
    public static final int PGameModifyReq_VALUE = 35;
    public static final int PGameReservableListReq_VALUE = 5;
    public static final int PGameAddRes_VALUE = 34;
    public static final int PGameGiftListRes_VALUE = 2;
    public static final int PGameReservableListRes_VALUE = 6;
    public static final int PGameListReportReq_VALUE = 16;
    public static final int PGameRemoveRes_VALUE = 38;

    /**
     * This number is what gets encoded, so changing it changes how messages of this kind appear on
     * the wire.
     */
    private final int value;

    SPGame(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Numbers in the gaps 7–15 and 18–32, or outside 1–38, return null; for example, valueOf(18)
     * is null while valueOf(17) is PGameListReportRes.
     */
    public static SPGame valueOf(int value) {
        switch (value) {
            case 36:
                return PGameModifyRes;
            case 1:
                return PGameGiftListReq;
            case 37:
                return PGameRemoveReq;
            case 3:
                return PGameGiftBookReq;
            case 33:
                return PGameAddReq;
            case 4:
                return PGameGiftBookRes;
            case 17:
                return PGameListReportRes;
            case 35:
                return PGameModifyReq;
            case 5:
                return PGameReservableListReq;
            case 34:
                return PGameAddRes;
            case 2:
                return PGameGiftListRes;
            case 6:
                return PGameReservableListRes;
            case 16:
                return PGameListReportReq;
            case 38:
                return PGameRemoveRes;
            default:
                return null;
        }
    }
}
