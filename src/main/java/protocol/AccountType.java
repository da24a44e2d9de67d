/*
 * Protobuf enum mapping five account kinds to wire numbers 0 to 4, with int constants usable as
 * switch cases and a lookup from number back to constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum AccountType implements ProtoEnum {
    AccountType_UidOrCookie(0),
    AccountType_YY(1),
    AccountType_MobilePhone(2),
    AccountType_Tencent(3),
    AccountType_Sina(4);

    public static final int AccountType_MobilePhone_VALUE = 2;
    public static final int AccountType_Sina_VALUE = 4;
    public static final int AccountType_Tencent_VALUE = 3;
    public static final int AccountType_UidOrCookie_VALUE = 0;
    public static final int AccountType_YY_VALUE = 1;

    private final int value;

    private AccountType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Decodes a wire number; any number outside 0..4, such as 5 or -1, returns null rather than
     * throwing, so callers must null-check the result.
     */
    public static AccountType valueOf(int value) {
        switch (value) {
            case 0:
                return AccountType_UidOrCookie;
            case 1:
                return AccountType_YY;
            case 2:
                return AccountType_MobilePhone;
            case 3:
                return AccountType_Tencent;
            case 4:
                return AccountType_Sina;
            default:
                return null;
        }
    }
}
