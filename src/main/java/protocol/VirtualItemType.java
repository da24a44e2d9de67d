/*
 * Maps the protobuf wire numbers 1 and 2 to Normal and NinjaShirt; valueOf(int) returns null for
 * any other number.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum VirtualItemType
  implements ProtoEnum
{
  Normal(1),  NinjaShirt(2);

  public static final int Normal_VALUE = 1;
  public static final int NinjaShirt_VALUE = 2;
  private final int value;

  private VirtualItemType(int value) { this.value = value; }


  public int getValue() {
    return this.value;
  }

  public static VirtualItemType valueOf(int value)
  {
    switch (value) {
    case 1: return Normal;
    case 2: return NinjaShirt;
    }
    return null;
  }
}
