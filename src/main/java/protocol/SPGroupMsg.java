package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Sub-protocol codes under PType.PGroupMsg: guild message lists, sending and search. Each
 * response is its request plus one, requests even from 0.
 */
public enum SPGroupMsg implements ProtoEnum {

    /**
     * Numbers are wire codes; a response is its request plus one, e.g. PGroupMsgSearchReq 4 and
     * PGroupMsgSearchRes 5.
     */
    PGroupMsgListReq(0),
    PGroupMsgListRes(1),
    PGroupMsgSendReq(2),
    PGroupMsgSendRes(3),
    PGroupMsgSearchReq(4),
    PGroupMsgSearchRes(5);

    public static final int PGroupMsgListReq_VALUE = 0;
    public static final int PGroupMsgListRes_VALUE = 1;
    public static final int PGroupMsgSearchReq_VALUE = 4;
    public static final int PGroupMsgSearchRes_VALUE = 5;
    public static final int PGroupMsgSendReq_VALUE = 2;
    public static final int PGroupMsgSendRes_VALUE = 3;

    private final int value;

    SPGroupMsg(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value not listed, including the unassigned gaps.
     */
    public static SPGroupMsg valueOf(int value) {
        // Any value outside 0 to 5, negatives included, returns null. A new constant needs a case
        // here as well.
        switch (value) {
            case 0:
                return PGroupMsgListReq;
            case 1:
                return PGroupMsgListRes;
            case 2:
                return PGroupMsgSendReq;
            case 3:
                return PGroupMsgSendRes;
            case 4:
                return PGroupMsgSearchReq;
            case 5:
                return PGroupMsgSearchRes;
            default:
                return null;
        }
    }
}
