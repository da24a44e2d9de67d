package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Role bits of a user account (UserInfo.roletype). Bit 8 marks a broadcast (public) account, whose
 * chats open as a public-account chat.
 */
public enum RoleType implements ProtoEnum {

    /**
     * The value is a bit, not a code: a roletype with other bits set maps to null through valueOf,
     * so test (roletype & 8) != 0.
     */
    RoleType_Broadcast(8);

    public static final int RoleType_Broadcast_VALUE = 8;

    private final int value;

    RoleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value not listed.
     */
    public static RoleType valueOf(int value) {
        switch (value) {
            case 8:
                return RoleType_Broadcast;
            default:
                return null;
        }
    }
}
