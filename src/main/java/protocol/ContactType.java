/*
 * Two-value protobuf enum, 0 and 1, converted to and from wire numbers by getValue and
 * valueOf(int).
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum ContactType implements ProtoEnum
{

	ContactTypeFriend(0),
	ContactTypeSystem(1);

	private final int value;

	private ContactType(int value)
	{
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	public static ContactType valueOf(int value)
	{
		switch (value)
		{
			case 0:
			return ContactTypeFriend;
			case 1:
			return ContactTypeSystem;
			// Unknown numbers return null rather than throwing.
			default:
			return null;
		}
	}

	public static final int ContactTypeFriend_VALUE = 0;
	public static final int ContactTypeSystem_VALUE = 1;
}
