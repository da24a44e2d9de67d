/*
 * Static entry points for gift requests. Each method fetches the handler through
 * LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class) and forwards its arguments to
 * one handler method. Only hasPendingGift returns a value. Wrapper names do not always match the
 * handler method they call; for example, requestGiftStatus calls takeGift and requestGiftCount
 * calls tryLotteryGift. Check the callee before relying on a name.
 */
package unnamed;

public class GiftApi {

    /**
     * Forwards to refreshGiftList; requestMoreGifts just below is the matching loadMoreGiftList
     * call.
     */
    public static void requestGifts(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshGiftList(callback);
    }

    public static void requestMoreGifts(RequestManager.RequestCallback callback){
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreGiftList(callback);
    }
    /**
     * requestGiftsByGroup and requestGiftDetail both take a gift id and call requestGiftGroups and
     * refreshGiftGroups respectively; requestGiftOwners further down calls loadMoreGiftGroups,
     * which GuildGiftListAdapter uses for paging.
     */
    public static void requestGiftsByGroup(long giftID, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftGroups(giftID, callback);
    }

    public static void requestGiftDetail(long giftID, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshGiftGroups(giftID, callback);
    }

    /**
     * Takes a boxed Long gid and hands it on as is to refreshGroupGiftList; cancelGiftsByGroupId
     * passes the same kind of id to loadMoreGroupGiftList.
     */
    public static void requestGiftsByGroupId(Long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshGroupGiftList(gid, callback);
    }

    public static void cancelGiftsByGroupId(Long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreGroupGiftList(gid, callback);
    }

    /**
     * The gift's user list within one guild uses a pair of calls: refreshGiftUserList here and
     * loadMoreGiftUserList in cancelGiftsInGroup, which GiftUserListAdapter calls with a null
     * callback when paging.
     */
    public static void requestGiftsInGroup(long gid, long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshGiftUserList(gid, giftId, callback);
    }
    public static void cancelGiftsInGroup(long gid, long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreGiftUserList(gid, giftId, callback);
    }
    public static void requestGiftStatus(long giftId, long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).takeGift(giftId, gid, callback);
    }
    /**
     * Whether the user already holds a code of this gift in this guild; when not, the module asks
     * the server and answers through the callback.
     */
    public static boolean hasPendingGift(long giftId, long gid, RequestManager.RequestCallback callback) {
        return LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).checkGiftCode(giftId, gid, callback);
    }

    /**
     * This overload has no callback and calls fetchGiftInfo; the two-argument requestGiftInfo
     * further down calls loadMoreLotteryRecords instead.
     */
    public static void requestGiftInfo(long giftId) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).fetchGiftInfo(giftId);
    }
    public static void sendGift(long giftId, long gid) {
        // the callee takes the arguments in reverse order
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).updateGiftLeftNum(gid, giftId);
    }

    public static void requestGiftOwners(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreGiftGroups(giftId, callback);
    }

    /**
     * Requests the reservable list with the fixed arguments 0 and 10; requestGiftHistory continues
     * it through loadMoreGameReservableList, which takes no arguments besides the callback.
     */
    public static void requestTopGifts(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGameReservableList(0,10,callback);
    }

    public static void requestGiftHistory(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreGameReservableList(callback);
    }

    /**
     * Follows the same pattern with the fixed arguments 0 and 15 for the booked list;
     * requestAllGifts continues it through loadMoreUserGameBookedList.
     */
    public static void requestRecentGifts(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestUserGameBookedList(0,15,callback);
    }
    public static void requestAllGifts(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreUserGameBookedList(callback);
    }

    /**
     * Passes giftId then gid to taoGiftCode; GiftUserListLoader calls this with a
     * TaoGiftCodeCallback.
     */
    public static void requestGiftsByUser(long giftId, long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).taoGiftCode(giftId, gid, callback);
    }

    /**
     * Each lottery wrapper from here down takes at most a gift id and a callback, and maps to
     * tryLotteryGift, requestLotteryGiftStat, the refresh and load-more pair for the lottery list,
     * the two lottery record calls, and shareLotteryGift.
     */
    public static void requestGiftCount(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).tryLotteryGift(giftId, callback);
    }

    public static void requestGiftSummary(long giftId, RequestManager.RequestCallback callback){
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestLotteryGiftStat(giftId, callback);
    }
    public static void requestGiftRanking(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshLotteryGiftList(callback);
    }

    public static void requestGiftBanner(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreLotteryGiftList(callback);
    }

    public static void requestGiftStats(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).refreshLotteryRecords(giftId, callback);
    }
    public static void requestGiftInfo(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreLotteryRecords(giftId, callback);
    }
    public static void requestGiftDelivery(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).shareLotteryGift(giftId, callback);
    }
}
