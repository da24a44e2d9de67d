/*
 * Protobuf enum of two broadcast channels, each paired with a fixed integer wire value that
 * valueOf(int) maps back to its constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum BroadcastChannel implements ProtoEnum {
    SystemBroadcastFromUid(10000),
    GroupBroadcastFromUid(10001);

    public static final int GroupBroadcastFromUid_VALUE = 10001;
    public static final int SystemBroadcastFromUid_VALUE = 10000;
    private final int value;

    private BroadcastChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Looks up by wire number, not by name; any number other than 10000 or 10001 yields null, so
     * callers must check for null.
     */
    public static BroadcastChannel valueOf(int value) {
        switch (value) {
            case SystemBroadcastFromUid_VALUE:
                return SystemBroadcastFromUid;
            case GroupBroadcastFromUid_VALUE:
                return GroupBroadcastFromUid;
            default:
                return null;
        }
    }
}
