/*
 * Maps six virtual-item message kinds to Wire enum codes 1 through 6. Each Req takes an odd number
 * and its Res the next even one. getValue and valueOf(int) convert in both directions.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum SPVirtualItem
  implements ProtoEnum
{
  PVirtualItemListReq(1),
  PVirtualItemListRes(2),
  PVirtualItemDonateListReq(3),
  PVirtualItemDonateListRes(4),
  PVirtualItemReq(5),
  PVirtualItemRes(6);
  
  public static final int PVirtualItemDonateListReq_VALUE = 3;
  public static final int PVirtualItemDonateListRes_VALUE = 4;
  public static final int PVirtualItemListReq_VALUE = 1;
  public static final int PVirtualItemListRes_VALUE = 2;
  public static final int PVirtualItemReq_VALUE = 5;
  public static final int PVirtualItemRes_VALUE = 6;
  private final int value;
  
  private SPVirtualItem(int value)
  {
    this.value = value;
  }
  
  /**
   * There is no case for 0 or for anything above 6, so those codes return null. Callers cannot use
   * 0 as a valid code here.
   */
  public static SPVirtualItem valueOf(int value)
  {
    switch (value)
    {
    default: 
      return null;
    case 1: 
      return PVirtualItemListReq;
    case 2: 
      return PVirtualItemListRes;
    case 3: 
      return PVirtualItemDonateListReq;
    case 4: 
      return PVirtualItemDonateListRes;
    case 5: 
      return PVirtualItemReq;
    case 6: 
      return PVirtualItemRes;
    }
  }
  
  public int getValue()
  {
    return this.value;
  }
}
