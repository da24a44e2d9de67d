/*
 * Protobuf enum listing six group app types with wire values 0 to 5. getValue gives the number
 * written on the wire, and valueOf reads it back.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum GroupAppType implements ProtoEnum {

	GroupAppTypeNone(0),  //无
	GroupAppTypeComment(1),//书面
	GroupAppTypeConsent(2),//同意
	GroupAppTypeDissent(3),//有异议
	GroupAppTypeDestroy(4),//销毁
	GroupAppTypeHit(5);   //提醒

	public static final int GroupAppTypeNone_VALUE = 0;
	public static final int GroupAppTypeComment_VALUE = 1;
	public static final int GroupAppTypeConsent_VALUE = 2;
	public static final int GroupAppTypeDissent_VALUE = 3;
	public static final int GroupAppTypeDestroy_VALUE = 4;
	public static final int GroupAppTypeHit_VALUE = 5;
	
	private final int value;

	private GroupAppType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Reverse of getValue: the switch must name each constant, and any number outside 0..5 returns
	 * null instead of throwing.
	 */
	public static GroupAppType valueOf(int value) {
		switch (value) {
		case 0:
			return GroupAppTypeNone;
		case 1:
			return GroupAppTypeComment;
		case 2:
			return GroupAppTypeConsent;
		case 3:
			return GroupAppTypeDissent;
		case 4:
			return GroupAppTypeDestroy;
		case 5:
			return GroupAppTypeHit;

		default:
			return null;
		}
	}

}
