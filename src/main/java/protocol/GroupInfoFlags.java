/*
 * Defines five protobuf enum values: zero plus the single bits 1, 2, 4 and 8. getValue gives a
 * constant's wire number, and valueOf maps a number back to its constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupInfoFlags implements ProtoEnum {

    FlagsDefaultTopic(0),
    FlagsPresetTopic(1),
    FlagsMarrowTopic(2),
    FlagsNoticeTopic(4),
    FlagsActivityTopic(8);

    private final int value;

    private GroupInfoFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Matches single values only. A combination such as 6 (4|2), or any unlisted number, returns
     * null rather than throwing.
     */
    public static GroupInfoFlags valueOf(int value) {
        switch (value) {
        case 0: return FlagsDefaultTopic;
        case 1: return FlagsPresetTopic;
        case 2: return FlagsMarrowTopic;
        case 4: return FlagsNoticeTopic;
        case 8: return FlagsActivityTopic;
        default: return null;
        }
    }

    public static final int FlagsDefaultTopic_VALUE = 0;
    public static final int FlagsPresetTopic_VALUE = 1;
    public static final int FlagsMarrowTopic_VALUE = 2;
    public static final int FlagsNoticeTopic_VALUE = 4;
    public static final int FlagsActivityTopic_VALUE = 8;
}
