/*
 * Pairs the protocol version numbers with constants for Wire's ProtoEnum: 0 for none and 3 for
 * current. valueOf(int) returns null for any other number, such as 1 or 2.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum ProtoVersion
  implements ProtoEnum
{
  ProtoVersion_None(0),  ProtoVersion_Current(3);
  
  public static final int ProtoVersion_Current_VALUE = 3;
  public static final int ProtoVersion_None_VALUE = 0;
  private final int value;
  
  private ProtoVersion(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
  
  public static ProtoVersion valueOf(int value)
  {
    switch (value)
    {
    case 0: 
      return ProtoVersion_None;
    case 3: 
      return ProtoVersion_Current;
    }
    return null;
  }
}
