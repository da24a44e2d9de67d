package protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Envelope of every packet after its header: one optional field per request, response or push
 * message, of which a packet sets those its header calls for, plus the Result that most replies
 * carry. Some fields keep the capitalised names their callers use (AdListReq, UserTokenRes, ...).
 */
public final class ProtoBody extends Message {

    /**
     * The tag number, not the Java name or the declaration order, identifies each field on the
     * wire. A field can be renamed without affecting peers, but renumbering or reusing a tag makes
     * peers read it as a different message. Tags run from 1 to 165 without gaps, and each must
     * stay unique.
     */
    @ProtoField(tag = 1)
    public final Result result;

    @ProtoField(tag = 2)
    public final MsgPush msgPush;

    @ProtoField(tag = 3)
    public final AccountBindReq accountBindReq;

    /**
     * This field has the same simple name as its type. Inside ProtoBody the name therefore
     * resolves to the field, because Java prefers a variable over a type when a name could be
     * either. Reach the type's static members as protocol.AdListReq.
     */
    @ProtoField(tag = 4)
    public final AdListReq AdListReq;

    /**
     * Same name clash as AdListReq: within this class, write protocol.AdListRes for the type.
     */
    @ProtoField(tag = 5)
    public final AdListRes AdListRes;

    @ProtoField(tag = 6)
    public final ContactAddRes contactAddRes;

    @ProtoField(tag = 7)
    public final GameGiftBookReq gameGiftBookReq;

    @ProtoField(tag = 8)
    public final GameGiftListReq gameGiftListReq;

    @ProtoField(tag = 9)
    public final GameGiftListRes gameGiftListRes;

    @ProtoField(tag = 10)
    public final GameListReportReq gameListReportReq;

    @ProtoField(tag = 11)
    public final GameListReportRes gameListReportRes;

    @ProtoField(tag = 12)
    public final GameReservableListReq gameReservableListReq;

    @ProtoField(tag = 13)
    public final GameReservableListRes gameReservableListRes;

    @ProtoField(tag = 14)
    public final GameSearchReq gameSearchReq;

    @ProtoField(tag = 15)
    public final GameSearchRes gameSearchRes;

    /**
     * Tags 1 to 15 fit their key in one byte: tag 15 gives 15*8+2 = 122, which is under 128. From
     * this tag on the key takes two bytes: 16*8+2 = 130.
     */
    @ProtoField(tag = 16)
    public final GiftCodeTaoReq giftCodeTaoReq;

    @ProtoField(tag = 17)
    public final GiftCodeTaoRes giftCodeTaoRes;

    @ProtoField(tag = 18)
    public final GiftGroupListReq giftGroupListReq;

    @ProtoField(tag = 19)
    public final GiftGroupListRes giftGroupListRes;

    @ProtoField(tag = 20)
    public final GiftInfoReq giftInfoReq;

    @ProtoField(tag = 21)
    public final GiftInfoRes giftInfoRes;

    @ProtoField(tag = 22)
    public final GiftLeftNumReq giftLeftNumReq;

    @ProtoField(tag = 23)
    public final GiftLeftNumRes giftLeftNumRes;

    @ProtoField(tag = 24)
    public final GiftListReq giftListReq;

    @ProtoField(tag = 25)
    public final GiftListRes giftListRes;

    @ProtoField(tag = 26)
    public final GiftUserAddReq giftUserAddReq;

    @ProtoField(tag = 27)
    public final GiftUserAddRes giftUserAddRes;

    @ProtoField(tag = 28)
    public final GiftUserListReq giftUserListReq;

    @ProtoField(tag = 29)
    public final GiftUserListRes giftUserListRes;

    @ProtoField(tag = 30)
    public final GoldCoinCheckInGroupStatReq goldCoinCheckInGroupStatReq;

    @ProtoField(tag = 31)
    public final GoldCoinCheckInGroupStatRes goldCoinCheckInGroupStatRes;

    @ProtoField(tag = 32)
    public final GoldCoinStatReq goldCoinStatReq;

    @ProtoField(tag = 33)
    public final GoldCoinStatRes goldCoinStatRes;

    @ProtoField(tag = 34)
    public final GroupApp groupApp;

    @ProtoField(tag = 35)
    public final GroupAppListReq groupAppListReq;

    @ProtoField(tag = 36)
    public final GroupAppListRes groupAppListRes;

    @ProtoField(tag = 37)
    public final GroupApplyDisposeReq groupApplyDisposeReq;

    @ProtoField(tag = 38)
    public final GroupApplyReq groupApplyReq;

    @ProtoField(tag = 39)
    public final GroupApplyRes groupApplyRes;

    @ProtoField(tag = 40)
    public final GroupAppSendReq groupAppSendReq;

    @ProtoField(tag = 41)
    public final GroupCheckinUserListReq groupCheckinUserListReq;

    @ProtoField(tag = 42)
    public final GroupCheckinUserListRes groupCheckinUserListRes;

    @ProtoField(tag = 43)
    public final GroupCreateRes groupCreateRes;

    @ProtoField(tag = 44)
    public final GroupGiftCountReq groupGiftCountReq;

    @ProtoField(tag = 45)
    public final GroupGiftCountRes groupGiftCountRes;

    @ProtoField(tag = 46)
    public final GroupGiftListReq groupGiftListReq;

    @ProtoField(tag = 47)
    public final GroupGiftListRes groupGiftListRes;

    @ProtoField(tag = 48)
    public final GroupGiftNumStatReq groupGiftNumStatReq;

    @ProtoField(tag = 49)
    public final GroupGiftNumStatRes groupGiftNumStatRes;

    @ProtoField(tag = 50)
    public final GroupGiftPermissionSettingReq groupGiftPermissionSettingReq;

    /**
     * The field shares its type's name, so write protocol.GroupGiftStatListReq inside this class
     * to mean the type.
     */
    @ProtoField(tag = 51)
    public final GroupGiftStatListReq GroupGiftStatListReq;

    /**
     * The field shares its type's name, so write protocol.GroupGiftStatListRes inside this class
     * to mean the type.
     */
    @ProtoField(tag = 52)
    public final GroupGiftStatListRes GroupGiftStatListRes;

    @ProtoField(tag = 53)
    public final GroupGoldCoinHistoryReq groupGoldCoinHistoryReq;

    @ProtoField(tag = 54)
    public final GroupGoldCoinHistoryRes groupGoldCoinHistoryRes;

    @ProtoField(tag = 55)
    public final GroupInfo groupInfo;

    @ProtoField(tag = 56)
    public final GroupInfoReq groupInfoReq;

    @ProtoField(tag = 57)
    public final GroupInfoRes groupInfoRes;

    @ProtoField(tag = 58)
    public final GroupListIncrement groupListIncrement;

    @ProtoField(tag = 59)
    public final GroupListReq groupListReq;

    @ProtoField(tag = 60)
    public final GroupListRes groupListRes;

    @ProtoField(tag = 61)
    public final GroupManagerMsgReq groupManagerMsgReq;

    @ProtoField(tag = 62)
    public final GroupManagerMsgRes groupManagerMsgRes;

    @ProtoField(tag = 63)
    public final GroupMemberListReq groupMemberListReq;

    @ProtoField(tag = 64)
    public final GroupMemberListRes groupMemberListRes;

    @ProtoField(tag = 65)
    public final GroupMemberModifyReq groupMemberModifyReq;

    @ProtoField(tag = 66)
    public final GroupMemberReq groupMemberReq;

    @ProtoField(tag = 67)
    public final GroupMemberRes groupMemberRes;

    @ProtoField(tag = 68)
    public final GroupMemberSearchReq groupMemberSearchReq;

    @ProtoField(tag = 69)
    public final GroupMemberSearchRes groupMemberSearchRes;

    @ProtoField(tag = 70)
    public final GroupMsg groupMsg;

    @ProtoField(tag = 71)
    public final GroupMsgAppReq groupMsgAppReq;

    @ProtoField(tag = 72)
    public final GroupMsgAppRes groupMsgAppRes;

    @ProtoField(tag = 73)
    public final GroupMsgListReq groupMsgListReq;

    @ProtoField(tag = 74)
    public final GroupMsgListRes groupMsgListRes;

    @ProtoField(tag = 75)
    public final GroupMsgPushSubRes groupMsgPushSubRes;

    @ProtoField(tag = 76)
    public final GroupMsgSearchReq groupMsgSearchReq;

    @ProtoField(tag = 77)
    public final GroupMsgSearchRes groupMsgSearchRes;

    @ProtoField(tag = 78)
    public final GroupMsgSendReq groupMsgSendReq;

    @ProtoField(tag = 79)
    public final GroupPropReq groupPropReq;

    @ProtoField(tag = 80)
    public final GroupPropRes groupPropRes;

    @ProtoField(tag = 81)
    public final GroupQuitReq groupQuitReq;

    @ProtoField(tag = 82)
    public final GroupSearchKeywordsReq groupSearchKeywordsReq;

    @ProtoField(tag = 83)
    public final GroupSearchKeywordsRes groupSearchKeywordsRes;

    @ProtoField(tag = 84)
    public final GroupSearchReq groupSearchReq;

    @ProtoField(tag = 85)
    public final GroupSearchRes groupSearchRes;

    @ProtoField(tag = 86)
    public final LotteryGiftShareReq lotteryGiftShareReq;

    @ProtoField(tag = 87)
    public final LotteryGiftShareRes lotteryGiftShareRes;

    @ProtoField(tag = 88)
    public final LotteryGiftTryReq lotteryGiftTryReq;

    @ProtoField(tag = 89)
    public final LotteryGiftTryRes lotteryGiftTryRes;

    @ProtoField(tag = 90)
    public final PasswordModifyRes passwordModifyRes;

    @ProtoField(tag = 91)
    public final TopicListReq topicListReq;

    @ProtoField(tag = 92)
    public final TopicListRes topicListRes;

    @ProtoField(tag = 93)
    public final UptokenReq uptokenReq;

    @ProtoField(tag = 94)
    public final UptokenRes uptokenRes;

    @ProtoField(tag = 95)
    public final UserActivateReq userActivateReq;

    @ProtoField(tag = 96)
    public final UserActivateRes userActivateRes;

    @ProtoField(tag = 97)
    public final UserApplyGiftReq userApplyGiftReq;

    @ProtoField(tag = 98)
    public final UserApplyGiftRes userApplyGiftRes;

    @ProtoField(tag = 99)
    public final UserApplyInviteCodeReq userApplyInviteCodeReq;

    @ProtoField(tag = 100)
    public final UserApplyInviteCodeRes userApplyInviteCodeRes;

    @ProtoField(tag = 101)
    public final UserCheckInGroupIdsReq userCheckInGroupIdsReq;

    @ProtoField(tag = 102)
    public final UserCheckInGroupIdsRes userCheckInGroupIdsRes;

    @ProtoField(tag = 103)
    public final UserCheckInGroupNumReq userCheckInGroupNumReq;

    @ProtoField(tag = 104)
    public final UserCheckInGroupNumRes userCheckInGroupNumRes;

    @ProtoField(tag = 105)
    public final UserGameBookCancelReq userGameBookCancelReq;

    @ProtoField(tag = 106)
    public final UserGameBookedListReq userGameBookedListReq;

    @ProtoField(tag = 107)
    public final UserGameBookedListRes userGameBookedListRes;

    @ProtoField(tag = 108)
    public final UserGameListReq userGameListReq;

    @ProtoField(tag = 109)
    public final UserGameListRes userGameListRes;

    @ProtoField(tag = 110)
    public final UserGameRunReportReq userGameRunReportReq;

    @ProtoField(tag = 111)
    public final UserGiftCodeReq userGiftCodeReq;

    @ProtoField(tag = 112)
    public final UserGiftCodeRes userGiftCodeRes;

    @ProtoField(tag = 113)
    public final UserGiftCountReq userGiftCountReq;

    @ProtoField(tag = 114)
    public final UserGiftCountRes userGiftCountRes;

    @ProtoField(tag = 115)
    public final UserGiftListReq userGiftListReq;

    @ProtoField(tag = 116)
    public final UserGiftListRes userGiftListRes;

    @ProtoField(tag = 117)
    public final UserGoldCoinDonateGroupReq userGoldCoinDonateGroupReq;

    @ProtoField(tag = 118)
    public final UserGoldCoinHistoryReq userGoldCoinHistoryReq;

    @ProtoField(tag = 119)
    public final UserGoldCoinHistoryRes userGoldCoinHistoryRes;

    @ProtoField(tag = 120)
    public final UserGoldCoinIncrReq userGoldCoinIncrReq;

    @ProtoField(tag = 121)
    public final UserGoldCoinIncrRes userGoldCoinIncrRes;

    @ProtoField(tag = 122)
    public final UserImageListReq userImageListReq;

    @ProtoField(tag = 123)
    public final UserImageListRes userImageListRes;

    /**
     * The field shares its type's name, so write protocol.UserImageOpReq inside this class to mean
     * the type.
     */
    @ProtoField(tag = 124)
    public final UserImageOpReq UserImageOpReq;

