/*
 * Defines the numeric result codes used by the protocol as a Wire enum, with 0 as Success and the
 * other values spread over numeric bands that leave gaps. Each code appears three times: as the
 * constant with its number, as a matching int _VALUE field usable in switch labels, and as a case
 * in valueOf(int), which maps a number read from the wire back to the constant. Nothing keeps the
 * three copies in step automatically, so adding or renumbering a code means editing all of them.
 */
package protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Declaration order is not numeric order: GroupTooManyOldHeadMember (800) sits between 50 and 51,
 * and NoGiftLeft (155) sits between 95 and 96. So ordinal(), the order of values() and compareTo
 * follow this listing rather than the wire numbers, and code that needs numeric order must sort by
 * getValue().
 */
public enum ErrCode implements ProtoEnum {
  /**
   * Success is the only constant with value 0; valueOf(0) returns it, and Success_VALUE holds the
   * same 0 for switch labels.
   */
  Success(0),

  ServerError(1),

  /**
   * DatabaseError (2) is a different code from IdAllocDBError (80); valueOf returns one or the
   * other purely by number.
   */
  DatabaseError(2),

  UnkownRequest(3),

  /**
   * PasswordInvalid and NameInvalid (4 and 5) are general codes, separate from the UserNick codes
   * 18 to 21 further down.
   */
  PasswordInvalid(4),

  NameInvalid(5),

  NotPrivilege(6),

  NoMobilePhone(7),

  /**
   * ParamInvalid ends the gap-free run 1 to 8, which TokenExpired and TokenInvalid extend to 10.
   */
  ParamInvalid(8),

  // 令牌已过期
  TokenExpired(9),

  // 令牌验证失败
  TokenInvalid(10),

  /**
   * No constant uses 11 to 15, so valueOf(11) through valueOf(15) return null and this band starts
   * at 16. Likewise 25 to 30 are unassigned before GroupMsgSendForbid at 31.
   */
  UserNotExist(16),

  // 用户黑名单
  UserMsgSendFailedInBlacklist(17),

  // 昵称已存在
  UserNickConlict(18),

  // 昵称过长
  UserNickTooLong(19),

  // 昵称过短
  UserNickTooShort(20),

  // 昵称包含非法字符
  UserNickContainBadChar(21),

  // 非好友关系
  UserNotFriends(22),

  // 金币余额不足
  UserNotEnoughGoldCoin(23),

  //该用户不是管理员
  UserNotAdmin(24),

  // 发言频率受限
  GroupMsgSendForbid(31),

  // 群不存在
  GroupNotExist(32),

  // 没有权限
  GroupNotPrivilege(33),

  // 群已由他人处置
  GroupOthersDisposed(34),

  // 已是群主
  GroupOwner(35),

  // 非群主
  GroupNotOwner(36),

  // 已是群成员
  GroupMemberAlready(37),

  // 非群成员
  GroupNotMember(38),

  // 成员不存在
  GroupMemberNotFound(39),

  // 不能修改自己的角色
  GroupMemberModifyRolerYourself(40),

  // 没有权限修改该成员
  GroupMemberNotPrivilegeToModify(41),

  // 非群成员, 非所有者
  GroupAppNotPrivilege(42),

  // 参数不合法
  GroupAppParamInvalid(43),

  // 应用级别并发写冲突
  GroupAppWriteConflict(44),

  // 正在审核入群申请
  GroupApproving(45),

  // 需要密码
  GroupPasswordRequired(48),

  // 密码不匹配
  GroupPasswordError(49),

  // 管理员数量太多
  GroupTooManyManager(50),

  // 群组上的长老数量超过限制
  GroupTooManyOldHeadMember(800),
  // 群精英数量超过限制
  GroupTooManyEilteMember(801),
  // 高级成员数量超过限制
  GroupTooManySeniorMember(802),

  // 群成员数量达到上限
  GroupTooManyMember(51),

