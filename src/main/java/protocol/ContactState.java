/*
 * Protobuf enum of contact states whose wire numbers are 0, 1, 2, 4 and 6, mapped both ways by
 * getValue and valueOf(int).
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum ContactState implements ProtoEnum
{

	Contact_None(0),
	Contact_Active(1),
	Contact_Remove(2),
	Contact_Reject(4),
	Contact_Black(6);

	private final int value;

	private ContactState(int value)
	{
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	public static ContactState valueOf(int value)
	{
		switch (value)
		{
			case 0:
			return Contact_None;
			case 1:
			return Contact_Active;
			case 2:
			return Contact_Remove;
			case 4:
			return Contact_Reject;
			case 6:
			return Contact_Black;
			// Any other number, 3 and 5 included, returns null instead of throwing, so callers
			// must check for null.
			default:
			return null;
		}
	}

	public static final int Contact_Active_VALUE = 1;
	public static final int Contact_Black_VALUE = 6;
	public static final int Contact_None_VALUE = 0;
	public static final int Contact_Reject_VALUE = 4;
	public static final int Contact_Remove_VALUE = 2;
}
