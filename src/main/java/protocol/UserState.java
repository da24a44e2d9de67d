/*
 * Four user states, each tied to a fixed wire number from 0 to 3.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum UserState implements ProtoEnum {
    UserState_Normal(0),
    UserState_SayLimit(1),
    UserState_SayForbidden(2),

    UserState_LoginForbidden(3);

    private final int value;

    private UserState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static UserState valueOf(int value) {
        // Covers each of the four numbers; this int overload is separate from the valueOf(String)
        // every enum receives.
        switch (value) {
            case 0: return UserState_Normal;
            case 1: return UserState_SayLimit;
            case 2: return UserState_SayForbidden;
            case 3: return UserState_LoginForbidden;
            default: return null;
        }
    }

    /**
     * Same numbers as the constructor arguments, as compile-time constants usable in switch case
     * labels.
     */
    public static final int UserState_Normal_VALUE = 0;
    public static final int UserState_SayLimit_VALUE = 1;
    public static final int UserState_SayForbidden_VALUE = 2;
    public static final int UserState_LoginForbidden_VALUE = 3;
}
