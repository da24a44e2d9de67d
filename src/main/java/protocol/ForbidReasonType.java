/*
 * Maps each forbid reason constant to its integer code on the protobuf wire, and maps codes back
 * to constants through valueOf(int).
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum ForbidReasonType
  implements ProtoEnum
{
  /**
   * Codes jump from 3 to 11, so codes 4 to 10 have no constant. Any new constant needs a matching
   * _VALUE field and a switch case.
   */
  ForbidReasonType_Defalut(0), 
  ForbidReasonType_Sexual(1), 
  ForbidReasonType_Political(2), 
  ForbidReasonType_Steal(3), 
  ForbidReasonType_Spam(11), 
  ForbidReasonType_Berascal(12), 
  ForbidReasonType_Advertisement(13);
  
  public static final int ForbidReasonType_Defalut_VALUE = 0;
  public static final int ForbidReasonType_Sexual_VALUE = 1;
  public static final int ForbidReasonType_Political_VALUE = 2;
  public static final int ForbidReasonType_Steal_VALUE = 3;
  public static final int ForbidReasonType_Spam_VALUE = 11;
  public static final int ForbidReasonType_Berascal_VALUE = 12;
  public static final int ForbidReasonType_Advertisement_VALUE = 13;
  private final int value;
  
  private ForbidReasonType(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
  
  /**
   * Unlike the built-in valueOf(String), this overload looks up by wire code. It returns null for
   * any code without a constant, such as 5 or 14, so callers must check the result.
   */
  public static ForbidReasonType valueOf(int value)
  {
    switch (value)
    {
    case 0: 
      return ForbidReasonType_Defalut;
    case 1: 
      return ForbidReasonType_Sexual;
    case 2: 
      return ForbidReasonType_Political;
    case 3: 
      return ForbidReasonType_Steal;
    case 11: 
      return ForbidReasonType_Spam;
    case 12: 
      return ForbidReasonType_Berascal;
    case 13: 
      return ForbidReasonType_Advertisement;
    }
    return null;
  }
}
