/*
 * Protobuf enum with two page values numbered 0 and 1, plus matching int constants.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum AdInPage implements ProtoEnum {
    AdInPage_Hot(0),
    AdInPage_Game(1);

    public static final int AdInPage_Game_VALUE = 1;
    public static final int AdInPage_Hot_VALUE = 0;

    private final int value;

    private AdInPage(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any number other than 0 or 1 returns null.
     */
    public static AdInPage valueOf(int value) {
        switch (value) {
            case 0:
                return AdInPage_Hot;
            case 1:
                return AdInPage_Game;
            default:
                return null;
        }
    }
}