    @ProtoField(tag = 125)
    public final UserInfo userInfo;

    @ProtoField(tag = 126)
    public final UserInfoListReq userInfoListReq;

    @ProtoField(tag = 127)
    public final UserInfoListRes userInfoListRes;

    @ProtoField(tag = 128)
    public final UserInfoReq userInfoReq;

    @ProtoField(tag = 129)
    public final UserInfoRes userInfoRes;

    @ProtoField(tag = 130)
    public final UserLoginReq userLoginReq;

    @ProtoField(tag = 131)
    public final UserLoginRes userLoginRes;

    @ProtoField(tag = 132)
    public final UserLotteryGiftStatReq userLotteryGiftStatReq;

    @ProtoField(tag = 133)
    public final UserLotteryGiftStatRes userLotteryGiftStatRes;

    @ProtoField(tag = 134)
    public final UserLotteryListReq userLotteryListReq;

    @ProtoField(tag = 135)
    public final UserLotteryListRes userLotteryListRes;

    @ProtoField(tag = 136)
    public final UserMsg userMsg;

    @ProtoField(tag = 137)
    public final UserMsgListReq userMsgListReq;

    @ProtoField(tag = 138)
    public final UserMsgListRes userMsgListRes;

    @ProtoField(tag = 139)
    public final UserRecommendQueryReq userRecommendQueryReq;

    @ProtoField(tag = 140)
    public final UserRecommendQueryRes userRecommendQueryRes;

    @ProtoField(tag = 141)
    public final UserRecommendRegisterReq userRecommendRegisterReq;

    /**
     * The field shares its type's name, so write protocol.UserScoreStatReq inside this class to
     * mean the type.
     */
    @ProtoField(tag = 142)
    public final UserScoreStatReq UserScoreStatReq;

    /**
     * The field shares its type's name, so write protocol.UserScoreStatRes inside this class to
     * mean the type.
     */
    @ProtoField(tag = 143)
    public final UserScoreStatRes UserScoreStatRes;

    /**
     * The field shares its type's name, so write protocol.UserTokenReq inside this class to mean
     * the type.
     */
    @ProtoField(tag = 144)
    public final UserTokenReq UserTokenReq;

    /**
     * The field shares its type's name, so write protocol.UserTokenRes inside this class to mean
     * the type.
     */
    @ProtoField(tag = 145)
    public final UserTokenRes UserTokenRes;

    @ProtoField(tag = 146)
    public final UserVirtualItemDonateReq userVirtualItemDonateReq;

    @ProtoField(tag = 147)
    public final UserVirtualItemListReq userVirtualItemListReq;

    @ProtoField(tag = 148)
    public final UserVirtualItemListRes userVirtualItemListRes;

    @ProtoField(tag = 149)
    public final UserVirtualItemPurchaseReq userVirtualItemPurchaseReq;

    @ProtoField(tag = 150)
    public final UserWebLoginReq userWebLoginReq;

    @ProtoField(tag = 151)
    public final VirtualItemDonateListReq virtualItemDonateListReq;

    @ProtoField(tag = 152)
    public final VirtualItemDonateListRes virtualItemDonateListRes;

    @ProtoField(tag = 153)
    public final VirtualItemListReq virtualItemListReq;

    @ProtoField(tag = 154)
    public final VirtualItemListRes virtualItemListRes;

    @ProtoField(tag = 155)
    public final WebQRCodeScanReq webQRCodeScanReq;

    @ProtoField(tag = 156)
    public final ContactListReq contactListReq;

    @ProtoField(tag = 157)
    public final ContactListRes contactListRes;

    @ProtoField(tag = 158)
    public final ContactApplyListReq contactApplyListReq;

    @ProtoField(tag = 159)
    public final ContactApplyListRes contactApplyListRes;

    @ProtoField(tag = 160)
    public final ContactAddReq contactAddReq;

    @ProtoField(tag = 161)
    public final ContactApplyReq contactApplyReq;

    @ProtoField(tag = 162)
    public final ContactRemoveReq contactRemoveReq;

    @ProtoField(tag = 163)
    public final MsgReadRevisionGetReq msgReadRevisionGetReq;

    @ProtoField(tag = 164)
    public final MsgReadRevisionGetRes msgReadRevisionGetRes;

    /**
     * The highest tag is 165, whose key is 165*8+2 = 1322 and encodes as the two bytes 0xAA 0x0A.
     * A new field takes 166. It must be added in six places with the same name: here, the
     * constructor, equals, hashCode, the Builder fields with their setter, and the Builder copy
     * constructor. Otherwise it is silently dropped when copying, comparing or building.
     */
    @ProtoField(tag = 165)
    public final MsgReadRevisionSetReq msgReadRevisionSetReq;

