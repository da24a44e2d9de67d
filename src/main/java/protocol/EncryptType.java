/*
 * Protobuf enum with numbers 0 and 1, matched to constants by valueOf(int) and back by getValue.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum EncryptType implements ProtoEnum
{

	EncryptTypeNone(0),
	EncryptTypeRC4(1);

	private final int value;

	private EncryptType(int value)
	{
		this.value = value;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	public static EncryptType valueOf(int value)
	{
		switch (value)
		{
			case 0:
			return EncryptTypeNone;
			case 1:
			return EncryptTypeRC4;
			// Numbers other than 0 and 1 map to null, so callers must check before use.
			default:
			return null;
		}
	}

	public static final int EncryptTypeNone_VALUE = 0;
	public static final int EncryptTypeRC4_VALUE = 1;
}
