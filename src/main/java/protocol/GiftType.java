/*
 * Wire enum for the kind of gift, numbered 0 to 4 with None as 0; getValue gives the wire number
 * and valueOf(int) maps it back.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GiftType implements ProtoEnum {
    None(0),
    User(1),
    Group(2),
    Lottery(3),
    Task(4);

    public static final int Group_VALUE = 2;
    public static final int Lottery_VALUE = 3;
    public static final int None_VALUE = 0;
    public static final int Task_VALUE = 4;
    public static final int User_VALUE = 1;
    private final int value;

    private GiftType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Any number outside 0 to 4 maps to null, not None, so an unknown wire value stays distinct
     * from an explicit None.
     */
    public static GiftType valueOf(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return User;
            case 2:
                return Group;
            case 3:
                return Lottery;
            case 4:
                return Task;
            default:
                return null;
        }
    }
}
