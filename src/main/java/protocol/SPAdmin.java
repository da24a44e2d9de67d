/*
 * Assigns wire numbers to admin operations in request/response pairs, with each response one above
 * its request (16/17, 18/19, 20/21). getValue returns the stored number, and valueOf(int) maps a
 * number back, giving null outside 16–21.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 运营
 */
public enum SPAdmin implements ProtoEnum {
    /**
     * 添加公众号
     */
    PPublicNumAddReq(16),

    /**
     * 添加公众号（返回）
     */
    PPublicNumAddRes(17),

    /**
     * 禁言
     */
    PUserForbidReq(18),

    /**
     * 禁言（返回）
     */
    PUserForbidRes(19),

    /**
     * 修改用户角色
     */
    PUserRoleModifyReq(20),

    /**
     * 修改用户角色（返回）
     */
    PUserRoleModifyRes(21);

    /**
     * These are int copies of the numbers for switch labels, and each must stay equal to the
     * constructor argument of its constant.
     */
    public static final int PPublicNumAddRes_VALUE = 17;
    public static final int PUserForbidRes_VALUE = 19;
    public static final int PPublicNumAddReq_VALUE = 16;
    public static final int PUserForbidReq_VALUE = 18;
    public static final int PUserRoleModifyRes_VALUE = 21;
    public static final int PUserRoleModifyReq_VALUE = 20;

    private final int value;

    SPAdmin(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static SPAdmin valueOf(int value) {
        switch (value) {
            case 17:
                return PPublicNumAddRes;
            case 19:
                return PUserForbidRes;
            case 16:
                return PPublicNumAddReq;
            case 18:
                return PUserForbidReq;
            case 21:
                return PUserRoleModifyRes;
            case 20:
                return PUserRoleModifyReq;
            default:
                return null;
        }
    }
}
