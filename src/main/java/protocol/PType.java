/*
 * Lists the top-level protocol categories with their wire numbers for Wire's ProtoEnum. getValue
 * returns the stored number and valueOf(int) maps a number back to a constant. The numbers are not
 * contiguous: after 9 they jump to 16 through 19, then to 25 through 27, with PEncrypt at 255.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

public enum PType
  implements ProtoEnum
{
  PEncrypt(255),  PLogin(1),  PUser(2),  PUserMsg(3),  PGroup(4),  PGroupMsg(5),  PPush(6),  PGroupApp(7),  PReport(8),  PGift(9),  PGoldCoin(16),  PGame(17),  PWeb(18),  PAdmin(19),  PConfig(25),  PVirtualItem(26),  PTag(27);
  
  /**
   * Compile-time copies of the enum numbers for use as switch labels; keep them in step with the
   * constructor arguments and the cases in valueOf.
   */
  public static final int PAdmin_VALUE = 19;
  public static final int PConfig_VALUE = 25;
  public static final int PEncrypt_VALUE = 255;
  public static final int PGame_VALUE = 17;
  public static final int PGift_VALUE = 9;
  public static final int PGoldCoin_VALUE = 16;
  public static final int PGroupApp_VALUE = 7;
  public static final int PGroupMsg_VALUE = 5;
  public static final int PGroup_VALUE = 4;
  public static final int PLogin_VALUE = 1;
  public static final int PPush_VALUE = 6;
  public static final int PReport_VALUE = 8;
  public static final int PTag_VALUE = 27;
  public static final int PUserMsg_VALUE = 3;
  public static final int PUser_VALUE = 2;
  public static final int PVirtualItem_VALUE = 26;
  public static final int PWeb_VALUE = 18;
  private final int value;
  
  private PType(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
  
  /**
   * Any number without a case, such as 10 or 20, returns null, so a decoded value outside the list
   * must be checked before use.
   */
  public static PType valueOf(int value)
  {
    switch (value)
    {
      case 1: return PLogin;
      case 2: return PUser;
      case 3: return PUserMsg;
      case 4: return PGroup;
      case 5: return PGroupMsg;
      case 6: return PPush;
      case 7: return PGroupApp;
      case 8: return PReport;
      case 9: return PGift;
      case 16: return PGoldCoin;
      case 17: return PGame;
      case 18: return PWeb;
      case 19: return PAdmin;
      case 25: return PConfig;
      case 26: return PVirtualItem;
      case 27: return PTag;
      case 255: return PEncrypt;
    }
    return null;
  }
}
