/*
 * Protobuf enum of group property kinds, each carrying a distinct power-of-two wire number that
 * getValue returns and valueOf(int) maps back.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupPropType implements ProtoEnum {
	MemberCount(1),
	GameUserCount(2),
	GameUserOnlineCount(4),
	GroupLevel(8);

	public static final int GameUserCount_VALUE = 2;
	public static final int GameUserOnlineCount_VALUE = 4;
	public static final int GroupLevel_VALUE = 8;
	public static final int MemberCount_VALUE = 1;
	private final int value;

	private GroupPropType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Any number other than 1, 2, 4 or 8, including a sum such as 3, yields null rather than an
	 * exception.
	 */
	public static GroupPropType valueOf(int value) {
		switch (value) {
		case 1:
			return MemberCount;
		case 2:
			return GameUserCount;
		case 4:
			return GameUserOnlineCount;
		case 8:
			return GroupLevel;
		default:
			return null;
		}
	}
}