    /**
     * The only way to create a body is through Builder. No field is required, so any combination
     * of set and null fields is accepted.
     */
    private ProtoBody(Builder builder) {
        this.result = builder.result;
        this.msgPush = builder.msgPush;
        this.accountBindReq = builder.accountBindReq;
        this.AdListReq = builder.AdListReq;
        this.AdListRes = builder.AdListRes;
        this.contactAddRes = builder.contactAddRes;
        this.gameGiftBookReq = builder.gameGiftBookReq;
        this.gameGiftListReq = builder.gameGiftListReq;
        this.gameGiftListRes = builder.gameGiftListRes;
        this.gameListReportReq = builder.gameListReportReq;
        this.gameListReportRes = builder.gameListReportRes;
        this.gameReservableListReq = builder.gameReservableListReq;
        this.gameReservableListRes = builder.gameReservableListRes;
        this.gameSearchReq = builder.gameSearchReq;
        this.gameSearchRes = builder.gameSearchRes;
        this.giftCodeTaoReq = builder.giftCodeTaoReq;
        this.giftCodeTaoRes = builder.giftCodeTaoRes;
        this.giftGroupListReq = builder.giftGroupListReq;
        this.giftGroupListRes = builder.giftGroupListRes;
        this.giftInfoReq = builder.giftInfoReq;
        this.giftInfoRes = builder.giftInfoRes;
        this.giftLeftNumReq = builder.giftLeftNumReq;
        this.giftLeftNumRes = builder.giftLeftNumRes;
        this.giftListReq = builder.giftListReq;
        this.giftListRes = builder.giftListRes;
        this.giftUserAddReq = builder.giftUserAddReq;
        this.giftUserAddRes = builder.giftUserAddRes;
        this.giftUserListReq = builder.giftUserListReq;
        this.giftUserListRes = builder.giftUserListRes;
        this.goldCoinCheckInGroupStatReq = builder.goldCoinCheckInGroupStatReq;
        this.goldCoinCheckInGroupStatRes = builder.goldCoinCheckInGroupStatRes;
        this.goldCoinStatReq = builder.goldCoinStatReq;
        this.goldCoinStatRes = builder.goldCoinStatRes;
        this.groupApp = builder.groupApp;
        this.groupAppListReq = builder.groupAppListReq;
        this.groupAppListRes = builder.groupAppListRes;
        this.groupApplyDisposeReq = builder.groupApplyDisposeReq;
        this.groupApplyReq = builder.groupApplyReq;
        this.groupApplyRes = builder.groupApplyRes;
        this.groupAppSendReq = builder.groupAppSendReq;
        this.groupCheckinUserListReq = builder.groupCheckinUserListReq;
        this.groupCheckinUserListRes = builder.groupCheckinUserListRes;
        this.groupCreateRes = builder.groupCreateRes;
        this.groupGiftCountReq = builder.groupGiftCountReq;
        this.groupGiftCountRes = builder.groupGiftCountRes;
        this.groupGiftListReq = builder.groupGiftListReq;
        this.groupGiftListRes = builder.groupGiftListRes;
        this.groupGiftNumStatReq = builder.groupGiftNumStatReq;
        this.groupGiftNumStatRes = builder.groupGiftNumStatRes;
        this.groupGiftPermissionSettingReq = builder.groupGiftPermissionSettingReq;
        this.GroupGiftStatListReq = builder.GroupGiftStatListReq;
        this.GroupGiftStatListRes = builder.GroupGiftStatListRes;
        this.groupGoldCoinHistoryReq = builder.groupGoldCoinHistoryReq;
        this.groupGoldCoinHistoryRes = builder.groupGoldCoinHistoryRes;
        this.groupInfo = builder.groupInfo;
        this.groupInfoReq = builder.groupInfoReq;
        this.groupInfoRes = builder.groupInfoRes;
        this.groupListIncrement = builder.groupListIncrement;
        this.groupListReq = builder.groupListReq;
        this.groupListRes = builder.groupListRes;
        this.groupManagerMsgReq = builder.groupManagerMsgReq;
        this.groupManagerMsgRes = builder.groupManagerMsgRes;
        this.groupMemberListReq = builder.groupMemberListReq;
        this.groupMemberListRes = builder.groupMemberListRes;
        this.groupMemberModifyReq = builder.groupMemberModifyReq;
        this.groupMemberReq = builder.groupMemberReq;
        this.groupMemberRes = builder.groupMemberRes;
        this.groupMemberSearchReq = builder.groupMemberSearchReq;
        this.groupMemberSearchRes = builder.groupMemberSearchRes;
        this.groupMsg = builder.groupMsg;
        this.groupMsgAppReq = builder.groupMsgAppReq;
        this.groupMsgAppRes = builder.groupMsgAppRes;
        this.groupMsgListReq = builder.groupMsgListReq;
        this.groupMsgListRes = builder.groupMsgListRes;
        this.groupMsgPushSubRes = builder.groupMsgPushSubRes;
        this.groupMsgSearchReq = builder.groupMsgSearchReq;
        this.groupMsgSearchRes = builder.groupMsgSearchRes;
        this.groupMsgSendReq = builder.groupMsgSendReq;
        this.groupPropReq = builder.groupPropReq;
        this.groupPropRes = builder.groupPropRes;
        this.groupQuitReq = builder.groupQuitReq;
        this.groupSearchKeywordsReq = builder.groupSearchKeywordsReq;
        this.groupSearchKeywordsRes = builder.groupSearchKeywordsRes;
        this.groupSearchReq = builder.groupSearchReq;
        this.groupSearchRes = builder.groupSearchRes;
        this.lotteryGiftShareReq = builder.lotteryGiftShareReq;
        this.lotteryGiftShareRes = builder.lotteryGiftShareRes;
        this.lotteryGiftTryReq = builder.lotteryGiftTryReq;
        this.lotteryGiftTryRes = builder.lotteryGiftTryRes;
        this.passwordModifyRes = builder.passwordModifyRes;
        this.topicListReq = builder.topicListReq;
        this.topicListRes = builder.topicListRes;
        this.uptokenReq = builder.uptokenReq;
        this.uptokenRes = builder.uptokenRes;
        this.userActivateReq = builder.userActivateReq;
        this.userActivateRes = builder.userActivateRes;
        this.userApplyGiftReq = builder.userApplyGiftReq;
        this.userApplyGiftRes = builder.userApplyGiftRes;
        this.userApplyInviteCodeReq = builder.userApplyInviteCodeReq;
        this.userApplyInviteCodeRes = builder.userApplyInviteCodeRes;
        this.userCheckInGroupIdsReq = builder.userCheckInGroupIdsReq;
        this.userCheckInGroupIdsRes = builder.userCheckInGroupIdsRes;
        this.userCheckInGroupNumReq = builder.userCheckInGroupNumReq;
        this.userCheckInGroupNumRes = builder.userCheckInGroupNumRes;
        this.userGameBookCancelReq = builder.userGameBookCancelReq;
        this.userGameBookedListReq = builder.userGameBookedListReq;
        this.userGameBookedListRes = builder.userGameBookedListRes;
        this.userGameListReq = builder.userGameListReq;
        this.userGameListRes = builder.userGameListRes;
        this.userGameRunReportReq = builder.userGameRunReportReq;
        this.userGiftCodeReq = builder.userGiftCodeReq;
        this.userGiftCodeRes = builder.userGiftCodeRes;
        this.userGiftCountReq = builder.userGiftCountReq;
        this.userGiftCountRes = builder.userGiftCountRes;
        this.userGiftListReq = builder.userGiftListReq;
        this.userGiftListRes = builder.userGiftListRes;
        this.userGoldCoinDonateGroupReq = builder.userGoldCoinDonateGroupReq;
        this.userGoldCoinHistoryReq = builder.userGoldCoinHistoryReq;
        this.userGoldCoinHistoryRes = builder.userGoldCoinHistoryRes;
        this.userGoldCoinIncrReq = builder.userGoldCoinIncrReq;
        this.userGoldCoinIncrRes = builder.userGoldCoinIncrRes;
        this.userImageListReq = builder.userImageListReq;
        this.userImageListRes = builder.userImageListRes;
        this.UserImageOpReq = builder.UserImageOpReq;
        this.userInfo = builder.userInfo;
        this.userInfoListReq = builder.userInfoListReq;
        this.userInfoListRes = builder.userInfoListRes;
        this.userInfoReq = builder.userInfoReq;
        this.userInfoRes = builder.userInfoRes;
        this.userLoginReq = builder.userLoginReq;
        this.userLoginRes = builder.userLoginRes;
        this.userLotteryGiftStatReq = builder.userLotteryGiftStatReq;
        this.userLotteryGiftStatRes = builder.userLotteryGiftStatRes;
        this.userLotteryListReq = builder.userLotteryListReq;
        this.userLotteryListRes = builder.userLotteryListRes;
        this.userMsg = builder.userMsg;
        this.userMsgListReq = builder.userMsgListReq;
        this.userMsgListRes = builder.userMsgListRes;
        this.userRecommendQueryReq = builder.userRecommendQueryReq;
        this.userRecommendQueryRes = builder.userRecommendQueryRes;
        this.userRecommendRegisterReq = builder.userRecommendRegisterReq;
        this.UserScoreStatReq = builder.UserScoreStatReq;
        this.UserScoreStatRes = builder.UserScoreStatRes;
        this.UserTokenReq = builder.UserTokenReq;
        this.UserTokenRes = builder.UserTokenRes;
        this.userVirtualItemDonateReq = builder.userVirtualItemDonateReq;
        this.userVirtualItemListReq = builder.userVirtualItemListReq;
        this.userVirtualItemListRes = builder.userVirtualItemListRes;
        this.userVirtualItemPurchaseReq = builder.userVirtualItemPurchaseReq;
        this.userWebLoginReq = builder.userWebLoginReq;
        this.virtualItemDonateListReq = builder.virtualItemDonateListReq;
        this.virtualItemDonateListRes = builder.virtualItemDonateListRes;
        this.virtualItemListReq = builder.virtualItemListReq;
        this.virtualItemListRes = builder.virtualItemListRes;
        this.webQRCodeScanReq = builder.webQRCodeScanReq;
        this.contactListReq = builder.contactListReq;
        this.contactListRes = builder.contactListRes;
        this.contactApplyListReq = builder.contactApplyListReq;
        this.contactApplyListRes = builder.contactApplyListRes;
        this.contactAddReq = builder.contactAddReq;
        this.contactApplyReq = builder.contactApplyReq;
        this.contactRemoveReq = builder.contactRemoveReq;
        this.msgReadRevisionGetReq = builder.msgReadRevisionGetReq;
        this.msgReadRevisionGetRes = builder.msgReadRevisionGetRes;
        this.msgReadRevisionSetReq = builder.msgReadRevisionSetReq;
        // Called after all fields are assigned. It carries over the unknown fields the builder
        // collected, so a decoded body keeps fields this class does not declare.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ProtoBody)) {
            return false;
        }
        ProtoBody o = (ProtoBody) other;
        // Compares only the declared fields, in tag order. Two null fields count as equal, and
        // unknown fields play no part. Every field must appear here, or bodies differing only in
        // that field would compare equal.
        return equals(result, o.result)
                && equals(msgPush, o.msgPush)
                && equals(accountBindReq, o.accountBindReq)
                && equals(AdListReq, o.AdListReq)
                && equals(AdListRes, o.AdListRes)
                && equals(contactAddRes, o.contactAddRes)
                && equals(gameGiftBookReq, o.gameGiftBookReq)
                && equals(gameGiftListReq, o.gameGiftListReq)
                && equals(gameGiftListRes, o.gameGiftListRes)
                && equals(gameListReportReq, o.gameListReportReq)
                && equals(gameListReportRes, o.gameListReportRes)
                && equals(gameReservableListReq, o.gameReservableListReq)
                && equals(gameReservableListRes, o.gameReservableListRes)
                && equals(gameSearchReq, o.gameSearchReq)
                && equals(gameSearchRes, o.gameSearchRes)
                && equals(giftCodeTaoReq, o.giftCodeTaoReq)
                && equals(giftCodeTaoRes, o.giftCodeTaoRes)
                && equals(giftGroupListReq, o.giftGroupListReq)
                && equals(giftGroupListRes, o.giftGroupListRes)
                && equals(giftInfoReq, o.giftInfoReq)
                && equals(giftInfoRes, o.giftInfoRes)
                && equals(giftLeftNumReq, o.giftLeftNumReq)
                && equals(giftLeftNumRes, o.giftLeftNumRes)
                && equals(giftListReq, o.giftListReq)
                && equals(giftListRes, o.giftListRes)
                && equals(giftUserAddReq, o.giftUserAddReq)
                && equals(giftUserAddRes, o.giftUserAddRes)
                && equals(giftUserListReq, o.giftUserListReq)
                && equals(giftUserListRes, o.giftUserListRes)
                && equals(goldCoinCheckInGroupStatReq, o.goldCoinCheckInGroupStatReq)
                && equals(goldCoinCheckInGroupStatRes, o.goldCoinCheckInGroupStatRes)
                && equals(goldCoinStatReq, o.goldCoinStatReq)
                && equals(goldCoinStatRes, o.goldCoinStatRes)
                && equals(groupApp, o.groupApp)
                && equals(groupAppListReq, o.groupAppListReq)
                && equals(groupAppListRes, o.groupAppListRes)
                && equals(groupApplyDisposeReq, o.groupApplyDisposeReq)
                && equals(groupApplyReq, o.groupApplyReq)
                && equals(groupApplyRes, o.groupApplyRes)
                && equals(groupAppSendReq, o.groupAppSendReq)
                && equals(groupCheckinUserListReq, o.groupCheckinUserListReq)
                && equals(groupCheckinUserListRes, o.groupCheckinUserListRes)
                && equals(groupCreateRes, o.groupCreateRes)
                && equals(groupGiftCountReq, o.groupGiftCountReq)
                && equals(groupGiftCountRes, o.groupGiftCountRes)
                && equals(groupGiftListReq, o.groupGiftListReq)
                && equals(groupGiftListRes, o.groupGiftListRes)
                && equals(groupGiftNumStatReq, o.groupGiftNumStatReq)
                && equals(groupGiftNumStatRes, o.groupGiftNumStatRes)
                && equals(groupGiftPermissionSettingReq, o.groupGiftPermissionSettingReq)
                && equals(GroupGiftStatListReq, o.GroupGiftStatListReq)
                && equals(GroupGiftStatListRes, o.GroupGiftStatListRes)
                && equals(groupGoldCoinHistoryReq, o.groupGoldCoinHistoryReq)
                && equals(groupGoldCoinHistoryRes, o.groupGoldCoinHistoryRes)
                && equals(groupInfo, o.groupInfo)
                && equals(groupInfoReq, o.groupInfoReq)
                && equals(groupInfoRes, o.groupInfoRes)
                && equals(groupListIncrement, o.groupListIncrement)
                && equals(groupListReq, o.groupListReq)
                && equals(groupListRes, o.groupListRes)
                && equals(groupManagerMsgReq, o.groupManagerMsgReq)
                && equals(groupManagerMsgRes, o.groupManagerMsgRes)
                && equals(groupMemberListReq, o.groupMemberListReq)
                && equals(groupMemberListRes, o.groupMemberListRes)
                && equals(groupMemberModifyReq, o.groupMemberModifyReq)
                && equals(groupMemberReq, o.groupMemberReq)
                && equals(groupMemberRes, o.groupMemberRes)
                && equals(groupMemberSearchReq, o.groupMemberSearchReq)
                && equals(groupMemberSearchRes, o.groupMemberSearchRes)
                && equals(groupMsg, o.groupMsg)
                && equals(groupMsgAppReq, o.groupMsgAppReq)
                && equals(groupMsgAppRes, o.groupMsgAppRes)
                && equals(groupMsgListReq, o.groupMsgListReq)
                && equals(groupMsgListRes, o.groupMsgListRes)
                && equals(groupMsgPushSubRes, o.groupMsgPushSubRes)
                && equals(groupMsgSearchReq, o.groupMsgSearchReq)
                && equals(groupMsgSearchRes, o.groupMsgSearchRes)
                && equals(groupMsgSendReq, o.groupMsgSendReq)
                && equals(groupPropReq, o.groupPropReq)
                && equals(groupPropRes, o.groupPropRes)
                && equals(groupQuitReq, o.groupQuitReq)
                && equals(groupSearchKeywordsReq, o.groupSearchKeywordsReq)
                && equals(groupSearchKeywordsRes, o.groupSearchKeywordsRes)
                && equals(groupSearchReq, o.groupSearchReq)
                && equals(groupSearchRes, o.groupSearchRes)
                && equals(lotteryGiftShareReq, o.lotteryGiftShareReq)
                && equals(lotteryGiftShareRes, o.lotteryGiftShareRes)
                && equals(lotteryGiftTryReq, o.lotteryGiftTryReq)
                && equals(lotteryGiftTryRes, o.lotteryGiftTryRes)
                && equals(passwordModifyRes, o.passwordModifyRes)
                && equals(topicListReq, o.topicListReq)
                && equals(topicListRes, o.topicListRes)
                && equals(uptokenReq, o.uptokenReq)
                && equals(uptokenRes, o.uptokenRes)
                && equals(userActivateReq, o.userActivateReq)
                && equals(userActivateRes, o.userActivateRes)
                && equals(userApplyGiftReq, o.userApplyGiftReq)
                && equals(userApplyGiftRes, o.userApplyGiftRes)
                && equals(userApplyInviteCodeReq, o.userApplyInviteCodeReq)
                && equals(userApplyInviteCodeRes, o.userApplyInviteCodeRes)
                && equals(userCheckInGroupIdsReq, o.userCheckInGroupIdsReq)
                && equals(userCheckInGroupIdsRes, o.userCheckInGroupIdsRes)
                && equals(userCheckInGroupNumReq, o.userCheckInGroupNumReq)
                && equals(userCheckInGroupNumRes, o.userCheckInGroupNumRes)
                && equals(userGameBookCancelReq, o.userGameBookCancelReq)
                && equals(userGameBookedListReq, o.userGameBookedListReq)
                && equals(userGameBookedListRes, o.userGameBookedListRes)
                && equals(userGameListReq, o.userGameListReq)
                && equals(userGameListRes, o.userGameListRes)
                && equals(userGameRunReportReq, o.userGameRunReportReq)
                && equals(userGiftCodeReq, o.userGiftCodeReq)
                && equals(userGiftCodeRes, o.userGiftCodeRes)
                && equals(userGiftCountReq, o.userGiftCountReq)
                && equals(userGiftCountRes, o.userGiftCountRes)
                && equals(userGiftListReq, o.userGiftListReq)
                && equals(userGiftListRes, o.userGiftListRes)
                && equals(userGoldCoinDonateGroupReq, o.userGoldCoinDonateGroupReq)
                && equals(userGoldCoinHistoryReq, o.userGoldCoinHistoryReq)
                && equals(userGoldCoinHistoryRes, o.userGoldCoinHistoryRes)
                && equals(userGoldCoinIncrReq, o.userGoldCoinIncrReq)
                && equals(userGoldCoinIncrRes, o.userGoldCoinIncrRes)
                && equals(userImageListReq, o.userImageListReq)
                && equals(userImageListRes, o.userImageListRes)
                && equals(UserImageOpReq, o.UserImageOpReq)
                && equals(userInfo, o.userInfo)
                && equals(userInfoListReq, o.userInfoListReq)
                && equals(userInfoListRes, o.userInfoListRes)
                && equals(userInfoReq, o.userInfoReq)
                && equals(userInfoRes, o.userInfoRes)
                && equals(userLoginReq, o.userLoginReq)
                && equals(userLoginRes, o.userLoginRes)
                && equals(userLotteryGiftStatReq, o.userLotteryGiftStatReq)
                && equals(userLotteryGiftStatRes, o.userLotteryGiftStatRes)
                && equals(userLotteryListReq, o.userLotteryListReq)
                && equals(userLotteryListRes, o.userLotteryListRes)
                && equals(userMsg, o.userMsg)
                && equals(userMsgListReq, o.userMsgListReq)
                && equals(userMsgListRes, o.userMsgListRes)
                && equals(userRecommendQueryReq, o.userRecommendQueryReq)
                && equals(userRecommendQueryRes, o.userRecommendQueryRes)
                && equals(userRecommendRegisterReq, o.userRecommendRegisterReq)
                && equals(UserScoreStatReq, o.UserScoreStatReq)
                && equals(UserScoreStatRes, o.UserScoreStatRes)
                && equals(UserTokenReq, o.UserTokenReq)
                && equals(UserTokenRes, o.UserTokenRes)
                && equals(userVirtualItemDonateReq, o.userVirtualItemDonateReq)
                && equals(userVirtualItemListReq, o.userVirtualItemListReq)
                && equals(userVirtualItemListRes, o.userVirtualItemListRes)
                && equals(userVirtualItemPurchaseReq, o.userVirtualItemPurchaseReq)
                && equals(userWebLoginReq, o.userWebLoginReq)
                && equals(virtualItemDonateListReq, o.virtualItemDonateListReq)
                && equals(virtualItemDonateListRes, o.virtualItemDonateListRes)
                && equals(virtualItemListReq, o.virtualItemListReq)
                && equals(virtualItemListRes, o.virtualItemListRes)
                && equals(webQRCodeScanReq, o.webQRCodeScanReq)
                && equals(contactListReq, o.contactListReq)
                && equals(contactListRes, o.contactListRes)
                && equals(contactApplyListReq, o.contactApplyListReq)
                && equals(contactApplyListRes, o.contactApplyListRes)
                && equals(contactAddReq, o.contactAddReq)
                && equals(contactApplyReq, o.contactApplyReq)
                && equals(contactRemoveReq, o.contactRemoveReq)
                && equals(msgReadRevisionGetReq, o.msgReadRevisionGetReq)
                && equals(msgReadRevisionGetRes, o.msgReadRevisionGetRes)
                && equals(msgReadRevisionSetReq, o.msgReadRevisionSetReq);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, which is valid because every field is final.
        // Two threads may both compute it, but they store the same int. A body with every field
        // null hashes to 0, which the cache treats as "not computed", so it is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            // The local variable result shadows the field result, so the field must be read as
            // this.result here. Dropping "this." would hash the local variable, which is still 0,
            // and ignore the Result entirely.
            result = this.result != null ? this.result.hashCode() : 0;
            // Each null field still multiplies by 37, so position matters. A body with only result
            // set (hash h) ends at h*37^164, wrapping modulo 2^32 as int arithmetic does.
            result = result * 37 + (msgPush != null ? msgPush.hashCode() : 0);
            result = result * 37 + (accountBindReq != null ? accountBindReq.hashCode() : 0);
            result = result * 37 + (AdListReq != null ? AdListReq.hashCode() : 0);
            result = result * 37 + (AdListRes != null ? AdListRes.hashCode() : 0);
            result = result * 37 + (contactAddRes != null ? contactAddRes.hashCode() : 0);
            result = result * 37 + (gameGiftBookReq != null ? gameGiftBookReq.hashCode() : 0);
            result = result * 37 + (gameGiftListReq != null ? gameGiftListReq.hashCode() : 0);
            result = result * 37 + (gameGiftListRes != null ? gameGiftListRes.hashCode() : 0);
            result = result * 37 + (gameListReportReq != null ? gameListReportReq.hashCode() : 0);
            result = result * 37 + (gameListReportRes != null ? gameListReportRes.hashCode() : 0);
            result = result * 37 + (gameReservableListReq != null ? gameReservableListReq.hashCode() : 0);
            result = result * 37 + (gameReservableListRes != null ? gameReservableListRes.hashCode() : 0);
            result = result * 37 + (gameSearchReq != null ? gameSearchReq.hashCode() : 0);
            result = result * 37 + (gameSearchRes != null ? gameSearchRes.hashCode() : 0);
            result = result * 37 + (giftCodeTaoReq != null ? giftCodeTaoReq.hashCode() : 0);
            result = result * 37 + (giftCodeTaoRes != null ? giftCodeTaoRes.hashCode() : 0);
            result = result * 37 + (giftGroupListReq != null ? giftGroupListReq.hashCode() : 0);
            result = result * 37 + (giftGroupListRes != null ? giftGroupListRes.hashCode() : 0);
            result = result * 37 + (giftInfoReq != null ? giftInfoReq.hashCode() : 0);
            result = result * 37 + (giftInfoRes != null ? giftInfoRes.hashCode() : 0);
            result = result * 37 + (giftLeftNumReq != null ? giftLeftNumReq.hashCode() : 0);
            result = result * 37 + (giftLeftNumRes != null ? giftLeftNumRes.hashCode() : 0);
            result = result * 37 + (giftListReq != null ? giftListReq.hashCode() : 0);
            result = result * 37 + (giftListRes != null ? giftListRes.hashCode() : 0);
            result = result * 37 + (giftUserAddReq != null ? giftUserAddReq.hashCode() : 0);
            result = result * 37 + (giftUserAddRes != null ? giftUserAddRes.hashCode() : 0);
            result = result * 37 + (giftUserListReq != null ? giftUserListReq.hashCode() : 0);
            result = result * 37 + (giftUserListRes != null ? giftUserListRes.hashCode() : 0);
            result = result * 37 + (goldCoinCheckInGroupStatReq != null ? goldCoinCheckInGroupStatReq.hashCode() : 0);
            result = result * 37 + (goldCoinCheckInGroupStatRes != null ? goldCoinCheckInGroupStatRes.hashCode() : 0);
            result = result * 37 + (goldCoinStatReq != null ? goldCoinStatReq.hashCode() : 0);
            result = result * 37 + (goldCoinStatRes != null ? goldCoinStatRes.hashCode() : 0);
            result = result * 37 + (groupApp != null ? groupApp.hashCode() : 0);
            result = result * 37 + (groupAppListReq != null ? groupAppListReq.hashCode() : 0);
            result = result * 37 + (groupAppListRes != null ? groupAppListRes.hashCode() : 0);
            result = result * 37 + (groupApplyDisposeReq != null ? groupApplyDisposeReq.hashCode() : 0);
            result = result * 37 + (groupApplyReq != null ? groupApplyReq.hashCode() : 0);
            result = result * 37 + (groupApplyRes != null ? groupApplyRes.hashCode() : 0);
            result = result * 37 + (groupAppSendReq != null ? groupAppSendReq.hashCode() : 0);
            result = result * 37 + (groupCheckinUserListReq != null ? groupCheckinUserListReq.hashCode() : 0);
            result = result * 37 + (groupCheckinUserListRes != null ? groupCheckinUserListRes.hashCode() : 0);
            result = result * 37 + (groupCreateRes != null ? groupCreateRes.hashCode() : 0);
            result = result * 37 + (groupGiftCountReq != null ? groupGiftCountReq.hashCode() : 0);
            result = result * 37 + (groupGiftCountRes != null ? groupGiftCountRes.hashCode() : 0);
            result = result * 37 + (groupGiftListReq != null ? groupGiftListReq.hashCode() : 0);
            result = result * 37 + (groupGiftListRes != null ? groupGiftListRes.hashCode() : 0);
            result = result * 37 + (groupGiftNumStatReq != null ? groupGiftNumStatReq.hashCode() : 0);
            result = result * 37 + (groupGiftNumStatRes != null ? groupGiftNumStatRes.hashCode() : 0);
            result = result * 37 + (groupGiftPermissionSettingReq != null ? groupGiftPermissionSettingReq.hashCode() : 0);
            result = result * 37 + (GroupGiftStatListReq != null ? GroupGiftStatListReq.hashCode() : 0);
            result = result * 37 + (GroupGiftStatListRes != null ? GroupGiftStatListRes.hashCode() : 0);
            result = result * 37 + (groupGoldCoinHistoryReq != null ? groupGoldCoinHistoryReq.hashCode() : 0);
            result = result * 37 + (groupGoldCoinHistoryRes != null ? groupGoldCoinHistoryRes.hashCode() : 0);
            result = result * 37 + (groupInfo != null ? groupInfo.hashCode() : 0);
            result = result * 37 + (groupInfoReq != null ? groupInfoReq.hashCode() : 0);
            result = result * 37 + (groupInfoRes != null ? groupInfoRes.hashCode() : 0);
            result = result * 37 + (groupListIncrement != null ? groupListIncrement.hashCode() : 0);
            result = result * 37 + (groupListReq != null ? groupListReq.hashCode() : 0);
            result = result * 37 + (groupListRes != null ? groupListRes.hashCode() : 0);
            result = result * 37 + (groupManagerMsgReq != null ? groupManagerMsgReq.hashCode() : 0);
            result = result * 37 + (groupManagerMsgRes != null ? groupManagerMsgRes.hashCode() : 0);
            result = result * 37 + (groupMemberListReq != null ? groupMemberListReq.hashCode() : 0);
            result = result * 37 + (groupMemberListRes != null ? groupMemberListRes.hashCode() : 0);
            result = result * 37 + (groupMemberModifyReq != null ? groupMemberModifyReq.hashCode() : 0);
            result = result * 37 + (groupMemberReq != null ? groupMemberReq.hashCode() : 0);
            result = result * 37 + (groupMemberRes != null ? groupMemberRes.hashCode() : 0);
            result = result * 37 + (groupMemberSearchReq != null ? groupMemberSearchReq.hashCode() : 0);
            result = result * 37 + (groupMemberSearchRes != null ? groupMemberSearchRes.hashCode() : 0);
            result = result * 37 + (groupMsg != null ? groupMsg.hashCode() : 0);
            result = result * 37 + (groupMsgAppReq != null ? groupMsgAppReq.hashCode() : 0);
            result = result * 37 + (groupMsgAppRes != null ? groupMsgAppRes.hashCode() : 0);
            result = result * 37 + (groupMsgListReq != null ? groupMsgListReq.hashCode() : 0);
            result = result * 37 + (groupMsgListRes != null ? groupMsgListRes.hashCode() : 0);
            result = result * 37 + (groupMsgPushSubRes != null ? groupMsgPushSubRes.hashCode() : 0);
            result = result * 37 + (groupMsgSearchReq != null ? groupMsgSearchReq.hashCode() : 0);
            result = result * 37 + (groupMsgSearchRes != null ? groupMsgSearchRes.hashCode() : 0);
            result = result * 37 + (groupMsgSendReq != null ? groupMsgSendReq.hashCode() : 0);
            result = result * 37 + (groupPropReq != null ? groupPropReq.hashCode() : 0);
            result = result * 37 + (groupPropRes != null ? groupPropRes.hashCode() : 0);
            result = result * 37 + (groupQuitReq != null ? groupQuitReq.hashCode() : 0);
            result = result * 37 + (groupSearchKeywordsReq != null ? groupSearchKeywordsReq.hashCode() : 0);
            result = result * 37 + (groupSearchKeywordsRes != null ? groupSearchKeywordsRes.hashCode() : 0);
            result = result * 37 + (groupSearchReq != null ? groupSearchReq.hashCode() : 0);
            result = result * 37 + (groupSearchRes != null ? groupSearchRes.hashCode() : 0);
            result = result * 37 + (lotteryGiftShareReq != null ? lotteryGiftShareReq.hashCode() : 0);
            result = result * 37 + (lotteryGiftShareRes != null ? lotteryGiftShareRes.hashCode() : 0);
            result = result * 37 + (lotteryGiftTryReq != null ? lotteryGiftTryReq.hashCode() : 0);
            result = result * 37 + (lotteryGiftTryRes != null ? lotteryGiftTryRes.hashCode() : 0);
            result = result * 37 + (passwordModifyRes != null ? passwordModifyRes.hashCode() : 0);
            result = result * 37 + (topicListReq != null ? topicListReq.hashCode() : 0);
            result = result * 37 + (topicListRes != null ? topicListRes.hashCode() : 0);
            result = result * 37 + (uptokenReq != null ? uptokenReq.hashCode() : 0);
            result = result * 37 + (uptokenRes != null ? uptokenRes.hashCode() : 0);
            result = result * 37 + (userActivateReq != null ? userActivateReq.hashCode() : 0);
            result = result * 37 + (userActivateRes != null ? userActivateRes.hashCode() : 0);
            result = result * 37 + (userApplyGiftReq != null ? userApplyGiftReq.hashCode() : 0);
            result = result * 37 + (userApplyGiftRes != null ? userApplyGiftRes.hashCode() : 0);
            result = result * 37 + (userApplyInviteCodeReq != null ? userApplyInviteCodeReq.hashCode() : 0);
            result = result * 37 + (userApplyInviteCodeRes != null ? userApplyInviteCodeRes.hashCode() : 0);
            result = result * 37 + (userCheckInGroupIdsReq != null ? userCheckInGroupIdsReq.hashCode() : 0);
            result = result * 37 + (userCheckInGroupIdsRes != null ? userCheckInGroupIdsRes.hashCode() : 0);
            result = result * 37 + (userCheckInGroupNumReq != null ? userCheckInGroupNumReq.hashCode() : 0);
            result = result * 37 + (userCheckInGroupNumRes != null ? userCheckInGroupNumRes.hashCode() : 0);
            result = result * 37 + (userGameBookCancelReq != null ? userGameBookCancelReq.hashCode() : 0);
            result = result * 37 + (userGameBookedListReq != null ? userGameBookedListReq.hashCode() : 0);
            result = result * 37 + (userGameBookedListRes != null ? userGameBookedListRes.hashCode() : 0);
            result = result * 37 + (userGameListReq != null ? userGameListReq.hashCode() : 0);
            result = result * 37 + (userGameListRes != null ? userGameListRes.hashCode() : 0);
            result = result * 37 + (userGameRunReportReq != null ? userGameRunReportReq.hashCode() : 0);
            result = result * 37 + (userGiftCodeReq != null ? userGiftCodeReq.hashCode() : 0);
            result = result * 37 + (userGiftCodeRes != null ? userGiftCodeRes.hashCode() : 0);
            result = result * 37 + (userGiftCountReq != null ? userGiftCountReq.hashCode() : 0);
            result = result * 37 + (userGiftCountRes != null ? userGiftCountRes.hashCode() : 0);
            result = result * 37 + (userGiftListReq != null ? userGiftListReq.hashCode() : 0);
            result = result * 37 + (userGiftListRes != null ? userGiftListRes.hashCode() : 0);
            result = result * 37 + (userGoldCoinDonateGroupReq != null ? userGoldCoinDonateGroupReq.hashCode() : 0);
            result = result * 37 + (userGoldCoinHistoryReq != null ? userGoldCoinHistoryReq.hashCode() : 0);
            result = result * 37 + (userGoldCoinHistoryRes != null ? userGoldCoinHistoryRes.hashCode() : 0);
            result = result * 37 + (userGoldCoinIncrReq != null ? userGoldCoinIncrReq.hashCode() : 0);
            result = result * 37 + (userGoldCoinIncrRes != null ? userGoldCoinIncrRes.hashCode() : 0);
            result = result * 37 + (userImageListReq != null ? userImageListReq.hashCode() : 0);
            result = result * 37 + (userImageListRes != null ? userImageListRes.hashCode() : 0);
            result = result * 37 + (UserImageOpReq != null ? UserImageOpReq.hashCode() : 0);
            result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
            result = result * 37 + (userInfoListReq != null ? userInfoListReq.hashCode() : 0);
            result = result * 37 + (userInfoListRes != null ? userInfoListRes.hashCode() : 0);
            result = result * 37 + (userInfoReq != null ? userInfoReq.hashCode() : 0);
            result = result * 37 + (userInfoRes != null ? userInfoRes.hashCode() : 0);
            result = result * 37 + (userLoginReq != null ? userLoginReq.hashCode() : 0);
            result = result * 37 + (userLoginRes != null ? userLoginRes.hashCode() : 0);
            result = result * 37 + (userLotteryGiftStatReq != null ? userLotteryGiftStatReq.hashCode() : 0);
            result = result * 37 + (userLotteryGiftStatRes != null ? userLotteryGiftStatRes.hashCode() : 0);
            result = result * 37 + (userLotteryListReq != null ? userLotteryListReq.hashCode() : 0);
            result = result * 37 + (userLotteryListRes != null ? userLotteryListRes.hashCode() : 0);
            result = result * 37 + (userMsg != null ? userMsg.hashCode() : 0);
            result = result * 37 + (userMsgListReq != null ? userMsgListReq.hashCode() : 0);
            result = result * 37 + (userMsgListRes != null ? userMsgListRes.hashCode() : 0);
            result = result * 37 + (userRecommendQueryReq != null ? userRecommendQueryReq.hashCode() : 0);
            result = result * 37 + (userRecommendQueryRes != null ? userRecommendQueryRes.hashCode() : 0);
            result = result * 37 + (userRecommendRegisterReq != null ? userRecommendRegisterReq.hashCode() : 0);
            result = result * 37 + (UserScoreStatReq != null ? UserScoreStatReq.hashCode() : 0);
            result = result * 37 + (UserScoreStatRes != null ? UserScoreStatRes.hashCode() : 0);
            result = result * 37 + (UserTokenReq != null ? UserTokenReq.hashCode() : 0);
            result = result * 37 + (UserTokenRes != null ? UserTokenRes.hashCode() : 0);
            result = result * 37 + (userVirtualItemDonateReq != null ? userVirtualItemDonateReq.hashCode() : 0);
            result = result * 37 + (userVirtualItemListReq != null ? userVirtualItemListReq.hashCode() : 0);
            result = result * 37 + (userVirtualItemListRes != null ? userVirtualItemListRes.hashCode() : 0);
            result = result * 37 + (userVirtualItemPurchaseReq != null ? userVirtualItemPurchaseReq.hashCode() : 0);
            result = result * 37 + (userWebLoginReq != null ? userWebLoginReq.hashCode() : 0);
            result = result * 37 + (virtualItemDonateListReq != null ? virtualItemDonateListReq.hashCode() : 0);
            result = result * 37 + (virtualItemDonateListRes != null ? virtualItemDonateListRes.hashCode() : 0);
            result = result * 37 + (virtualItemListReq != null ? virtualItemListReq.hashCode() : 0);
            result = result * 37 + (virtualItemListRes != null ? virtualItemListRes.hashCode() : 0);
            result = result * 37 + (webQRCodeScanReq != null ? webQRCodeScanReq.hashCode() : 0);
            result = result * 37 + (contactListReq != null ? contactListReq.hashCode() : 0);
            result = result * 37 + (contactListRes != null ? contactListRes.hashCode() : 0);
            result = result * 37 + (contactApplyListReq != null ? contactApplyListReq.hashCode() : 0);
            result = result * 37 + (contactApplyListRes != null ? contactApplyListRes.hashCode() : 0);
            result = result * 37 + (contactAddReq != null ? contactAddReq.hashCode() : 0);
            result = result * 37 + (contactApplyReq != null ? contactApplyReq.hashCode() : 0);
            result = result * 37 + (contactRemoveReq != null ? contactRemoveReq.hashCode() : 0);
            result = result * 37 + (msgReadRevisionGetReq != null ? msgReadRevisionGetReq.hashCode() : 0);
            result = result * 37 + (msgReadRevisionGetRes != null ? msgReadRevisionGetRes.hashCode() : 0);
            result = result * 37 + (msgReadRevisionSetReq != null ? msgReadRevisionSetReq.hashCode() : 0);
            // Stored only after all 165 terms are combined, so a partial value is never visible
            // through the cache.
            hashCode = result;
        }
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The public fields mirror the message fields name for name and tag for tag. Keep both
     * spellings identical, including the capitalised ones, when adding or renaming a field.
     */
    public static final class Builder extends Message.Builder<ProtoBody> {

        public Result result;
        public MsgPush msgPush;
        public AccountBindReq accountBindReq;
        public AdListReq AdListReq;
        public AdListRes AdListRes;
        public ContactAddRes contactAddRes;
        public GameGiftBookReq gameGiftBookReq;
        public GameGiftListReq gameGiftListReq;
        public GameGiftListRes gameGiftListRes;
        public GameListReportReq gameListReportReq;
        public GameListReportRes gameListReportRes;
        public GameReservableListReq gameReservableListReq;
        public GameReservableListRes gameReservableListRes;
        public GameSearchReq gameSearchReq;
        public GameSearchRes gameSearchRes;
        public GiftCodeTaoReq giftCodeTaoReq;
        public GiftCodeTaoRes giftCodeTaoRes;
        public GiftGroupListReq giftGroupListReq;
        public GiftGroupListRes giftGroupListRes;
        public GiftInfoReq giftInfoReq;
        public GiftInfoRes giftInfoRes;
        public GiftLeftNumReq giftLeftNumReq;
        public GiftLeftNumRes giftLeftNumRes;
        public GiftListReq giftListReq;
        public GiftListRes giftListRes;
        public GiftUserAddReq giftUserAddReq;
        public GiftUserAddRes giftUserAddRes;
        public GiftUserListReq giftUserListReq;
        public GiftUserListRes giftUserListRes;
        public GoldCoinCheckInGroupStatReq goldCoinCheckInGroupStatReq;
        public GoldCoinCheckInGroupStatRes goldCoinCheckInGroupStatRes;
        public GoldCoinStatReq goldCoinStatReq;
        public GoldCoinStatRes goldCoinStatRes;
        public GroupApp groupApp;
        public GroupAppListReq groupAppListReq;
        public GroupAppListRes groupAppListRes;
        public GroupApplyDisposeReq groupApplyDisposeReq;
        public GroupApplyReq groupApplyReq;
        public GroupApplyRes groupApplyRes;
        public GroupAppSendReq groupAppSendReq;
        public GroupCheckinUserListReq groupCheckinUserListReq;
        public GroupCheckinUserListRes groupCheckinUserListRes;
        public GroupCreateRes groupCreateRes;
        public GroupGiftCountReq groupGiftCountReq;
        public GroupGiftCountRes groupGiftCountRes;
        public GroupGiftListReq groupGiftListReq;
        public GroupGiftListRes groupGiftListRes;
        public GroupGiftNumStatReq groupGiftNumStatReq;
        public GroupGiftNumStatRes groupGiftNumStatRes;
        public GroupGiftPermissionSettingReq groupGiftPermissionSettingReq;
        public GroupGiftStatListReq GroupGiftStatListReq;
        public GroupGiftStatListRes GroupGiftStatListRes;
        public GroupGoldCoinHistoryReq groupGoldCoinHistoryReq;
        public GroupGoldCoinHistoryRes groupGoldCoinHistoryRes;
        public GroupInfo groupInfo;
        public GroupInfoReq groupInfoReq;
        public GroupInfoRes groupInfoRes;
        public GroupListIncrement groupListIncrement;
        public GroupListReq groupListReq;
        public GroupListRes groupListRes;
        public GroupManagerMsgReq groupManagerMsgReq;
        public GroupManagerMsgRes groupManagerMsgRes;
        public GroupMemberListReq groupMemberListReq;
        public GroupMemberListRes groupMemberListRes;
        public GroupMemberModifyReq groupMemberModifyReq;
        public GroupMemberReq groupMemberReq;
        public GroupMemberRes groupMemberRes;
        public GroupMemberSearchReq groupMemberSearchReq;
        public GroupMemberSearchRes groupMemberSearchRes;
        public GroupMsg groupMsg;
        public GroupMsgAppReq groupMsgAppReq;
        public GroupMsgAppRes groupMsgAppRes;
        public GroupMsgListReq groupMsgListReq;
        public GroupMsgListRes groupMsgListRes;
        public GroupMsgPushSubRes groupMsgPushSubRes;
        public GroupMsgSearchReq groupMsgSearchReq;
        public GroupMsgSearchRes groupMsgSearchRes;
        public GroupMsgSendReq groupMsgSendReq;
        public GroupPropReq groupPropReq;
        public GroupPropRes groupPropRes;
        public GroupQuitReq groupQuitReq;
        public GroupSearchKeywordsReq groupSearchKeywordsReq;
        public GroupSearchKeywordsRes groupSearchKeywordsRes;
        public GroupSearchReq groupSearchReq;
        public GroupSearchRes groupSearchRes;
        public LotteryGiftShareReq lotteryGiftShareReq;
        public LotteryGiftShareRes lotteryGiftShareRes;
        public LotteryGiftTryReq lotteryGiftTryReq;
        public LotteryGiftTryRes lotteryGiftTryRes;
        public PasswordModifyRes passwordModifyRes;
        public TopicListReq topicListReq;
        public TopicListRes topicListRes;
        public UptokenReq uptokenReq;
        public UptokenRes uptokenRes;
        public UserActivateReq userActivateReq;
        public UserActivateRes userActivateRes;
        public UserApplyGiftReq userApplyGiftReq;
        public UserApplyGiftRes userApplyGiftRes;
        public UserApplyInviteCodeReq userApplyInviteCodeReq;
        public UserApplyInviteCodeRes userApplyInviteCodeRes;
        public UserCheckInGroupIdsReq userCheckInGroupIdsReq;
        public UserCheckInGroupIdsRes userCheckInGroupIdsRes;
        public UserCheckInGroupNumReq userCheckInGroupNumReq;
        public UserCheckInGroupNumRes userCheckInGroupNumRes;
        public UserGameBookCancelReq userGameBookCancelReq;
        public UserGameBookedListReq userGameBookedListReq;
        public UserGameBookedListRes userGameBookedListRes;
        public UserGameListReq userGameListReq;
        public UserGameListRes userGameListRes;
        public UserGameRunReportReq userGameRunReportReq;
        public UserGiftCodeReq userGiftCodeReq;
        public UserGiftCodeRes userGiftCodeRes;
        public UserGiftCountReq userGiftCountReq;
        public UserGiftCountRes userGiftCountRes;
        public UserGiftListReq userGiftListReq;
        public UserGiftListRes userGiftListRes;
        public UserGoldCoinDonateGroupReq userGoldCoinDonateGroupReq;
        public UserGoldCoinHistoryReq userGoldCoinHistoryReq;
        public UserGoldCoinHistoryRes userGoldCoinHistoryRes;
        public UserGoldCoinIncrReq userGoldCoinIncrReq;
        public UserGoldCoinIncrRes userGoldCoinIncrRes;
        public UserImageListReq userImageListReq;
        public UserImageListRes userImageListRes;
        public UserImageOpReq UserImageOpReq;
        public UserInfo userInfo;
        public UserInfoListReq userInfoListReq;
        public UserInfoListRes userInfoListRes;
        public UserInfoReq userInfoReq;
        public UserInfoRes userInfoRes;
        public UserLoginReq userLoginReq;
        public UserLoginRes userLoginRes;
        public UserLotteryGiftStatReq userLotteryGiftStatReq;
        public UserLotteryGiftStatRes userLotteryGiftStatRes;
        public UserLotteryListReq userLotteryListReq;
        public UserLotteryListRes userLotteryListRes;
        public UserMsg userMsg;
        public UserMsgListReq userMsgListReq;
        public UserMsgListRes userMsgListRes;
        public UserRecommendQueryReq userRecommendQueryReq;
        public UserRecommendQueryRes userRecommendQueryRes;
        public UserRecommendRegisterReq userRecommendRegisterReq;
        public UserScoreStatReq UserScoreStatReq;
        public UserScoreStatRes UserScoreStatRes;
        public UserTokenReq UserTokenReq;
        public UserTokenRes UserTokenRes;
        public UserVirtualItemDonateReq userVirtualItemDonateReq;
        public UserVirtualItemListReq userVirtualItemListReq;
        public UserVirtualItemListRes userVirtualItemListRes;
        public UserVirtualItemPurchaseReq userVirtualItemPurchaseReq;
        public UserWebLoginReq userWebLoginReq;
        public VirtualItemDonateListReq virtualItemDonateListReq;
        public VirtualItemDonateListRes virtualItemDonateListRes;
        public VirtualItemListReq virtualItemListReq;
        public VirtualItemListRes virtualItemListRes;
        public WebQRCodeScanReq webQRCodeScanReq;
        public ContactListReq contactListReq;
        public ContactListRes contactListRes;
        public ContactApplyListReq contactApplyListReq;
        public ContactApplyListRes contactApplyListRes;
        public ContactAddReq contactAddReq;
        public ContactApplyReq contactApplyReq;
        public ContactRemoveReq contactRemoveReq;
        public MsgReadRevisionGetReq msgReadRevisionGetReq;
        public MsgReadRevisionGetRes msgReadRevisionGetRes;
        public MsgReadRevisionSetReq msgReadRevisionSetReq;

        /**
         * Starts with every field null. build() on it yields an empty body.
         */
        public Builder() {
        }

        public Builder(ProtoBody message) {
            super(message);
            // A null message yields an empty builder, the same as the no-argument constructor.
            if (message == null) {
                return;
            }
            // Nested messages are shared by reference with the source body, not copied. Later
            // setter calls replace a reference without touching the source.
            this.result = message.result;
            this.msgPush = message.msgPush;
            this.accountBindReq = message.accountBindReq;
            this.AdListReq = message.AdListReq;
            this.AdListRes = message.AdListRes;
            this.contactAddRes = message.contactAddRes;
            this.gameGiftBookReq = message.gameGiftBookReq;
            this.gameGiftListReq = message.gameGiftListReq;
            this.gameGiftListRes = message.gameGiftListRes;
            this.gameListReportReq = message.gameListReportReq;
            this.gameListReportRes = message.gameListReportRes;
            this.gameReservableListReq = message.gameReservableListReq;
            this.gameReservableListRes = message.gameReservableListRes;
            this.gameSearchReq = message.gameSearchReq;
            this.gameSearchRes = message.gameSearchRes;
            this.giftCodeTaoReq = message.giftCodeTaoReq;
            this.giftCodeTaoRes = message.giftCodeTaoRes;
            this.giftGroupListReq = message.giftGroupListReq;
            this.giftGroupListRes = message.giftGroupListRes;
            this.giftInfoReq = message.giftInfoReq;
            this.giftInfoRes = message.giftInfoRes;
            this.giftLeftNumReq = message.giftLeftNumReq;
            this.giftLeftNumRes = message.giftLeftNumRes;
            this.giftListReq = message.giftListReq;
            this.giftListRes = message.giftListRes;
            this.giftUserAddReq = message.giftUserAddReq;
            this.giftUserAddRes = message.giftUserAddRes;
            this.giftUserListReq = message.giftUserListReq;
            this.giftUserListRes = message.giftUserListRes;
            this.goldCoinCheckInGroupStatReq = message.goldCoinCheckInGroupStatReq;
            this.goldCoinCheckInGroupStatRes = message.goldCoinCheckInGroupStatRes;
            this.goldCoinStatReq = message.goldCoinStatReq;
            this.goldCoinStatRes = message.goldCoinStatRes;
            this.groupApp = message.groupApp;
            this.groupAppListReq = message.groupAppListReq;
            this.groupAppListRes = message.groupAppListRes;
            this.groupApplyDisposeReq = message.groupApplyDisposeReq;
            this.groupApplyReq = message.groupApplyReq;
            this.groupApplyRes = message.groupApplyRes;
            this.groupAppSendReq = message.groupAppSendReq;
            this.groupCheckinUserListReq = message.groupCheckinUserListReq;
            this.groupCheckinUserListRes = message.groupCheckinUserListRes;
            this.groupCreateRes = message.groupCreateRes;
            this.groupGiftCountReq = message.groupGiftCountReq;
            this.groupGiftCountRes = message.groupGiftCountRes;
            this.groupGiftListReq = message.groupGiftListReq;
            this.groupGiftListRes = message.groupGiftListRes;
            this.groupGiftNumStatReq = message.groupGiftNumStatReq;
            this.groupGiftNumStatRes = message.groupGiftNumStatRes;
            this.groupGiftPermissionSettingReq = message.groupGiftPermissionSettingReq;
            this.GroupGiftStatListReq = message.GroupGiftStatListReq;
            this.GroupGiftStatListRes = message.GroupGiftStatListRes;
            this.groupGoldCoinHistoryReq = message.groupGoldCoinHistoryReq;
            this.groupGoldCoinHistoryRes = message.groupGoldCoinHistoryRes;
            this.groupInfo = message.groupInfo;
            this.groupInfoReq = message.groupInfoReq;
            this.groupInfoRes = message.groupInfoRes;
            this.groupListIncrement = message.groupListIncrement;
            this.groupListReq = message.groupListReq;
            this.groupListRes = message.groupListRes;
            this.groupManagerMsgReq = message.groupManagerMsgReq;
            this.groupManagerMsgRes = message.groupManagerMsgRes;
            this.groupMemberListReq = message.groupMemberListReq;
            this.groupMemberListRes = message.groupMemberListRes;
            this.groupMemberModifyReq = message.groupMemberModifyReq;
            this.groupMemberReq = message.groupMemberReq;
            this.groupMemberRes = message.groupMemberRes;
            this.groupMemberSearchReq = message.groupMemberSearchReq;
            this.groupMemberSearchRes = message.groupMemberSearchRes;
            this.groupMsg = message.groupMsg;
            this.groupMsgAppReq = message.groupMsgAppReq;
            this.groupMsgAppRes = message.groupMsgAppRes;
            this.groupMsgListReq = message.groupMsgListReq;
            this.groupMsgListRes = message.groupMsgListRes;
            this.groupMsgPushSubRes = message.groupMsgPushSubRes;
            this.groupMsgSearchReq = message.groupMsgSearchReq;
            this.groupMsgSearchRes = message.groupMsgSearchRes;
            this.groupMsgSendReq = message.groupMsgSendReq;
            this.groupPropReq = message.groupPropReq;
            this.groupPropRes = message.groupPropRes;
            this.groupQuitReq = message.groupQuitReq;
            this.groupSearchKeywordsReq = message.groupSearchKeywordsReq;
            this.groupSearchKeywordsRes = message.groupSearchKeywordsRes;
            this.groupSearchReq = message.groupSearchReq;
            this.groupSearchRes = message.groupSearchRes;
            this.lotteryGiftShareReq = message.lotteryGiftShareReq;
            this.lotteryGiftShareRes = message.lotteryGiftShareRes;
            this.lotteryGiftTryReq = message.lotteryGiftTryReq;
            this.lotteryGiftTryRes = message.lotteryGiftTryRes;
            this.passwordModifyRes = message.passwordModifyRes;
            this.topicListReq = message.topicListReq;
            this.topicListRes = message.topicListRes;
            this.uptokenReq = message.uptokenReq;
            this.uptokenRes = message.uptokenRes;
            this.userActivateReq = message.userActivateReq;
            this.userActivateRes = message.userActivateRes;
            this.userApplyGiftReq = message.userApplyGiftReq;
            this.userApplyGiftRes = message.userApplyGiftRes;
            this.userApplyInviteCodeReq = message.userApplyInviteCodeReq;
            this.userApplyInviteCodeRes = message.userApplyInviteCodeRes;
            this.userCheckInGroupIdsReq = message.userCheckInGroupIdsReq;
            this.userCheckInGroupIdsRes = message.userCheckInGroupIdsRes;
            this.userCheckInGroupNumReq = message.userCheckInGroupNumReq;
            this.userCheckInGroupNumRes = message.userCheckInGroupNumRes;
            this.userGameBookCancelReq = message.userGameBookCancelReq;
            this.userGameBookedListReq = message.userGameBookedListReq;
            this.userGameBookedListRes = message.userGameBookedListRes;
            this.userGameListReq = message.userGameListReq;
            this.userGameListRes = message.userGameListRes;
            this.userGameRunReportReq = message.userGameRunReportReq;
            this.userGiftCodeReq = message.userGiftCodeReq;
            this.userGiftCodeRes = message.userGiftCodeRes;
            this.userGiftCountReq = message.userGiftCountReq;
            this.userGiftCountRes = message.userGiftCountRes;
            this.userGiftListReq = message.userGiftListReq;
            this.userGiftListRes = message.userGiftListRes;
            this.userGoldCoinDonateGroupReq = message.userGoldCoinDonateGroupReq;
            this.userGoldCoinHistoryReq = message.userGoldCoinHistoryReq;
            this.userGoldCoinHistoryRes = message.userGoldCoinHistoryRes;
            this.userGoldCoinIncrReq = message.userGoldCoinIncrReq;
            this.userGoldCoinIncrRes = message.userGoldCoinIncrRes;
            this.userImageListReq = message.userImageListReq;
            this.userImageListRes = message.userImageListRes;
            this.UserImageOpReq = message.UserImageOpReq;
            this.userInfo = message.userInfo;
            this.userInfoListReq = message.userInfoListReq;
            this.userInfoListRes = message.userInfoListRes;
            this.userInfoReq = message.userInfoReq;
            this.userInfoRes = message.userInfoRes;
            this.userLoginReq = message.userLoginReq;
            this.userLoginRes = message.userLoginRes;
            this.userLotteryGiftStatReq = message.userLotteryGiftStatReq;
            this.userLotteryGiftStatRes = message.userLotteryGiftStatRes;
            this.userLotteryListReq = message.userLotteryListReq;
            this.userLotteryListRes = message.userLotteryListRes;
            this.userMsg = message.userMsg;
            this.userMsgListReq = message.userMsgListReq;
            this.userMsgListRes = message.userMsgListRes;
            this.userRecommendQueryReq = message.userRecommendQueryReq;
            this.userRecommendQueryRes = message.userRecommendQueryRes;
            this.userRecommendRegisterReq = message.userRecommendRegisterReq;
            this.UserScoreStatReq = message.UserScoreStatReq;
            this.UserScoreStatRes = message.UserScoreStatRes;
            this.UserTokenReq = message.UserTokenReq;
            this.UserTokenRes = message.UserTokenRes;
            this.userVirtualItemDonateReq = message.userVirtualItemDonateReq;
            this.userVirtualItemListReq = message.userVirtualItemListReq;
            this.userVirtualItemListRes = message.userVirtualItemListRes;
            this.userVirtualItemPurchaseReq = message.userVirtualItemPurchaseReq;
            this.userWebLoginReq = message.userWebLoginReq;
            this.virtualItemDonateListReq = message.virtualItemDonateListReq;
            this.virtualItemDonateListRes = message.virtualItemDonateListRes;
            this.virtualItemListReq = message.virtualItemListReq;
            this.virtualItemListRes = message.virtualItemListRes;
            this.webQRCodeScanReq = message.webQRCodeScanReq;
            this.contactListReq = message.contactListReq;
            this.contactListRes = message.contactListRes;
            this.contactApplyListReq = message.contactApplyListReq;
            this.contactApplyListRes = message.contactApplyListRes;
            this.contactAddReq = message.contactAddReq;
            this.contactApplyReq = message.contactApplyReq;
            this.contactRemoveReq = message.contactRemoveReq;
            this.msgReadRevisionGetReq = message.msgReadRevisionGetReq;
            this.msgReadRevisionGetRes = message.msgReadRevisionGetRes;
            this.msgReadRevisionSetReq = message.msgReadRevisionSetReq;
        }

        /**
         * Passing null clears the field, so the built body omits it. Each setter returns this so
         * that calls can be chained.
         */
        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder msgPush(MsgPush msgPush) {
            this.msgPush = msgPush;
            return this;
        }

        public Builder accountBindReq(AccountBindReq accountBindReq) {
            this.accountBindReq = accountBindReq;
            return this;
        }

        /**
         * The setter is named like its type. It is called as builder.AdListReq(x), and inside it
         * the parameter, not the type, is what the name AdListReq means.
         */
        public Builder AdListReq(AdListReq AdListReq) {
            this.AdListReq = AdListReq;
            return this;
        }

        public Builder AdListRes(AdListRes AdListRes) {
            this.AdListRes = AdListRes;
            return this;
        }

        public Builder contactAddRes(ContactAddRes contactAddRes) {
            this.contactAddRes = contactAddRes;
            return this;
        }

        public Builder gameGiftBookReq(GameGiftBookReq gameGiftBookReq) {
            this.gameGiftBookReq = gameGiftBookReq;
            return this;
        }

        public Builder gameGiftListReq(GameGiftListReq gameGiftListReq) {
            this.gameGiftListReq = gameGiftListReq;
            return this;
        }

        public Builder gameGiftListRes(GameGiftListRes gameGiftListRes) {
            this.gameGiftListRes = gameGiftListRes;
            return this;
        }

        public Builder gameListReportReq(GameListReportReq gameListReportReq) {
            this.gameListReportReq = gameListReportReq;
            return this;
        }

        public Builder gameListReportRes(GameListReportRes gameListReportRes) {
            this.gameListReportRes = gameListReportRes;
            return this;
        }

        public Builder gameReservableListReq(GameReservableListReq gameReservableListReq) {
            this.gameReservableListReq = gameReservableListReq;
            return this;
        }

        public Builder gameReservableListRes(GameReservableListRes gameReservableListRes) {
            this.gameReservableListRes = gameReservableListRes;
            return this;
        }

        public Builder gameSearchReq(GameSearchReq gameSearchReq) {
            this.gameSearchReq = gameSearchReq;
            return this;
        }

        public Builder gameSearchRes(GameSearchRes gameSearchRes) {
            this.gameSearchRes = gameSearchRes;
            return this;
        }

        public Builder giftCodeTaoReq(GiftCodeTaoReq giftCodeTaoReq) {
            this.giftCodeTaoReq = giftCodeTaoReq;
            return this;
        }

        public Builder giftCodeTaoRes(GiftCodeTaoRes giftCodeTaoRes) {
            this.giftCodeTaoRes = giftCodeTaoRes;
            return this;
        }

        public Builder giftGroupListReq(GiftGroupListReq giftGroupListReq) {
            this.giftGroupListReq = giftGroupListReq;
            return this;
        }

        public Builder giftGroupListRes(GiftGroupListRes giftGroupListRes) {
            this.giftGroupListRes = giftGroupListRes;
            return this;
        }

        public Builder giftInfoReq(GiftInfoReq giftInfoReq) {
            this.giftInfoReq = giftInfoReq;
            return this;
        }

        public Builder giftInfoRes(GiftInfoRes giftInfoRes) {
            this.giftInfoRes = giftInfoRes;
            return this;
        }

        public Builder giftLeftNumReq(GiftLeftNumReq giftLeftNumReq) {
            this.giftLeftNumReq = giftLeftNumReq;
            return this;
        }

        public Builder giftLeftNumRes(GiftLeftNumRes giftLeftNumRes) {
            this.giftLeftNumRes = giftLeftNumRes;
            return this;
        }

        public Builder giftListReq(GiftListReq giftListReq) {
            this.giftListReq = giftListReq;
            return this;
        }

        public Builder giftListRes(GiftListRes giftListRes) {
            this.giftListRes = giftListRes;
            return this;
        }

        public Builder giftUserAddReq(GiftUserAddReq giftUserAddReq) {
            this.giftUserAddReq = giftUserAddReq;
            return this;
        }

        public Builder giftUserAddRes(GiftUserAddRes giftUserAddRes) {
            this.giftUserAddRes = giftUserAddRes;
            return this;
        }

        public Builder giftUserListReq(GiftUserListReq giftUserListReq) {
            this.giftUserListReq = giftUserListReq;
            return this;
        }

        public Builder giftUserListRes(GiftUserListRes giftUserListRes) {
            this.giftUserListRes = giftUserListRes;
            return this;
        }

        public Builder goldCoinCheckInGroupStatReq(GoldCoinCheckInGroupStatReq goldCoinCheckInGroupStatReq) {
            this.goldCoinCheckInGroupStatReq = goldCoinCheckInGroupStatReq;
            return this;
        }

        public Builder goldCoinCheckInGroupStatRes(GoldCoinCheckInGroupStatRes goldCoinCheckInGroupStatRes) {
            this.goldCoinCheckInGroupStatRes = goldCoinCheckInGroupStatRes;
            return this;
        }

        public Builder goldCoinStatReq(GoldCoinStatReq goldCoinStatReq) {
            this.goldCoinStatReq = goldCoinStatReq;
            return this;
        }

        public Builder goldCoinStatRes(GoldCoinStatRes goldCoinStatRes) {
            this.goldCoinStatRes = goldCoinStatRes;
            return this;
        }

        public Builder groupApp(GroupApp groupApp) {
            this.groupApp = groupApp;
            return this;
        }

        public Builder groupAppListReq(GroupAppListReq groupAppListReq) {
            this.groupAppListReq = groupAppListReq;
            return this;
        }

        public Builder groupAppListRes(GroupAppListRes groupAppListRes) {
            this.groupAppListRes = groupAppListRes;
            return this;
        }

        public Builder groupApplyDisposeReq(GroupApplyDisposeReq groupApplyDisposeReq) {
            this.groupApplyDisposeReq = groupApplyDisposeReq;
            return this;
        }

        public Builder groupApplyReq(GroupApplyReq groupApplyReq) {
            this.groupApplyReq = groupApplyReq;
            return this;
        }

        public Builder groupApplyRes(GroupApplyRes groupApplyRes) {
            this.groupApplyRes = groupApplyRes;
            return this;
        }

        public Builder groupAppSendReq(GroupAppSendReq groupAppSendReq) {
            this.groupAppSendReq = groupAppSendReq;
            return this;
        }

        public Builder groupCheckinUserListReq(GroupCheckinUserListReq groupCheckinUserListReq) {
            this.groupCheckinUserListReq = groupCheckinUserListReq;
            return this;
        }

        public Builder groupCheckinUserListRes(GroupCheckinUserListRes groupCheckinUserListRes) {
            this.groupCheckinUserListRes = groupCheckinUserListRes;
            return this;
        }

        public Builder groupCreateRes(GroupCreateRes groupCreateRes) {
            this.groupCreateRes = groupCreateRes;
            return this;
        }

        public Builder groupGiftCountReq(GroupGiftCountReq groupGiftCountReq) {
            this.groupGiftCountReq = groupGiftCountReq;
            return this;
        }

        public Builder groupGiftCountRes(GroupGiftCountRes groupGiftCountRes) {
            this.groupGiftCountRes = groupGiftCountRes;
            return this;
        }

        public Builder groupGiftListReq(GroupGiftListReq groupGiftListReq) {
            this.groupGiftListReq = groupGiftListReq;
            return this;
        }

        public Builder groupGiftListRes(GroupGiftListRes groupGiftListRes) {
            this.groupGiftListRes = groupGiftListRes;
            return this;
        }

        public Builder groupGiftNumStatReq(GroupGiftNumStatReq groupGiftNumStatReq) {
            this.groupGiftNumStatReq = groupGiftNumStatReq;
            return this;
        }

        public Builder groupGiftNumStatRes(GroupGiftNumStatRes groupGiftNumStatRes) {
            this.groupGiftNumStatRes = groupGiftNumStatRes;
            return this;
        }

        public Builder groupGiftPermissionSettingReq(GroupGiftPermissionSettingReq groupGiftPermissionSettingReq) {
            this.groupGiftPermissionSettingReq = groupGiftPermissionSettingReq;
            return this;
        }

        public Builder GroupGiftStatListReq(GroupGiftStatListReq GroupGiftStatListReq) {
            this.GroupGiftStatListReq = GroupGiftStatListReq;
            return this;
        }

        public Builder GroupGiftStatListRes(GroupGiftStatListRes GroupGiftStatListRes) {
            this.GroupGiftStatListRes = GroupGiftStatListRes;
            return this;
        }

        public Builder groupGoldCoinHistoryReq(GroupGoldCoinHistoryReq groupGoldCoinHistoryReq) {
            this.groupGoldCoinHistoryReq = groupGoldCoinHistoryReq;
            return this;
        }

        public Builder groupGoldCoinHistoryRes(GroupGoldCoinHistoryRes groupGoldCoinHistoryRes) {
            this.groupGoldCoinHistoryRes = groupGoldCoinHistoryRes;
            return this;
        }

        public Builder groupInfo(GroupInfo groupInfo) {
            this.groupInfo = groupInfo;
            return this;
        }

        public Builder groupInfoReq(GroupInfoReq groupInfoReq) {
            this.groupInfoReq = groupInfoReq;
            return this;
        }

        public Builder groupInfoRes(GroupInfoRes groupInfoRes) {
            this.groupInfoRes = groupInfoRes;
            return this;
        }

        public Builder groupListIncrement(GroupListIncrement groupListIncrement) {
            this.groupListIncrement = groupListIncrement;
            return this;
        }

        public Builder groupListReq(GroupListReq groupListReq) {
            this.groupListReq = groupListReq;
            return this;
        }

        public Builder groupListRes(GroupListRes groupListRes) {
            this.groupListRes = groupListRes;
            return this;
        }

        public Builder groupManagerMsgReq(GroupManagerMsgReq groupManagerMsgReq) {
            this.groupManagerMsgReq = groupManagerMsgReq;
            return this;
        }

        public Builder groupManagerMsgRes(GroupManagerMsgRes groupManagerMsgRes) {
            this.groupManagerMsgRes = groupManagerMsgRes;
            return this;
        }

        public Builder groupMemberListReq(GroupMemberListReq groupMemberListReq) {
            this.groupMemberListReq = groupMemberListReq;
            return this;
        }

        public Builder groupMemberListRes(GroupMemberListRes groupMemberListRes) {
            this.groupMemberListRes = groupMemberListRes;
            return this;
        }

        public Builder groupMemberModifyReq(GroupMemberModifyReq groupMemberModifyReq) {
            this.groupMemberModifyReq = groupMemberModifyReq;
            return this;
        }

        public Builder groupMemberReq(GroupMemberReq groupMemberReq) {
            this.groupMemberReq = groupMemberReq;
            return this;
        }

        public Builder groupMemberRes(GroupMemberRes groupMemberRes) {
            this.groupMemberRes = groupMemberRes;
            return this;
        }

        public Builder groupMemberSearchReq(GroupMemberSearchReq groupMemberSearchReq) {
            this.groupMemberSearchReq = groupMemberSearchReq;
            return this;
        }

        public Builder groupMemberSearchRes(GroupMemberSearchRes groupMemberSearchRes) {
            this.groupMemberSearchRes = groupMemberSearchRes;
            return this;
        }

        public Builder groupMsg(GroupMsg groupMsg) {
            this.groupMsg = groupMsg;
            return this;
        }

        public Builder groupMsgAppReq(GroupMsgAppReq groupMsgAppReq) {
            this.groupMsgAppReq = groupMsgAppReq;
            return this;
        }

        public Builder groupMsgAppRes(GroupMsgAppRes groupMsgAppRes) {
            this.groupMsgAppRes = groupMsgAppRes;
            return this;
        }

        public Builder groupMsgListReq(GroupMsgListReq groupMsgListReq) {
            this.groupMsgListReq = groupMsgListReq;
            return this;
        }

        public Builder groupMsgListRes(GroupMsgListRes groupMsgListRes) {
            this.groupMsgListRes = groupMsgListRes;
            return this;
        }

        public Builder groupMsgPushSubRes(GroupMsgPushSubRes groupMsgPushSubRes) {
            this.groupMsgPushSubRes = groupMsgPushSubRes;
            return this;
        }

        public Builder groupMsgSearchReq(GroupMsgSearchReq groupMsgSearchReq) {
            this.groupMsgSearchReq = groupMsgSearchReq;
            return this;
        }

        public Builder groupMsgSearchRes(GroupMsgSearchRes groupMsgSearchRes) {
            this.groupMsgSearchRes = groupMsgSearchRes;
            return this;
        }

        public Builder groupMsgSendReq(GroupMsgSendReq groupMsgSendReq) {
            this.groupMsgSendReq = groupMsgSendReq;
            return this;
        }

        public Builder groupPropReq(GroupPropReq groupPropReq) {
            this.groupPropReq = groupPropReq;
            return this;
        }

        public Builder groupPropRes(GroupPropRes groupPropRes) {
            this.groupPropRes = groupPropRes;
            return this;
        }

        public Builder groupQuitReq(GroupQuitReq groupQuitReq) {
            this.groupQuitReq = groupQuitReq;
            return this;
        }

        public Builder groupSearchKeywordsReq(GroupSearchKeywordsReq groupSearchKeywordsReq) {
            this.groupSearchKeywordsReq = groupSearchKeywordsReq;
            return this;
        }

        public Builder groupSearchKeywordsRes(GroupSearchKeywordsRes groupSearchKeywordsRes) {
            this.groupSearchKeywordsRes = groupSearchKeywordsRes;
            return this;
        }

        public Builder groupSearchReq(GroupSearchReq groupSearchReq) {
            this.groupSearchReq = groupSearchReq;
            return this;
        }

        public Builder groupSearchRes(GroupSearchRes groupSearchRes) {
            this.groupSearchRes = groupSearchRes;
            return this;
        }

        public Builder lotteryGiftShareReq(LotteryGiftShareReq lotteryGiftShareReq) {
            this.lotteryGiftShareReq = lotteryGiftShareReq;
            return this;
        }

        public Builder lotteryGiftShareRes(LotteryGiftShareRes lotteryGiftShareRes) {
            this.lotteryGiftShareRes = lotteryGiftShareRes;
            return this;
        }

        public Builder lotteryGiftTryReq(LotteryGiftTryReq lotteryGiftTryReq) {
            this.lotteryGiftTryReq = lotteryGiftTryReq;
            return this;
        }

        public Builder lotteryGiftTryRes(LotteryGiftTryRes lotteryGiftTryRes) {
            this.lotteryGiftTryRes = lotteryGiftTryRes;
            return this;
        }

        public Builder passwordModifyRes(PasswordModifyRes passwordModifyRes) {
            this.passwordModifyRes = passwordModifyRes;
            return this;
        }

        public Builder topicListReq(TopicListReq topicListReq) {
            this.topicListReq = topicListReq;
            return this;
        }

        public Builder topicListRes(TopicListRes topicListRes) {
            this.topicListRes = topicListRes;
            return this;
        }

        public Builder uptokenReq(UptokenReq uptokenReq) {
            this.uptokenReq = uptokenReq;
            return this;
        }

        public Builder uptokenRes(UptokenRes uptokenRes) {
            this.uptokenRes = uptokenRes;
            return this;
        }

        public Builder userActivateReq(UserActivateReq userActivateReq) {
            this.userActivateReq = userActivateReq;
            return this;
        }

        public Builder userActivateRes(UserActivateRes userActivateRes) {
            this.userActivateRes = userActivateRes;
            return this;
        }

        public Builder userApplyGiftReq(UserApplyGiftReq userApplyGiftReq) {
            this.userApplyGiftReq = userApplyGiftReq;
            return this;
        }

        public Builder userApplyGiftRes(UserApplyGiftRes userApplyGiftRes) {
            this.userApplyGiftRes = userApplyGiftRes;
            return this;
        }

        public Builder userApplyInviteCodeReq(UserApplyInviteCodeReq userApplyInviteCodeReq) {
            this.userApplyInviteCodeReq = userApplyInviteCodeReq;
            return this;
        }

        public Builder userApplyInviteCodeRes(UserApplyInviteCodeRes userApplyInviteCodeRes) {
            this.userApplyInviteCodeRes = userApplyInviteCodeRes;
            return this;
        }

        public Builder userCheckInGroupIdsReq(UserCheckInGroupIdsReq userCheckInGroupIdsReq) {
            this.userCheckInGroupIdsReq = userCheckInGroupIdsReq;
            return this;
        }

        public Builder userCheckInGroupIdsRes(UserCheckInGroupIdsRes userCheckInGroupIdsRes) {
            this.userCheckInGroupIdsRes = userCheckInGroupIdsRes;
            return this;
        }

        public Builder userCheckInGroupNumReq(UserCheckInGroupNumReq userCheckInGroupNumReq) {
            this.userCheckInGroupNumReq = userCheckInGroupNumReq;
            return this;
        }

        public Builder userCheckInGroupNumRes(UserCheckInGroupNumRes userCheckInGroupNumRes) {
            this.userCheckInGroupNumRes = userCheckInGroupNumRes;
            return this;
        }

        public Builder userGameBookCancelReq(UserGameBookCancelReq userGameBookCancelReq) {
            this.userGameBookCancelReq = userGameBookCancelReq;
            return this;
        }

        public Builder userGameBookedListReq(UserGameBookedListReq userGameBookedListReq) {
            this.userGameBookedListReq = userGameBookedListReq;
            return this;
        }

        public Builder userGameBookedListRes(UserGameBookedListRes userGameBookedListRes) {
            this.userGameBookedListRes = userGameBookedListRes;
            return this;
        }

        public Builder userGameListReq(UserGameListReq userGameListReq) {
            this.userGameListReq = userGameListReq;
            return this;
        }

        public Builder userGameListRes(UserGameListRes userGameListRes) {
            this.userGameListRes = userGameListRes;
            return this;
        }

        public Builder userGameRunReportReq(UserGameRunReportReq userGameRunReportReq) {
            this.userGameRunReportReq = userGameRunReportReq;
            return this;
        }

        public Builder userGiftCodeReq(UserGiftCodeReq userGiftCodeReq) {
            this.userGiftCodeReq = userGiftCodeReq;
            return this;
        }

        public Builder userGiftCodeRes(UserGiftCodeRes userGiftCodeRes) {
            this.userGiftCodeRes = userGiftCodeRes;
            return this;
        }

        public Builder userGiftCountReq(UserGiftCountReq userGiftCountReq) {
            this.userGiftCountReq = userGiftCountReq;
            return this;
        }

        public Builder userGiftCountRes(UserGiftCountRes userGiftCountRes) {
            this.userGiftCountRes = userGiftCountRes;
            return this;
        }

        public Builder userGiftListReq(UserGiftListReq userGiftListReq) {
            this.userGiftListReq = userGiftListReq;
            return this;
        }

        public Builder userGiftListRes(UserGiftListRes userGiftListRes) {
            this.userGiftListRes = userGiftListRes;
            return this;
        }

        public Builder userGoldCoinDonateGroupReq(UserGoldCoinDonateGroupReq userGoldCoinDonateGroupReq) {
            this.userGoldCoinDonateGroupReq = userGoldCoinDonateGroupReq;
            return this;
        }

        public Builder userGoldCoinHistoryReq(UserGoldCoinHistoryReq userGoldCoinHistoryReq) {
            this.userGoldCoinHistoryReq = userGoldCoinHistoryReq;
            return this;
        }

        public Builder userGoldCoinHistoryRes(UserGoldCoinHistoryRes userGoldCoinHistoryRes) {
            this.userGoldCoinHistoryRes = userGoldCoinHistoryRes;
            return this;
        }

        public Builder userGoldCoinIncrReq(UserGoldCoinIncrReq userGoldCoinIncrReq) {
            this.userGoldCoinIncrReq = userGoldCoinIncrReq;
            return this;
        }

        public Builder userGoldCoinIncrRes(UserGoldCoinIncrRes userGoldCoinIncrRes) {
            this.userGoldCoinIncrRes = userGoldCoinIncrRes;
            return this;
        }

        public Builder userImageListReq(UserImageListReq userImageListReq) {
            this.userImageListReq = userImageListReq;
            return this;
        }

        public Builder userImageListRes(UserImageListRes userImageListRes) {
            this.userImageListRes = userImageListRes;
            return this;
        }

        public Builder UserImageOpReq(UserImageOpReq UserImageOpReq) {
            this.UserImageOpReq = UserImageOpReq;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder userInfoListReq(UserInfoListReq userInfoListReq) {
            this.userInfoListReq = userInfoListReq;
            return this;
        }

        public Builder userInfoListRes(UserInfoListRes userInfoListRes) {
            this.userInfoListRes = userInfoListRes;
            return this;
        }

        public Builder userInfoReq(UserInfoReq userInfoReq) {
            this.userInfoReq = userInfoReq;
            return this;
        }

        public Builder userInfoRes(UserInfoRes userInfoRes) {
            this.userInfoRes = userInfoRes;
            return this;
        }

        public Builder userLoginReq(UserLoginReq userLoginReq) {
            this.userLoginReq = userLoginReq;
            return this;
        }

        public Builder userLoginRes(UserLoginRes userLoginRes) {
            this.userLoginRes = userLoginRes;
            return this;
        }

        public Builder userLotteryGiftStatReq(UserLotteryGiftStatReq userLotteryGiftStatReq) {
            this.userLotteryGiftStatReq = userLotteryGiftStatReq;
            return this;
        }

        public Builder userLotteryGiftStatRes(UserLotteryGiftStatRes userLotteryGiftStatRes) {
            this.userLotteryGiftStatRes = userLotteryGiftStatRes;
            return this;
        }

        public Builder userLotteryListReq(UserLotteryListReq userLotteryListReq) {
            this.userLotteryListReq = userLotteryListReq;
            return this;
        }

        public Builder userLotteryListRes(UserLotteryListRes userLotteryListRes) {
            this.userLotteryListRes = userLotteryListRes;
            return this;
        }

        public Builder userMsg(UserMsg userMsg) {
            this.userMsg = userMsg;
            return this;
        }

        public Builder userMsgListReq(UserMsgListReq userMsgListReq) {
            this.userMsgListReq = userMsgListReq;
            return this;
        }

        public Builder userMsgListRes(UserMsgListRes userMsgListRes) {
            this.userMsgListRes = userMsgListRes;
            return this;
        }

        public Builder userRecommendQueryReq(UserRecommendQueryReq userRecommendQueryReq) {
            this.userRecommendQueryReq = userRecommendQueryReq;
            return this;
        }

        public Builder userRecommendQueryRes(UserRecommendQueryRes userRecommendQueryRes) {
            this.userRecommendQueryRes = userRecommendQueryRes;
            return this;
        }

        public Builder userRecommendRegisterReq(UserRecommendRegisterReq userRecommendRegisterReq) {
            this.userRecommendRegisterReq = userRecommendRegisterReq;
            return this;
        }

        public Builder UserScoreStatReq(UserScoreStatReq UserScoreStatReq) {
            this.UserScoreStatReq = UserScoreStatReq;
            return this;
        }

        public Builder UserScoreStatRes(UserScoreStatRes UserScoreStatRes) {
            this.UserScoreStatRes = UserScoreStatRes;
            return this;
        }

        public Builder UserTokenReq(UserTokenReq UserTokenReq) {
            this.UserTokenReq = UserTokenReq;
            return this;
        }

        public Builder UserTokenRes(UserTokenRes UserTokenRes) {
            this.UserTokenRes = UserTokenRes;
            return this;
        }

        public Builder userVirtualItemDonateReq(UserVirtualItemDonateReq userVirtualItemDonateReq) {
            this.userVirtualItemDonateReq = userVirtualItemDonateReq;
            return this;
        }

        public Builder userVirtualItemListReq(UserVirtualItemListReq userVirtualItemListReq) {
            this.userVirtualItemListReq = userVirtualItemListReq;
            return this;
        }

        public Builder userVirtualItemListRes(UserVirtualItemListRes userVirtualItemListRes) {
            this.userVirtualItemListRes = userVirtualItemListRes;
            return this;
        }

        public Builder userVirtualItemPurchaseReq(UserVirtualItemPurchaseReq userVirtualItemPurchaseReq) {
            this.userVirtualItemPurchaseReq = userVirtualItemPurchaseReq;
            return this;
        }

        public Builder userWebLoginReq(UserWebLoginReq userWebLoginReq) {
            this.userWebLoginReq = userWebLoginReq;
            return this;
        }

        public Builder virtualItemDonateListReq(VirtualItemDonateListReq virtualItemDonateListReq) {
            this.virtualItemDonateListReq = virtualItemDonateListReq;
            return this;
        }

        public Builder virtualItemDonateListRes(VirtualItemDonateListRes virtualItemDonateListRes) {
            this.virtualItemDonateListRes = virtualItemDonateListRes;
            return this;
        }

        public Builder virtualItemListReq(VirtualItemListReq virtualItemListReq) {
            this.virtualItemListReq = virtualItemListReq;
            return this;
        }

        public Builder virtualItemListRes(VirtualItemListRes virtualItemListRes) {
            this.virtualItemListRes = virtualItemListRes;
            return this;
        }

        public Builder webQRCodeScanReq(WebQRCodeScanReq webQRCodeScanReq) {
            this.webQRCodeScanReq = webQRCodeScanReq;
            return this;
        }

        public Builder contactListReq(ContactListReq contactListReq) {
            this.contactListReq = contactListReq;
            return this;
        }

        public Builder contactListRes(ContactListRes contactListRes) {
            this.contactListRes = contactListRes;
            return this;
        }

        public Builder contactApplyListReq(ContactApplyListReq contactApplyListReq) {
            this.contactApplyListReq = contactApplyListReq;
            return this;
        }

        public Builder contactApplyListRes(ContactApplyListRes contactApplyListRes) {
            this.contactApplyListRes = contactApplyListRes;
            return this;
        }

        public Builder contactAddReq(ContactAddReq contactAddReq) {
            this.contactAddReq = contactAddReq;
            return this;
        }

        public Builder contactApplyReq(ContactApplyReq contactApplyReq) {
            this.contactApplyReq = contactApplyReq;
            return this;
        }

        public Builder contactRemoveReq(ContactRemoveReq contactRemoveReq) {
            this.contactRemoveReq = contactRemoveReq;
            return this;
        }

        public Builder msgReadRevisionGetReq(MsgReadRevisionGetReq msgReadRevisionGetReq) {
            this.msgReadRevisionGetReq = msgReadRevisionGetReq;
            return this;
        }

        public Builder msgReadRevisionGetRes(MsgReadRevisionGetRes msgReadRevisionGetRes) {
            this.msgReadRevisionGetRes = msgReadRevisionGetRes;
            return this;
        }

        public Builder msgReadRevisionSetReq(MsgReadRevisionSetReq msgReadRevisionSetReq) {
            this.msgReadRevisionSetReq = msgReadRevisionSetReq;
            return this;
        }

        /**
         * build() has no checkRequiredFields call because ProtoBody declares no required field. An
         * empty builder therefore yields a valid body with every field null.
         */
        @Override
        public ProtoBody build() {
            return new ProtoBody(this);
        }
    }
}
