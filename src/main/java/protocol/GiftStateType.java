/*
 * Wire enum for a gift's state, mapping each constant to its protocol number, 1 to 4, through
 * getValue and back through valueOf(int).
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GiftStateType implements ProtoEnum {
    GiftState_Normal(1),
    GiftState_Picked(2),
    GiftState_Over(3),
    GiftState_Expired(4);

    public static final int GiftState_Expired_VALUE = 4;
    public static final int GiftState_Normal_VALUE = 1;
    public static final int GiftState_Over_VALUE = 3;
    public static final int GiftState_Picked_VALUE = 2;
    private final int value;

    private GiftStateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Numbers outside 1 to 4, 0 included, yield null rather than an exception, so a caller gets
     * null for unknown wire values.
     */
    public static GiftStateType valueOf(int value) {
        switch (value) {
            case 1:
                return GiftState_Normal;
            case 2:
                return GiftState_Picked;
            case 3:
                return GiftState_Over;
            case 4:
                return GiftState_Expired;
            default:
                return null;
        }
    }
}
