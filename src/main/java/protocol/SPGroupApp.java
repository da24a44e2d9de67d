package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Sub-protocol codes under PType.PGroupApp: consent, dissent, comment, hit and destroy apps on
 * guild messages. Each response is its request plus one, requests even from 0.
 */
public enum SPGroupApp implements ProtoEnum {

    /**
     * Numbers are wire codes; a response is its request plus one, e.g. PGroupMsgAppReq 4 and
     * PGroupMsgAppRes 5.
     */
    PGroupAppSendReq(0),
    PGroupAppSendRes(1),
    PGroupAppListReq(2),
    PGroupAppListRes(3),
    PGroupMsgAppReq(4),
    PGroupMsgAppRes(5);

    public static final int PGroupAppListReq_VALUE = 2;
    public static final int PGroupAppListRes_VALUE = 3;
    public static final int PGroupAppSendReq_VALUE = 0;
    public static final int PGroupAppSendRes_VALUE = 1;
    public static final int PGroupMsgAppReq_VALUE = 4;
    public static final int PGroupMsgAppRes_VALUE = 5;

    private final int value;

    SPGroupApp(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value not listed, including the unassigned gaps.
     */
    public static SPGroupApp valueOf(int value) {
        // Any value outside 0 to 5, negatives included, returns null. A new constant needs a case
        // here as well.
        switch (value) {
            case 0:
                return PGroupAppSendReq;
            case 1:
                return PGroupAppSendRes;
            case 2:
                return PGroupAppListReq;
            case 3:
                return PGroupAppListRes;
            case 4:
                return PGroupMsgAppReq;
            case 5:
                return PGroupMsgAppRes;
            default:
                return null;
        }
    }
}
