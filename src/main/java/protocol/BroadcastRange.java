/*
 * Protobuf enum of broadcast audience ranges, mapping each constant to a wire value from 0 to 3
 * and back.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum BroadcastRange implements ProtoEnum {
    BroadcastRange_Specified(0),
    BroadcastRange_AllUsers(1),
    BroadcastRange_OnlyGroupOwner(2),
    BroadcastRange_OnlyOldUsers(3);

    public static final int BroadcastRange_AllUsers_VALUE = 1;
    public static final int BroadcastRange_OnlyGroupOwner_VALUE = 2;
    public static final int BroadcastRange_OnlyOldUsers_VALUE = 3;
    public static final int BroadcastRange_Specified_VALUE = 0;
    private final int value;

    private BroadcastRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The switch uses literal numbers instead of the _VALUE constants, so a changed constant needs
     * a matching case here; values outside 0 to 3, such as 4 or -1, return null.
     */
    public static BroadcastRange valueOf(int value) {
        switch (value) {
            case 0:
                return BroadcastRange_Specified;
            case 1:
                return BroadcastRange_AllUsers;
            case 2:
                return BroadcastRange_OnlyGroupOwner;
            case 3:
                return BroadcastRange_OnlyOldUsers;
            default:
                return null;
        }
    }
}
