/*
 * Protobuf enum mapping GroupAppOpAdd and GroupAppOpDel to wire values 0 and 1.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupAppOp implements ProtoEnum {

	GroupAppOpAdd(0), GroupAppOpDel(1);

	public static final int GroupAppOpAdd_VALUE = 0;
	public static final int GroupAppOpDel_VALUE = 1;

	private final int value;

	private GroupAppOp(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static GroupAppOp valueOf(int value) {
		switch (value) {
		case 0:
			return GroupAppOpAdd;
		case 1:
			return GroupAppOpDel;

		default:
			// Any other number gives null rather than throwing, so callers must handle unknown
			// values.
			return null;
		}
	}

}
