package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Sub-protocol codes under PType.PGoldCoin: check-in coins, donations and coin statistics.
 * As in SPGift, requests are odd from 1 and each response is its request plus one.
 */
public enum SPGoldCoin implements ProtoEnum {

    /**
     * The numbers are wire codes shared with the peer; declaration order sets only ordinal().
     */
    PUserGoldCoinIncrReq(1),
    PUserGoldCoinIncrRes(2),
    PUserGoldCoinDonateGroupReq(3),
    PUserGoldCoinDonateGroupRes(4),
    PGoldCoinCheckInGroupStatReq(5),
    PGoldCoinCheckInGroupStatRes(6),
    PGoldCoinStatReq(7),
    PGoldCoinStatRes(8);

    /**
     * Each must equal its constructor argument. As compile-time constants they serve as switch
     * case labels, and they are listed alphabetically rather than by number.
     */
    public static final int PGoldCoinCheckInGroupStatReq_VALUE = 5;
    public static final int PGoldCoinCheckInGroupStatRes_VALUE = 6;
    public static final int PGoldCoinStatReq_VALUE = 7;
    public static final int PGoldCoinStatRes_VALUE = 8;
    public static final int PUserGoldCoinDonateGroupReq_VALUE = 3;
    public static final int PUserGoldCoinDonateGroupRes_VALUE = 4;
    public static final int PUserGoldCoinIncrReq_VALUE = 1;
    public static final int PUserGoldCoinIncrRes_VALUE = 2;

    private final int value;

    SPGoldCoin(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value not listed, including the unassigned gaps.
     */
    public static SPGoldCoin valueOf(int value) {
        // Returns null for 0, negatives and anything above 8, so callers must check before using
        // the result.
        switch (value) {
            case 1:
                return PUserGoldCoinIncrReq;
            case 2:
                return PUserGoldCoinIncrRes;
            case 3:
                return PUserGoldCoinDonateGroupReq;
            case 4:
                return PUserGoldCoinDonateGroupRes;
            case 5:
                return PGoldCoinCheckInGroupStatReq;
            case 6:
                return PGoldCoinCheckInGroupStatRes;
            case 7:
                return PGoldCoinStatReq;
            case 8:
                return PGoldCoinStatRes;
            default:
                return null;
        }
    }
}
