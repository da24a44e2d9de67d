/*
 * Maps a fixed set of named message kinds to the integer codes carried in a Wire protobuf enum
 * field, and back again. Each constant stores its code in value, which getValue exposes for
 * encoding, and valueOf(int) reverses the mapping with a switch that yields null for any code
 * naming no constant. The codes come in adjacent pairs, a Req constant on an even number and its
 * Res partner on the next odd number, grouped into ranges with unassigned numbers between them.
 * The public _VALUE ints repeat the same numbers as compile-time constants, so the three places
 * holding each number must be kept in step by hand.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Implementing Wire's ProtoEnum lets Wire message code encode these constants by number through
 * getValue instead of by ordinal or name.
 */
public enum SPUser
  implements ProtoEnum
{
  /**
   * Codes 0 through 9 are dense: five Req/Res pairs with no unassigned numbers between them.
   */
  PUserInfoReq(0),
  PUserInfoRes(1),
  PUserInfoModifyReq(2),
  PUserInfoModifyRes(3),
  PContactListReq(4),
  PContactListRes(5),
  PUserInfoListReq(6),
  PUserInfoListRes(7),
  PContactApplyListReq(8),
  PContactApplyListRes(9),
  /**
   * Numbering jumps from 9 to 16 here, so codes 10 through 15 have no constant and valueOf returns
   * null for them.
   */
  PContactSearchReq(16),
  PContactSearchRes(17),
  PContactAddReq(18),
  PContactAddRes(19),
  PContactRemoveReq(20),
  PContactRemoveRes(21),
  PContactApplyReq(22),
  PContactApplyRes(23),
  /**
   * Codes 24 through 31 are unassigned; this range restarts at 32.
   */
  PContactBlacklistReq(32),
  PContactBlacklistRes(33),
  PContactWhitelistReq(34),
  PContactWhitelistRes(35),
  /**
   * Codes 36 through 47 are unassigned; this range restarts at 48.
   */
  PUserGameListReq(48),
  PUserGameListRes(49),
  PUserGameListReportReq(50),
  PUserGameListReportRes(51),
  /**
   * Codes 52 through 57 are unassigned, so this pair sits at 58/59 rather than directly after 51.
   */
  PUserGameRunReportReq(58),
  PUserGameRunReportRes(59),
  PGameSearchReq(60),
  PGameSearchRes(61),
  /**
   * Codes 62 and 63 are unassigned; 64 through 73 then run without gaps.
   */
  PUserGiftListReq(64),
  PUserGiftListRes(65),
  PUserGiftCountReq(66),
  PUserGiftCountRes(67),
  PUserGiftCodeReq(68),
  PUserGiftCodeRes(69),
  PUserCheckInGroupNumReq(70),
  PUserCheckInGroupNumRes(71),
  PUserCheckInGroupIdsReq(72),
  PUserCheckInGroupIdsRes(73),
  /**
   * Codes 74 through 95 are unassigned; 96 through 127 then run without gaps to the end of the
   * list.
   */
  PUserRecommendRegisterReq(96),
  PUserRecommendRegisterRes(97),
  PUserRecommendQueryReq(98),
  PUserRecommendQueryRes(99),
  PUserApplyInviteCodeReq(100),
  PUserApplyInviteCodeRes(101),
  PUserApplyGiftReq(102),
  PUserApplyGiftRes(103),
  PUserGoldCoinHistoryReq(104),
  PUserGoldCoinHistoryRes(105),
  PUserGameBookedListReq(106),
  PUserGameBookedListRes(107),
  PUserGameBookCancelReq(108),
  PUserGameBookCancelRes(109),
  PUserLotteryGiftStatReq(110),
  PUserLotteryGiftStatRes(111),
  PUserLotteryListReq(112),
  PUserLotteryListRes(113),
  PUserImageListReq(114),
  PUserImageListRes(115),
  PUserImageOpReq(116),
  PUserImageOpRes(117),
  PUserVirtualItemListReq(118),
  PUserVirtualItemListRes(119),
  PUserTreasureBoxStatReq(120),
  PUserTreasureBoxStatRes(121),
  PUserVirtualItemPurchaseReq(122),
  PUserVirtualItemPurchaseRes(123),
  PUserVirtualItemDonateReq(124),
  PUserVirtualItemDonateRes(125),
  PUserScoreStatReq(126),
  /**
   * Highest code in this enum. A new pair added after it needs a matching pair of _VALUE fields
   * and two valueOf cases, or lookups by number will return null for it.
   */
  PUserScoreStatRes(127);
  
  /**
   * Plain int copies of the constructor arguments, usable where a compile-time constant is
   * required, such as a case label in a switch on an int. They are listed alphabetically, not in
   * code order, and nothing ties them to the enum at compile time, so changing a code here without
   * changing the constant list and valueOf makes the two disagree.
   */
  public static final int PContactAddReq_VALUE = 18;
  public static final int PContactAddRes_VALUE = 19;
  public static final int PContactApplyListReq_VALUE = 8;
  public static final int PContactApplyListRes_VALUE = 9;
  public static final int PContactApplyReq_VALUE = 22;
  public static final int PContactApplyRes_VALUE = 23;
  public static final int PContactBlacklistReq_VALUE = 32;
  public static final int PContactBlacklistRes_VALUE = 33;
  public static final int PContactListReq_VALUE = 4;
  public static final int PContactListRes_VALUE = 5;
  public static final int PContactRemoveReq_VALUE = 20;
  public static final int PContactRemoveRes_VALUE = 21;
  public static final int PContactSearchReq_VALUE = 16;
  public static final int PContactSearchRes_VALUE = 17;
  public static final int PContactWhitelistReq_VALUE = 34;
  public static final int PContactWhitelistRes_VALUE = 35;
  public static final int PGameSearchReq_VALUE = 60;
  public static final int PGameSearchRes_VALUE = 61;
  public static final int PUserApplyGiftReq_VALUE = 102;
  public static final int PUserApplyGiftRes_VALUE = 103;
  public static final int PUserApplyInviteCodeReq_VALUE = 100;
  public static final int PUserApplyInviteCodeRes_VALUE = 101;
  public static final int PUserCheckInGroupIdsReq_VALUE = 72;
  public static final int PUserCheckInGroupIdsRes_VALUE = 73;
  public static final int PUserCheckInGroupNumReq_VALUE = 70;
  public static final int PUserCheckInGroupNumRes_VALUE = 71;
  public static final int PUserGameBookCancelReq_VALUE = 108;
  public static final int PUserGameBookCancelRes_VALUE = 109;
  public static final int PUserGameBookedListReq_VALUE = 106;
  public static final int PUserGameBookedListRes_VALUE = 107;
  public static final int PUserGameListReportReq_VALUE = 50;
  public static final int PUserGameListReportRes_VALUE = 51;
  public static final int PUserGameListReq_VALUE = 48;
  public static final int PUserGameListRes_VALUE = 49;
  public static final int PUserGameRunReportReq_VALUE = 58;
  public static final int PUserGameRunReportRes_VALUE = 59;
  public static final int PUserGiftCodeReq_VALUE = 68;
  public static final int PUserGiftCodeRes_VALUE = 69;
  public static final int PUserGiftCountReq_VALUE = 66;
  public static final int PUserGiftCountRes_VALUE = 67;
  public static final int PUserGiftListReq_VALUE = 64;
  public static final int PUserGiftListRes_VALUE = 65;
  public static final int PUserGoldCoinHistoryReq_VALUE = 104;
  public static final int PUserGoldCoinHistoryRes_VALUE = 105;
  public static final int PUserImageListReq_VALUE = 114;
  public static final int PUserImageListRes_VALUE = 115;
  public static final int PUserImageOpReq_VALUE = 116;
  public static final int PUserImageOpRes_VALUE = 117;
  public static final int PUserInfoListReq_VALUE = 6;
  public static final int PUserInfoListRes_VALUE = 7;
  public static final int PUserInfoModifyReq_VALUE = 2;
  public static final int PUserInfoModifyRes_VALUE = 3;
  public static final int PUserInfoReq_VALUE = 0;
  public static final int PUserInfoRes_VALUE = 1;
  public static final int PUserLotteryGiftStatReq_VALUE = 110;
  public static final int PUserLotteryGiftStatRes_VALUE = 111;
  public static final int PUserLotteryListReq_VALUE = 112;
  public static final int PUserLotteryListRes_VALUE = 113;
  public static final int PUserRecommendQueryReq_VALUE = 98;
  public static final int PUserRecommendQueryRes_VALUE = 99;
  public static final int PUserRecommendRegisterReq_VALUE = 96;
  public static final int PUserRecommendRegisterRes_VALUE = 97;
  public static final int PUserScoreStatReq_VALUE = 126;
  public static final int PUserScoreStatRes_VALUE = 127;
  public static final int PUserTreasureBoxStatReq_VALUE = 120;
  public static final int PUserTreasureBoxStatRes_VALUE = 121;
  public static final int PUserVirtualItemDonateReq_VALUE = 124;
  public static final int PUserVirtualItemDonateRes_VALUE = 125;
  public static final int PUserVirtualItemListReq_VALUE = 118;
  public static final int PUserVirtualItemListRes_VALUE = 119;
  public static final int PUserVirtualItemPurchaseReq_VALUE = 122;
  public static final int PUserVirtualItemPurchaseRes_VALUE = 123;
  /**
   * Code for this constant, assigned once in the constructor and final, so each constant's number
   * cannot change at run time.
   */
  private final int value;
  
  /**
   * Enum constructors run once per constant during class initialisation; the argument is the
   * number in parentheses after each constant name above.
   */
  private SPUser(int value)
  {
    this.value = value;
  }
  
  /**
   * Overloads the compiler-supplied valueOf(String), which looks up by name, with a lookup by
   * code. Example: valueOf(19) returns PContactAddRes, while valueOf(10) matches no case and
   * returns null, so callers decoding a received number must handle null.
   */
  public static SPUser valueOf(int value)
  {
    switch (value)
    {
    // Placing default first does not affect matching. Java jumps to the case whose label equals
    // the argument and reaches default only when none does. Because each branch returns, there is
    // no fall-through.
    default: 
      return null;
    case 0: 
      return PUserInfoReq;
    case 1: 
      return PUserInfoRes;
    case 2: 
      return PUserInfoModifyReq;
    case 3: 
      return PUserInfoModifyRes;
    case 4: 
      return PContactListReq;
    case 5: 
      return PContactListRes;
    case 6: 
      return PUserInfoListReq;
    case 7: 
      return PUserInfoListRes;
    case 8: 
      return PContactApplyListReq;
    case 9: 
      return PContactApplyListRes;
    case 16: 
      return PContactSearchReq;
    case 17: 
      return PContactSearchRes;
    case 18: 
      return PContactAddReq;
    case 19: 
      return PContactAddRes;
    case 20: 
      return PContactRemoveReq;
    case 21: 
      return PContactRemoveRes;
    case 22: 
      return PContactApplyReq;
    case 23: 
      return PContactApplyRes;
    case 32: 
      return PContactBlacklistReq;
    case 33: 
      return PContactBlacklistRes;
    case 34: 
      return PContactWhitelistReq;
    case 35: 
      return PContactWhitelistRes;
    case 48: 
      return PUserGameListReq;
    case 49: 
      return PUserGameListRes;
    case 50: 
      return PUserGameListReportReq;
    case 51: 
      return PUserGameListReportRes;
    case 58: 
      return PUserGameRunReportReq;
    case 59: 
      return PUserGameRunReportRes;
    case 60: 
      return PGameSearchReq;
    case 61: 
      return PGameSearchRes;
    case 64: 
      return PUserGiftListReq;
    case 65: 
      return PUserGiftListRes;
    case 66: 
      return PUserGiftCountReq;
    case 67: 
      return PUserGiftCountRes;
    case 68: 
      return PUserGiftCodeReq;
    case 69: 
      return PUserGiftCodeRes;
    case 70: 
      return PUserCheckInGroupNumReq;
    case 71: 
      return PUserCheckInGroupNumRes;
    case 72: 
      return PUserCheckInGroupIdsReq;
    case 73: 
      return PUserCheckInGroupIdsRes;
    // Every number between 74 and 95 reaches the default branch and returns null.
    case 96: 
      return PUserRecommendRegisterReq;
    case 97: 
      return PUserRecommendRegisterRes;
    case 98: 
      return PUserRecommendQueryReq;
    case 99: 
      return PUserRecommendQueryRes;
    case 100: 
      return PUserApplyInviteCodeReq;
    case 101: 
      return PUserApplyInviteCodeRes;
    case 102: 
      return PUserApplyGiftReq;
    case 103: 
      return PUserApplyGiftRes;
    case 104: 
      return PUserGoldCoinHistoryReq;
    case 105: 
      return PUserGoldCoinHistoryRes;
    case 106: 
      return PUserGameBookedListReq;
    case 107: 
      return PUserGameBookedListRes;
    case 108: 
      return PUserGameBookCancelReq;
    case 109: 
      return PUserGameBookCancelRes;
    case 110: 
      return PUserLotteryGiftStatReq;
    case 111: 
      return PUserLotteryGiftStatRes;
    case 112: 
      return PUserLotteryListReq;
    case 113: 
      return PUserLotteryListRes;
    case 114: 
      return PUserImageListReq;
    case 115: 
      return PUserImageListRes;
    case 116: 
      return PUserImageOpReq;
    case 117: 
      return PUserImageOpRes;
    case 118: 
      return PUserVirtualItemListReq;
    case 119: 
      return PUserVirtualItemListRes;
    case 120: 
      return PUserTreasureBoxStatReq;
    case 121: 
      return PUserTreasureBoxStatRes;
    case 122: 
      return PUserVirtualItemPurchaseReq;
    case 123: 
      return PUserVirtualItemPurchaseRes;
    case 124: 
      return PUserVirtualItemDonateReq;
    case 125: 
      return PUserVirtualItemDonateRes;
    case 126: 
      return PUserScoreStatReq;
    case 127: 
      return PUserScoreStatRes;
    }
  }
  
  /**
   * Returns the code passed to the constructor. For example, PUserScoreStatRes yields 127, which
   * is the same as PUserScoreStatRes_VALUE.
   */
  public int getValue()
  {
    return this.value;
  }
}
