package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Maps each sex value to a fixed integer wire code, and valueOf(int) turns a code back into a
 * constant.
 */
public enum SexType implements ProtoEnum {
    SexType_Unknow(0),
    SexType_Female(1),
    SexType_Male(2);

    public static final int SexType_Female_VALUE = 1;
    public static final int SexType_Male_VALUE = 2;
    public static final int SexType_Unknow_VALUE = 0;

    SexType(int value) {
        this.value = value;
    }

    private final int value;

    @Override
    public int getValue() {
        return value;
    }

    public static SexType valueOf(int value) {
        switch (value)
        {
            case 0: return SexType_Unknow;
            case 1: return SexType_Female;
            case 2: return SexType_Male;
            // Codes outside 0 to 2, such as 3 or -1, return null instead of throwing, so callers
            // must check the result.
            default: return null;
        }
    }

}
