package unnamed;

/**
 * Static shortcuts that forward each gift request to the gift module's callbacks, so callers need
 * not look up the module themselves.
 */
public class GiftApi {

    public static void requestGifts(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGifts( callback);
    }

    public static void cancelGiftRequest(RequestManager.RequestCallback callback){
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).cancelGiftRequest( callback);
    }
    public static void requestGiftsByGroup(long giftID, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftsByGroup(giftID, callback);
    }

    public static void requestGiftDetail(long giftID, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftDetail( giftID, callback);
    }

    public static void requestGiftsByGroupId(Long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftsByGroupId( gid, callback);
    }

    public static void cancelGiftsByGroupId(Long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).cancelGiftsByGroupId( gid, callback);
    }

    public static void requestGiftsInGroup(long giftId, long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftsInGroup(giftId, gid, callback);
    }
    public static void cancelGiftsInGroup(long giftId, long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).cancelGiftsInGroup(giftId, gid, callback);
    }
    public static void requestGiftStatus(long giftId, long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftStatus(giftId, gid, callback);
    }
    /**
     * Returns whatever the module reports about a pending gift for this gift and guild pair.
     */
    public static boolean hasPendingGift(long giftId, long gid, RequestManager.RequestCallback callback) {
        return LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).hasPendingGift(giftId, gid, callback);
    }

    public static void dismissGift(long giftId) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).dismissGift(giftId);
    }
    public static void sendGift(long giftId, long gid) {
        // the callee takes the arguments in reverse order
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).sendGift(gid, giftId);
    }

    /**
     * Asks for the guilds that hold this gift; the guild gift list uses it to load more rows.
     */
    public static void requestGiftOwners(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftOwners(giftId, callback);
    }

    public static void requestTopGifts(RequestManager.RequestCallback callback) {
        // Always asks for the first page of 10 entries, starting at offset 0.
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestTopGifts(0,10,callback);
    }

    public static void requestGiftHistory(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftHistory(callback);
    }

    public static void requestRecentGifts(RequestManager.RequestCallback callback) {
        // Always asks for the first page of 15 entries, starting at offset 0.
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestRecentGifts(0,15,callback);
    }
    public static void requestAllGifts(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestAllGifts( callback);
    }

    /**
     * The first parameter is named gid and the second giftId, and they are passed on in that
     * order.
     */
    public static void requestGiftsByUser(long gid,long giftId,  RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftsByUser(gid, giftId, callback);
    }

    public static void requestGiftCount(long gid,RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftCount( gid,  callback);
    }

    public static void requestGiftSummary(long gid,RequestManager.RequestCallback callback){
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftSummary( gid,  callback);
    }
    public static void requestGiftRanking(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftRanking(callback);
    }

    public static void requestGiftBanner(RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftBanner(callback);
    }

    public static void requestGiftStats(long gid, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftStats(gid, callback);
    }
    public static void requestGiftInfo(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftInfo(giftId, callback);
    }
    public static void requestGiftDelivery(long giftId, RequestManager.RequestCallback callback) {
        LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestGiftDelivery(giftId, callback);
    }
}
