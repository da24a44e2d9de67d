/*
 * Protobuf enum naming three layout positions numbered 0 to 2, with int constants mirroring each
 * number.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum AdLayout implements ProtoEnum {
    AdLayout_TopLeft(0),
    AdLayout_TopRight(1),
    AdLayout_Top(2);

    public static final int AdLayout_TopLeft_VALUE = 0;
    public static final int AdLayout_TopRight_VALUE = 1;
    public static final int AdLayout_Top_VALUE = 2;

    private final int value;

    private AdLayout(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant; numbers other than 0, 1 or 2 give null.
     */
    public static AdLayout valueOf(int value) {
        switch (value) {
            case 0:
                return AdLayout_TopLeft;
            case 1:
                return AdLayout_TopRight;
            case 2:
                return AdLayout_Top;
            default:
                return null;
        }
    }
}