  // 群创建数量已达上限
  GroupCountLimitCreate(52),

  // 加入群组数量达到上限
  GroupCountLimitJoin(832),

  // 禁止申请加入
  GroupRefuseAnybody(53),

  // 绑定类型不合法
  AccountBindTypeInvalid(54),

  // 手机号不合法
  MobilePhoneInvalid(64),

  // 手机号被其他用户绑定
  MobilePhoneBoundWithOtherUser(65),

  // 绑定 - 短信发送失败
  MobilePhoneBindSendSmsError(66),

  // 绑定 - 验证码错误
  MobilePhoneBindIdentifyingCodeError(67),

  // 绑定 - 验证码过期
  MobilePhoneBindIdentifyingCodeExpired(68),

  // YY 绑定令牌验证失败
  YYBindTokenInvalid(69),

  // YY 绑定令牌验证失败
  YYBindTokenVerifyError(70),

  // YY号被其他用户绑定
  YYBoundWithOtherUser(71),

  // YY号已被绑定
  YYBoundWithMe(72),

  // YY号未进行绑定
  YYBoundWithoutAnybody(73),

  // 号码分配数据库错误
  IdAllocDBError(80),

  // 找不到有效的邀请码
  IdAllocInviteCodeNotFound(81),

  // 该邀请码已经被分配
  IdAllocInviteCodeIsAllocated(82),

  // 暂或未找到有效的邀请码
  IdAllocInviteCodeNotFoundWithMoreThenOneGroup(87),

  // 该礼品码已送出(过期)
  GiftExpired(83),

  // 你已经拿过
  GiftRepeatPick(84),

  // 礼品码发放错误
  GiftDistributionError(85),

  // 你的金币不足
  GoldCoinNotEnough(86),

  // 礼包不存在
  GiftNotExist(88),

  // 重复申请
  GiftRepeatApply(89),

  // 申请已审核过
  GiftApplyHasVerified(90),

  // 没有提取权限
  GiftPickPermissionError(91),

  // 申请签到错误
  GiftPickPermissionCheckinError(92),

  // 发放礼包码数不足
  GiftCodeTotalNotFit(93),

  // 没有礼品码
  NoGiftCode(94),

  // 连接抽礼品试试次数用完
  LotteryGiftTryNumOver(95),

  // 没有礼品码可以领取
  NoGiftLeft(155),

  // 淘宝订单回调订单号记录不存在
  GiftTaoNotReady(96),

  //重复签到
  GoldCoinRepeatIncrErr(97),

  //金额超过签到群上限
  GoldCoinOverCheckInGroupErr(98),

  //推荐好友的用户id不存在
  RecommendUserNotExist(112),

  //推荐好友的用户id已经是好友了
  RecommendUserConlict(113),

  //不能推荐自己
  RecommendUserCannotYourself(114),

  //被推荐好友的申请次数用完
  RecommendUserNotEnough(115),

  //加好友步数超过限制
  ContactFriendsLimit(128),

  //加好友对方步数超过限制
  ContactFriendsLimitPeer(129),

  //系统帐号不能加好友
  ContactIsSysadmin(130),

  // 群游戏礼品存放过多礼品
  GroupNoGiftGame(144),

  // 群人数不足
  GroupNotEnoughMember(145),

  // 群金币不足
  GroupNotEnoughGoldCoin(146),

  // 群等级不足
  GroupNoLevel(147),

  // 群礼品数过多
  GroupTooManyGift(148),

  // 群礼品送达等级不足
  GroupTooLowGiftDelivery(149),

  // 群礼品不足你申请的份数
  GroupNotEnoughGift(150),

  // 申请礼品份数大于群人数
  GroupApplyGiftGreaterMember(151),

  // 存在相同群礼品扩展码
  GroupAlreadyExist(152),

  // 礼品码太少申请号
  GroupApplyIdsNotAvailable(153),

  // 该申请与之前的相同
  GroupApplyRepeat(154),

