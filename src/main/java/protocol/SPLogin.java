package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Sub-protocol codes under PType.PLogin: sign-in, activation, tokens and account binding.
 * Each response is its request plus one, requests even (PUserLoginReq 0, PUserLoginRes 1). Codes
 * 10 to 33 and 36 to 47 are unassigned; the token pair sits at 34 and 35 (TokenNetListener waits
 * for 35), the upload-token pair at 48 and 49.
 */
public enum SPLogin implements ProtoEnum {

    PUserLoginReq(0),
    PUserLoginRes(1),
    PUserActivateReq(2),
    PUserActivateRes(3),
    /**
     * Declared out of numeric order: ordinal() of PUserTokenReq is 4 while its wire code is 34, so
     * only getValue() gives the code.
     */
    PUserTokenReq(34),
    PUserTokenRes(35),
    PAccountBindReq(6),
    PAccountBindRes(7),
    PUserWebLoginReq(8),
    PUserWebLoginRes(9),
    /**
     * The highest request code; its response at 49 is the top of the range.
     */
    PUptokenReq(48),
    PUptokenRes(49);

    /**
     * Each must match its constructor argument. They are listed alphabetically, not by number, for
     * use as switch labels.
     */
    public static final int PAccountBindReq_VALUE = 6;
    public static final int PAccountBindRes_VALUE = 7;
    public static final int PUptokenReq_VALUE = 48;
    public static final int PUptokenRes_VALUE = 49;
    public static final int PUserActivateReq_VALUE = 2;
    public static final int PUserActivateRes_VALUE = 3;
    public static final int PUserLoginReq_VALUE = 0;
    public static final int PUserLoginRes_VALUE = 1;
    public static final int PUserTokenReq_VALUE = 34;
    public static final int PUserTokenRes_VALUE = 35;
    public static final int PUserWebLoginReq_VALUE = 8;
    public static final int PUserWebLoginRes_VALUE = 9;

    private final int value;

    SPLogin(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value not listed, including the unassigned gaps.
     */
    public static SPLogin valueOf(int value) {
        // Besides 10 to 33 and 36 to 47, the codes 4 and 5, negatives and anything above 49 also
        // return null.
        switch (value) {
            case 0:
                return PUserLoginReq;
            case 1:
                return PUserLoginRes;
            case 2:
                return PUserActivateReq;
            case 3:
                return PUserActivateRes;
                        case 6:
                return PAccountBindReq;
            case 7:
                return PAccountBindRes;
            case 8:
                return PUserWebLoginReq;
            case 9:
                return PUserWebLoginRes;
            case 34:
                return PUserTokenReq;
            case 35:
                return PUserTokenRes;
            case 48:
                return PUptokenReq;
            case 49:
                return PUptokenRes;
            default:
                return null;
        }
    }
}
