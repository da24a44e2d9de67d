/*
 * Lists the gilet grades a group member can wear as protocol enum values spaced by ten, from 0 for
 * GroupMemberGiletRM up to 50 for GroupMemberGiletOW, and maps a wire number back to its constant.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 
 * 群成员背心
 */
public enum GroupMemberGilet implements ProtoEnum {
	GroupMemberGiletRM(0), // 屌丝背心
	GroupMemberGiletSM(10), // 锗金山人背心
	GroupMemberGiletEL(20), // 精英背心
	GroupMemberGiletOH(30), // 圣教背心
	GroupMemberGiletVP(40), // 副会长背心
	GroupMemberGiletOW(50); // 群主背心

	private GroupMemberGilet(int value) {
		this.value = value;
	}

	private final int value;

	public int getValue() {
		return value;
	}

	/**
	 * 按数值查找背心，未知数值返回 null
	 */
	public static GroupMemberGilet valueOf(int value) {
		// Matches only the six exact numbers. For example, 15 or 60 return null, so callers must
		// handle an unknown gilet.
		switch (value) {
		case 0:
			return GroupMemberGiletRM;
		case 10:
			return GroupMemberGiletSM;
		case 20:
			return GroupMemberGiletEL;
		case 30:
			return GroupMemberGiletOH;
		case 40:
			return GroupMemberGiletVP;
		case 50:
			return GroupMemberGiletOW;
		default:
			return null;
		}
	}

	public static final int GroupMemberGiletRM_VALUE = 0;
	public static final int GroupMemberGiletSM_VALUE = 10;
	public static final int GroupMemberGiletEL_VALUE = 20;
	public static final int GroupMemberGiletOH_VALUE = 30;
	public static final int GroupMemberGiletVP_VALUE = 40;
	public static final int GroupMemberGiletOW_VALUE = 50;
}