  // 礼品过期
  GiftNotAppliable(156),

  // 游戏礼品已经预定
  GameGiftAlreadyBook(176),

  // 游戏参数错误
  GameParamInvalid(177),

  // item金币不足
  VirtualItemNotEnough(192),

  // 合作方账号绑定token验证失败
  BindTokenInvalid(257),

  // 合作方账号绑定token中的信息验证失败
  BindTokenVerifyError(258),

  // 合作方账号已经被其他用户绑定
  BoundWithOtherUser(259),

  // wsm webapi系统错误
  WebSessionNotFound(8193),
  /**
   * WebSessionNotFound through WebSessionJsonPacketError take the consecutive values 8193 to 8198,
   * above every other code, so the check 8193 <= v && v <= 8198 picks out exactly this group.
   */
  WebSessionError(8194),
  WebSessionRecvError(8195),
  WebSessionSendError(8196),
  WebSessionJsonParseError(8197),
  /**
   * The semicolon closes the constant list; Java requires it before the fields and methods that
   * follow.
   */
  WebSessionJsonPacketError(8198);

  /**
   * Each _VALUE field is a constant int copy of one constant's number. It is needed because
   * getValue() is not a constant expression and cannot serve as a case label. The fields are
   * listed alphabetically, not numerically, and nothing ties them to the constructor arguments, so
   * a changed number must be changed here as well.
   */
  public static final int AccountBindTypeInvalid_VALUE = 54;
  public static final int BindTokenInvalid_VALUE = 257;
  public static final int BindTokenVerifyError_VALUE = 258;
  public static final int BoundWithOtherUser_VALUE = 259;
  public static final int ContactFriendsLimitPeer_VALUE = 129;
  public static final int ContactFriendsLimit_VALUE = 128;
  public static final int ContactIsSysadmin_VALUE = 130;
  public static final int DatabaseError_VALUE = 2;
  public static final int GameGiftAlreadyBook_VALUE = 176;
  public static final int GameParamInvalid_VALUE = 177;
  public static final int GiftApplyHasVerified_VALUE = 90;
  public static final int GiftCodeTotalNotFit_VALUE = 93;
  public static final int GiftDistributionError_VALUE = 85;
  public static final int GiftExpired_VALUE = 83;
  public static final int GiftNotAppliable_VALUE = 156;
  public static final int GiftNotExist_VALUE = 88;
  public static final int GiftPickPermissionCheckinError_VALUE = 92;
  public static final int GiftPickPermissionError_VALUE = 91;
  public static final int GiftRepeatApply_VALUE = 89;
  public static final int GiftRepeatPick_VALUE = 84;
  public static final int GiftTaoNotReady_VALUE = 96;
  public static final int GoldCoinNotEnough_VALUE = 86;
  public static final int GoldCoinOverCheckInGroupErr_VALUE = 98;
  public static final int GoldCoinRepeatIncrErr_VALUE = 97;
  public static final int GroupAlreadyExist_VALUE = 152;
  public static final int GroupAppNotPrivilege_VALUE = 42;
  public static final int GroupAppParamInvalid_VALUE = 43;
  public static final int GroupAppWriteConflict_VALUE = 44;
  public static final int GroupApplyGiftGreaterMember_VALUE = 151;
  public static final int GroupApplyIdsNotAvailable_VALUE = 153;
  public static final int GroupApplyRepeat_VALUE = 154;
  public static final int GroupApproving_VALUE = 45;
  public static final int GroupCountLimitCreate_VALUE = 52;
  /**
   * 832 matches the GroupCountLimitJoin constant, which is declared between GroupCountLimitCreate
   * and GroupRefuseAnybody even though its number is far larger.
   */
  public static final int GroupCountLimitJoin_VALUE = 832;
  public static final int GroupMemberAlready_VALUE = 37;
  public static final int GroupMemberModifyRolerYourself_VALUE = 40;
  public static final int GroupMemberNotFound_VALUE = 39;
  public static final int GroupMemberNotPrivilegeToModify_VALUE = 41;
  public static final int GroupMsgSendForbid_VALUE = 31;
  public static final int GroupNoGiftGame_VALUE = 144;
  public static final int GroupNoLevel_VALUE = 147;
  public static final int GroupNotEnoughGift_VALUE = 150;
  public static final int GroupNotEnoughGoldCoin_VALUE = 146;
  public static final int GroupNotEnoughMember_VALUE = 145;
  public static final int GroupNotExist_VALUE = 32;
  public static final int GroupNotMember_VALUE = 38;
  public static final int GroupNotOwner_VALUE = 36;
  public static final int GroupNotPrivilege_VALUE = 33;
  public static final int GroupOthersDisposed_VALUE = 34;
  public static final int GroupOwner_VALUE = 35;
  public static final int GroupPasswordError_VALUE = 49;
  public static final int GroupPasswordRequired_VALUE = 48;
  public static final int GroupRefuseAnybody_VALUE = 53;
  public static final int GroupTooLowGiftDelivery_VALUE = 149;
  public static final int GroupTooManyEilteMember_VALUE = 801;
  public static final int GroupTooManyGift_VALUE = 148;
  public static final int GroupTooManyManager_VALUE = 50;
  public static final int GroupTooManyMember_VALUE = 51;
  /**
   * 800, 801 and 802 form their own band; GroupTooManyEilteMember_VALUE (801) appears above them
   * only because of alphabetical sorting.
   */
  public static final int GroupTooManyOldHeadMember_VALUE = 800;
  public static final int GroupTooManySeniorMember_VALUE = 802;
  public static final int IdAllocDBError_VALUE = 80;
  public static final int IdAllocInviteCodeIsAllocated_VALUE = 82;
  public static final int IdAllocInviteCodeNotFoundWithMoreThenOneGroup_VALUE = 87;
  public static final int IdAllocInviteCodeNotFound_VALUE = 81;
  public static final int LotteryGiftTryNumOver_VALUE = 95;
  public static final int MobilePhoneBindIdentifyingCodeError_VALUE = 67;
  public static final int MobilePhoneBindIdentifyingCodeExpired_VALUE = 68;
  public static final int MobilePhoneBindSendSmsError_VALUE = 66;
  public static final int MobilePhoneBoundWithOtherUser_VALUE = 65;
  public static final int MobilePhoneInvalid_VALUE = 64;
  public static final int NameInvalid_VALUE = 5;
  public static final int NoGiftCode_VALUE = 94;
  public static final int NoGiftLeft_VALUE = 155;
  public static final int NoMobilePhone_VALUE = 7;
  public static final int NotPrivilege_VALUE = 6;
  public static final int ParamInvalid_VALUE = 8;
  public static final int PasswordInvalid_VALUE = 4;
  public static final int RecommendUserCannotYourself_VALUE = 114;
  public static final int RecommendUserConlict_VALUE = 113;
  public static final int RecommendUserNotEnough_VALUE = 115;
  public static final int RecommendUserNotExist_VALUE = 112;
  public static final int ServerError_VALUE = 1;
  /**
   * Because Success_VALUE is 0, switch code can test for success with case ErrCode.Success_VALUE
   * without first converting to the enum.
   */
  public static final int Success_VALUE = 0;
  public static final int TokenExpired_VALUE = 9;
  public static final int TokenInvalid_VALUE = 10;
  public static final int UnkownRequest_VALUE = 3;
  public static final int UserMsgSendFailedInBlacklist_VALUE = 17;
  public static final int UserNickConlict_VALUE = 18;
  public static final int UserNickContainBadChar_VALUE = 21;
  public static final int UserNickTooLong_VALUE = 19;
  public static final int UserNickTooShort_VALUE = 20;
  public static final int UserNotAdmin_VALUE = 24;
  public static final int UserNotEnoughGoldCoin_VALUE = 23;
  public static final int UserNotExist_VALUE = 16;
  public static final int UserNotFriends_VALUE = 22;
  public static final int VirtualItemNotEnough_VALUE = 192;
  /**
   * Alphabetical sorting scatters the web-session numbers here into the order 8194, 8198, 8197,
   * 8193, 8195, 8196.
   */
  public static final int WebSessionError_VALUE = 8194;
  public static final int WebSessionJsonPacketError_VALUE = 8198;
  public static final int WebSessionJsonParseError_VALUE = 8197;
  public static final int WebSessionNotFound_VALUE = 8193;
  public static final int WebSessionRecvError_VALUE = 8195;
  public static final int WebSessionSendError_VALUE = 8196;
  public static final int YYBindTokenInvalid_VALUE = 69;
  public static final int YYBindTokenVerifyError_VALUE = 70;
  public static final int YYBoundWithMe_VALUE = 72;
  public static final int YYBoundWithOtherUser_VALUE = 71;
  public static final int YYBoundWithoutAnybody_VALUE = 73;

  /**
   * Holds the wire number, which is fixed at construction and independent of ordinal(). For
   * example, GroupTooManyOldHeadMember has value 800, but its ordinal is its position in the list
   * above.
   */
  private final int value;

  /**
   * Enum constructors are private by rule, so the only instances that exist are the constants
   * declared above.
   */
  private ErrCode(int value) {
    this.value = value;
  }

  /**
   * @return The value of the enum.
   */
  @Override
  public int getValue() {
    // Wire reads this when encoding the enum, so the number returned here, not the ordinal, is
    // what goes on the wire.
    return value;
  }

  /**
   * @return The enum associated with the given numeric wire value.
   */
  public static ErrCode valueOf(int value) {
    // Maps a wire number back to its constant with one switch case per declared code. For each
    // constant c, valueOf(c.getValue()) returns c; for example, 35 reaches case 35 and yields
    // GroupOwner. Any number without a case, such as 11, 46, 799 or a negative, falls to default
    // and returns null rather than throwing, so callers must null-check. This overload takes an
    // int and is separate from the name-based valueOf(String) that every enum has.
    switch (value) {
      case 0: return Success;
      case 1: return ServerError;
      case 2: return DatabaseError;
      case 3: return UnkownRequest;
      case 4: return PasswordInvalid;
      case 5: return NameInvalid;
      case 6: return NotPrivilege;
      case 7: return NoMobilePhone;
      case 8: return ParamInvalid;
      case 9: return TokenExpired;
      case 10: return TokenInvalid;
      case 16: return UserNotExist;
      case 17: return UserMsgSendFailedInBlacklist;
      case 18: return UserNickConlict;
      case 19: return UserNickTooLong;
      case 20: return UserNickTooShort;
      case 21: return UserNickContainBadChar;
      case 22: return UserNotFriends;
      case 23: return UserNotEnoughGoldCoin;
      case 24: return UserNotAdmin;
      case 31: return GroupMsgSendForbid;
      case 32: return GroupNotExist;
      case 33: return GroupNotPrivilege;
      case 34: return GroupOthersDisposed;
      case 35: return GroupOwner;
      case 36: return GroupNotOwner;
      case 37: return GroupMemberAlready;
      case 38: return GroupNotMember;
      case 39: return GroupMemberNotFound;
      case 40: return GroupMemberModifyRolerYourself;
      case 41: return GroupMemberNotPrivilegeToModify;
      case 42: return GroupAppNotPrivilege;
      case 43: return GroupAppParamInvalid;
      case 44: return GroupAppWriteConflict;
      case 45: return GroupApproving;
      case 48: return GroupPasswordRequired;
      case 49: return GroupPasswordError;
      case 50: return GroupTooManyManager;
      case 51: return GroupTooManyMember;
      case 52: return GroupCountLimitCreate;
      case 53: return GroupRefuseAnybody;
      case 54: return AccountBindTypeInvalid;
      // The values 64 to 73 form one gap-free run, while 55 to 63 have no case and yield null.
      case 64: return MobilePhoneInvalid;
      case 65: return MobilePhoneBoundWithOtherUser;
      case 66: return MobilePhoneBindSendSmsError;
      case 67: return MobilePhoneBindIdentifyingCodeError;
      case 68: return MobilePhoneBindIdentifyingCodeExpired;
      case 69: return YYBindTokenInvalid;
      case 70: return YYBindTokenVerifyError;
      case 71: return YYBoundWithOtherUser;
      case 72: return YYBoundWithMe;
      case 73: return YYBoundWithoutAnybody;
      case 80: return IdAllocDBError;
      case 81: return IdAllocInviteCodeNotFound;
      case 82: return IdAllocInviteCodeIsAllocated;
      case 83: return GiftExpired;
      case 84: return GiftRepeatPick;
      case 85: return GiftDistributionError;
      case 86: return GoldCoinNotEnough;
      // 87 is placed here in numeric order, although its constant is declared next to 82.
      case 87: return IdAllocInviteCodeNotFoundWithMoreThenOneGroup;
      case 88: return GiftNotExist;
      case 89: return GiftRepeatApply;
      case 90: return GiftApplyHasVerified;
      case 91: return GiftPickPermissionError;
      case 92: return GiftPickPermissionCheckinError;
      case 93: return GiftCodeTotalNotFit;
      case 94: return NoGiftCode;
      case 95: return LotteryGiftTryNumOver;
      case 96: return GiftTaoNotReady;
      case 97: return GoldCoinRepeatIncrErr;
      case 98: return GoldCoinOverCheckInGroupErr;
      case 112: return RecommendUserNotExist;
      case 113: return RecommendUserConlict;
      case 114: return RecommendUserCannotYourself;
      case 115: return RecommendUserNotEnough;
      case 128: return ContactFriendsLimit;
      case 129: return ContactFriendsLimitPeer;
      case 130: return ContactIsSysadmin;
      case 144: return GroupNoGiftGame;
      case 145: return GroupNotEnoughMember;
      case 146: return GroupNotEnoughGoldCoin;
      case 147: return GroupNoLevel;
      case 148: return GroupTooManyGift;
      case 149: return GroupTooLowGiftDelivery;
      case 150: return GroupNotEnoughGift;
      case 151: return GroupApplyGiftGreaterMember;
      case 152: return GroupAlreadyExist;
      case 153: return GroupApplyIdsNotAvailable;
      case 154: return GroupApplyRepeat;
      // 155 maps to NoGiftLeft, whose constant is declared near 95 rather than beside 154 and 156.
      case 155: return NoGiftLeft;
      case 156: return GiftNotAppliable;
      case 176: return GameGiftAlreadyBook;
      case 177: return GameParamInvalid;
      case 192: return VirtualItemNotEnough;
      case 257: return BindTokenInvalid;
      case 258: return BindTokenVerifyError;
      case 259: return BoundWithOtherUser;
      // The web-session cases come before the 800 to 832 cases here. Case order does not change
      // which case matches, since every label is a distinct number.
      case 8193: return WebSessionNotFound;
      case 8194: return WebSessionError;
      case 8195: return WebSessionRecvError;
      case 8196: return WebSessionSendError;
      case 8197: return WebSessionJsonParseError;
      case 8198: return WebSessionJsonPacketError;
      // These four cases must be kept in step by hand with the 800 to 802 and 832 constants;
      // dropping one would make valueOf return null for a number that getValue() produces.
      case 800: return GroupTooManyOldHeadMember;
      case 801: return GroupTooManyEilteMember;
      case 802: return GroupTooManySeniorMember;
      case 832: return GroupCountLimitJoin;
      // Reached for every int that has no case above, and the result is null, not an exception.
      default: return null;
    }
  }
}
