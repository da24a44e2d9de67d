/*
 * Declares the contracts of the app's feature modules as nested interfaces, most of them tied to
 * one LogTags slot, along with a result callback and a sending listener. initModules fills each
 * slot with a concrete object, so code that holds only one of these interfaces reaches whatever
 * object was installed there. Most asynchronous calls take a RequestManager.RequestCallback. Some
 * take a plain Object, which the compiler accepts for any argument. Several use a boxed Long or
 * Integer where their neighbours use long, so they accept null and have the same shape as the
 * boxed type arrays in ParamTypeConstants.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.floatwindow.FloatWindowModuleData;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.module.net.NetClient;
import com.squareup.wire.Message;

import java.io.InputStream;
import java.util.List;

import protocol.ContactApplyResult;
import protocol.GroupApp;
import protocol.GroupApplyResult;
import protocol.GroupInfo;
import protocol.GroupManagerMsg;
import protocol.GroupMember;
import protocol.GroupMemberRoler;
import protocol.GroupPropType;
import protocol.GroupSearchReq;
import protocol.GroupSortBy;
import protocol.UserInfo;

/**
 * Interfaces that modules implement; callers reach a module through its LogTags slot
 * (getHandlerAs) and depend on these rather than on the concrete manager classes.
 */
public class ModuleCallbacks {

    /**
     * The update module (LogTags.updateTag): update checks, apk download and install.
     */
    public interface LifecycleCallbacks {
        /**
         * initModules installs an UpdateModule in this slot. Every method here except
         * getUpdateNote returns void, so the call itself gives the caller no result.
         */
        void queryUpdate();
        /**
         * Has the same no-argument shape as queryUpdate; how the two differ is decided entirely by
         * the implementation.
         */
        void forceQueryUpdate();
        void downloadApk();
        void installApk();
        void resetState();
        /**
         * Returns a String directly, with no callback, and nothing in the signature ties it to an
         * earlier queryUpdate.
         */
        String getUpdateNote();
    }

    /**
     * Voice recording (LogTags.audioRecordTag); finish sends what was recorded, cancel drops it.
     */
    public interface StatusCallbacks {
        /**
         * initModules installs a VoiceRecordController here. mode is a plain int, and no enum
         * limits which values a caller may pass.
         */
        void startRecord(int mode, long sessionId);
        void releaseRecorder();
        void cancel();
        void finish();
    }

    /**
     * The push module (LogTags.pushTag); while in block mode database writes are batched, so
     * every enterBlockMode needs a matching leaveBlockMode.
     */
    public interface SimpleCallbacks {
        /**
         * initModules installs a MsgPushModule here. Neither call takes an argument or returns a
         * token, so the pairing has to be kept by the callers themselves.
         */
        void enterBlockMode();
        void leaveBlockMode();
    }

    /**
     * Voice playback (LogTags.audioPlayTag).
     */
    public interface MessageCallbacks {
        /**
         * initModules installs a VoicePlayController here. The caller supplies retryCount both
         * here and in autoPlayUnread, so the same ChatMessage can be passed again with a different
         * count.
         */
        void play(ChatMessage message, int retryCount);
        void download(ChatMessage message);
        void stopAll();
        void releaseAll();
        void autoPlayUnread(ChatMessage message, int retryCount);
    }

    /**
     * Gives access to the per-user and the default database (LogTags.datacenterTag).
     */
    public interface DatabaseHolder {
        /**
         * initModules installs a UserDataCenter in this slot. Both getters return a JDb directly,
         * while resetDb returns nothing.
         */
        JDb getCurrentDb();
        JDb getDefaultDb();
        void resetDb();
    }

    /**
     * User profile and account operations (LogTags.usrTag); methods taking a RequestCallback
     * report results asynchronously through it.
     */
    public interface UserCallbacks {
        /**
         * initModules installs a UserModule here. Methods without a RequestCallback either return
         * void or hand back a value directly.
         */
        void requestLocation();

        void saveUserInfo(UserInfo info);

        void fetchUserInfoList(List<Long> uids, UserInfo infoTemplate);

        /**
         * Takes a boxed Long and a plain Object, the pair in ParamTypeConstants.longObjectArgs,
         * and returns a UserInfo directly. fetchUserInfo takes the same two parameters but returns
         * void.
         */
        UserInfo getUserInfo(Long uid, Object arg);

        void fetchUserInfo(Long uid, Object arg);

        /**
         * The String and Object pair here is the one listed in
         * ParamTypeConstants.stringObjectArgs.
         */
        void fetchUserInfoByNick(String nick, Object arg);

        void modifyLogo(String picPath);

        /**
         * sex is a boxed Integer, so passing null compiles here.
         */
        void modifySex(Integer sex);

        void modifyBirthday(String birthday);

        void modifyLocation(String location);

        void submitUserInfo();

        /**
         * uid is a primitive long, so unlike getUserInfo it cannot be null. The effect of refresh
         * lies only in the implementation.
         */
        JDb.JUserInfo getJUserInfo(long uid, boolean refresh);

        JDb.JUserInfo toJUserInfo(UserInfo info, boolean createIfyNotExist);

        void refreshImageList(long uid, RequestManager.RequestCallback cb);

        void fetchMoreImageList(long uid, RequestManager.RequestCallback cb);

        /**
         * ids and urls are separate lists. Nothing in the signature forces them to the same length
         * or pairs their entries.
         */
        void deleteImages(List<Integer> ids, List<String> urls, RequestManager.RequestCallback cb);

        void uploadImages(List<String> urls, RequestManager.RequestCallback cb);

        void loginCheckin(long groupId, RequestManager.RequestCallback cb);

        void fetchGoldCoinStat(long uid, RequestManager.RequestCallback cb);

        void registerRecommender(long ruid, RequestManager.RequestCallback cb);

        JDb.JUserScore getUserScore(long uid, boolean refresh);

        void queryRecommendUsers(RequestManager.RequestCallback cb);

        void applyGift(long gid, long giftId, int giftnum, RequestManager.RequestCallback cb);

        /**
         * Takes an array, so several codes go in one call and share one callback.
         */
        void applyInviteCodes(String[] inviteCodes, RequestManager.RequestCallback cb);
    }

    /**
     * Upload and download through the cloud store (LogTags.httpTag); the url builders turn a
     * storage key into a URL and upload nothing.
     */
    public interface UploadCallbacks {
        /**
         * initModules installs a QiniuUploadModule here. Every upload and download takes its
         * callback as a plain Object, so the compiler does not catch a callback of the wrong type.
         */
        void uploadVideo(String localUri, Object callback);

        void uploadAudio(String localUri, Object callback);

        void uploadImage(String localUri, Object callback);

        /**
         * This is the only upload that takes an InputStream instead of a local URI, and the
         * signature does not say who closes is.
         */
        void uploadImageStream(String localKey, InputStream is, Object callback);

        String buildImageUrl(String key);

        String extractImageKey(String url);

        String buildVideoUrl(String key);

        /**
         * key, path and callback have the types in ParamTypeConstants.stringStringObjectArgs.
         * downloadUrl takes a full URL where this method takes a storage key.
         */
        void downloadAudio(String key, String path, Object callback);

        void downloadImage(String key, String path, Object callback);

        void downloadUrl(String url, String path, Object callback);
    }

    /**
     * The message centre (LogTags.msgCenterTag): notices addressed by string key, and the chat
     * screen the user is in.
     */
    public interface NoticeCenterCallbacks {
        /**
         * initModules installs a MessageCenterManager here. getNotice, removeNotice and addNotice
         * all address a notice by the same String key.
         */
        JDb.JMessageCenterNotice getNotice(String key);

        void removeNotice(String key);

        /**
         * Takes the notice object itself rather than a key, unlike the other notice methods.
         */
        void setCurrentNotice(JDb.JMessageCenterNotice notice);

        /**
         * Adds or replaces the notice under key, built from data and the message that caused it.
         */
        void addNotice(String key, String data, Message message);

        /**
         * onLeaveChat takes no id, so it cannot say which of the entered group or user chats is
         * being left.
         */
        void onEnterGroupChat(long gid);

        void onEnterUserChat(long uid);

        void onLeaveChat();
    }

    /**
     * Download records (LogTags.downloadTag), addressed by the long id that addDownload returns.
     */
    public interface DataQueryCallback {
        /**
         * initModules installs a DownloadManager2 here. The long returned is the id that the other
         * methods take, and getIdByUrl also returns such an id, starting from a URL.
         */
        long addDownload(DownloadInfo downloadInfo);

        boolean cancelDownload(long downloadId, boolean ignoreIMMessageBox);

        int getProgress(long downloadId);

        DownloadInfo getDownloadInfo(long downloadId);

        String getFilePath(long downloadId);

        String getTag(long downloadId);

        long getIdByUrl(String url);
    }

    /**
     * One-to-one chat (LogTags.userMsgTag), the user counterpart of MessageNotifierCallbacks;
     * every method is keyed by the peer's uid.
     */
    public interface MessageQueryCallbacks {
        /**
         * initModules installs a SupportModule here. Each of these eight methods lines up one to
         * one with the first eight of MessageNotifierCallbacks, taking a user id where that
         * interface takes a group id.
         */
        void onNewMessage(ChatMessage item);
        void onMessageUpdated(ChatMessage item);
        /**
         * uid and versionFrom are both boxed Long, so either may arrive as null.
         */
        void onUserVersionChanged(Long uid, Long versionFrom);
        void addListener(RequestManager.RequestCallback listener);
        MessageWindow getMsgContainer(long uid);
        MessageList getSendMsgCache(long uid);
        void markRead(ChatMessage e);
        /**
         * Its parameter types, Long and then ResultCallback, are exactly those in
         * ParamTypeConstants.longResultCallbackArgs. The loaded window comes back through
         * ResultCallback.onResult, not as a return value.
         */
        void loadMessagesFromDb(Long uid, ResultCallback cb);
    }

    /**
     * Group chat (LogTags.guildMsgTag): message windows, send caches and group notices.
     */
    public interface MessageNotifierCallbacks {
        /**
         * initModules installs a GroupMessageManager here. The messages go in as ChatMessage, the
         * single type listed in ParamTypeConstants.messageArgs.
         */
        void onNewMessage(ChatMessage item);
        void onMessageUpdated(ChatMessage item);
        void onGroupVersionChanged(Long groupId, Long versionFrom);
        void addListener(RequestManager.RequestCallback listener);
        MessageWindow getMsgContainer(long gid);
        MessageList getSendMsgCache(long gid);
        void markRead(ChatMessage e);
        /**
         * Has the same parameter types as the user-chat version, matching longResultCallbackArgs.
         */
        void loadMessagesFromDb(Long gid, ResultCallback cb);
        void queryMessageNotifier();
        /**
         * Returns the MessageNotifier2 directly, while queryMessageNotifier returns void.
         */
        MessageNotifier2 getNoticeList();
        void searchLatest(long gid, RequestManager.RequestCallback callback);
        void searchBefore(long gid, RequestManager.RequestCallback callback);
        /**
         * index and pageSize are plain ints. searchLatest and searchBefore take only the group id
         * and a callback.
         */
        void searchGameDownload(long gid, int index, int pageSize, RequestManager.RequestCallback callback);
        void removeMessage(ChatMessage item);
    }

    /**
     * Login and account binding (LogTags.loginTag).
     */
    public interface ProfileUpdateCallbacks {
        /**
         * initModules installs a LoginManager here. Of these four methods, only bindAccount
         * reports through a RequestCallback.
         */
        void relogin();
        void logout();
        /**
         * token, code and password are three Strings in a row, so swapping two of them still
         * compiles.
         */
        void bindAccount(String token, String code, String password, RequestManager.RequestCallback callback);
        void reloginOrGoOffline(boolean relogin);
    }

    /**
     * Props and their donations (LogTags.propTag).
     */
    public interface NoticeCallbacks {
        /**
         * initModules installs a VirtualItemModule here. Every method except getRecordEntry
         * returns void and reports through its RequestCallback.
         */
        void refreshUserVirtualItems(RequestManager.RequestCallback cb);
        void loadMoreUserVirtualItems(RequestManager.RequestCallback cb);
        void refreshVirtualItems(RequestManager.RequestCallback cb);
        void loadMoreVirtualItems(RequestManager.RequestCallback cb);
        void purchaseVirtualItem(int itemId, int num, RequestManager.RequestCallback cb);
        void donateWithGroup(int itemId, int num, long gid, long accUid, RequestManager.RequestCallback cb);
        /**
         * Takes the parameters of donateWithGroup plus msgId, which sits between num and gid.
         */
        void donateWithMsg(int itemId, int num, long msgId, long gid, long accUid, RequestManager.RequestCallback cb);
        /**
         * Uses the same gid and msgId pair as refreshDonateRecords and loadMoreDonateRecords, and
         * returns the entry directly.
         */
        VirtualItemStore.DonateRecordEntry getRecordEntry(long gid, long msgId);
        void refreshDonateRecords(long gid, long msgId, RequestManager.RequestCallback cb);
        void loadMoreDonateRecords(long gid, long msgId, RequestManager.RequestCallback cb);
    }

    /**
     * Contacts and contact applies (LogTags.contactTag); applies are addressed by their version.
     */
    public interface ContactCallbacks {
        /**
         * initModules installs a ContactManager here. Contact calls take a uid, while apply calls
         * take a version or a revision. All of these are long, so mixing them up compiles.
         */
        void applyContact(long uid, String message, RequestManager.RequestCallback callback);
        void queryContactApplies(long revision, RequestManager.RequestCallback callback);
        void replyContactApply(long version, ContactApplyResult result, RequestManager.RequestCallback callback);
        void updateContactApply(long version, RequestManager.RequestCallback callback);
        void deleteContact(long uid, RequestManager.RequestCallback callback);
        void onApplyListOpened();
        /**
         * This is the only sync call without a callback.
         */
        void syncContacts(long revision);
        void syncContactApplies(long revision, RequestManager.RequestCallback callback);
    }

    /**
     * Gift lists, codes and lotteries (LogTags.giftTag); most calls are asynchronous and report
     * through RequestCallback.
     */
    public interface GiftCallbacks {
        /**
         * initModules installs a GiftModule here. Some lists are requested with an explicit index
         * and num, and others are continued through a loadMore call that takes only a callback.
         */
        void refreshGiftList(RequestManager.RequestCallback callback);

        void loadMoreGiftList(RequestManager.RequestCallback callback);

        /**
         * role has the type GroupMemberRoler, the same type GroupMemberCallbacks uses when
         * searching members.
         */
        void setGroupGiftPermission(long giftId, long groupId, GroupMemberRoler role, RequestManager.RequestCallback callback);

        void requestUserGameBookedList(int index, int num, RequestManager.RequestCallback callback);

        void loadMoreUserGameBookedList(RequestManager.RequestCallback callback);

        void taoGiftCode(long giftId, long groupId, RequestManager.RequestCallback callback);

        void requestGameReservableList(int index, int num, RequestManager.RequestCallback callback);

        void loadMoreGameReservableList(RequestManager.RequestCallback callback);

        void requestUserGiftCount(long uid, RequestManager.RequestCallback callback);

        void refreshUserGiftList(RequestManager.RequestCallback callback);

        void loadMoreUserGiftList(RequestManager.RequestCallback callback);

        /**
         * Returns a JGiftInfo directly, while fetchGiftInfo takes a boxed Long and returns
         * nothing.
         */
        JDb.JGiftInfo getGiftInfo(long giftId, boolean update);

        void refreshGroupGiftList(long groupId, RequestManager.RequestCallback callback);

        void loadMoreGroupGiftList(long groupId, RequestManager.RequestCallback callback);

        void refreshGiftUserList(long groupId, long giftId, RequestManager.RequestCallback callback);

        void loadMoreGiftUserList(long groupId, long giftId, RequestManager.RequestCallback callback);

        void loadMoreGiftGroups(long giftId, RequestManager.RequestCallback callback);

        void refreshGiftGroups(long giftid, RequestManager.RequestCallback callback);

        void requestGiftGroups(long giftId, RequestManager.RequestCallback callback);

        void takeGift(long giftId, long groupId, RequestManager.RequestCallback callback);

        /**
         * Both returns a boolean and takes a callback. The signature does not say which of the two
         * carries the final answer.
         */
        boolean checkGiftCode(long giftId, long groupId, RequestManager.RequestCallback callback);

        void tryLotteryGift(long giftId, RequestManager.RequestCallback callback);

        void requestLotteryGiftStat(long giftId, RequestManager.RequestCallback callback);

        void refreshLotteryGiftList(RequestManager.RequestCallback callback);

        void loadMoreLotteryGiftList(RequestManager.RequestCallback callback);

        void shareLotteryGift(long giftId, RequestManager.RequestCallback callback);

        void postGiftEvent(String text);

        void refreshLotteryRecords(long giftId, RequestManager.RequestCallback callback);

        void loadMoreLotteryRecords(long giftId, RequestManager.RequestCallback callback);

        void fetchGiftInfo(Long giftId);

        void updateGiftLeftNum(long groupId, long giftId);
    }

    /**
     * Game catalogue, the running game, bookings and downloads (LogTags.gameTag).
     */
    public interface GameCallbacks {
        /**
         * initModules installs a GameModule here.
         */
        JDb.JGameInfo getRunningGame();

        void startRunningService();

        void stopRunningService();

        boolean isLocalGame(JDb.JGameInfo gameInfo);

        JDb.JGameInfo getGameInfo(long gameId);

        void requestLocalGames(RequestManager.RequestCallback callback);

        void requestUserGames(long uid, RequestManager.RequestCallback callback);

        void requestUserGameGifts(long gameId, RequestManager.RequestCallback callback);

        void requestGameGiftPage(long gameId, RequestManager.RequestCallback callback);

        void cancelUserGameBook(long gameId, RequestManager.RequestCallback callback);

        GameModuleData.GameListData getUserGameData(long uid);

        /**
         * fetchOnline forces a server reload; without it cached data may come back.
         */
        GameModuleData.GameListData getUserGameData(long uid, boolean fetchOnline);

        void requestGroups(long gameId, String tag, RequestManager.RequestCallback callback);

        void loadMoreGroups(long gameId, String tag, RequestManager.RequestCallback callback);

        GameModuleData.GameGroupData getGroupData(long gameId);

        void bookGame(JDb.JGameInfo gameInfo, RequestManager.RequestCallback callback);

        /**
         * runGame and downloadGame both return a boolean, unlike bookGame, which reports through a
         * callback.
         */
        boolean runGame(JDb.JGameInfo gameInfo);

        boolean downloadGame(JDb.JGameInfo game);

        /**
         * Game ids here are a List of Integer, while every other method in this interface takes a
         * single long gameId.
         */
        void requestGamesByIds(List<Integer> gameIds);

        void addToBeDownloaded(JDb.JGameInfo game);

        void removeFromBeDownloaded(JDb.JGameInfo game);

        void searchGames(String keyword, RequestManager.RequestCallback callback);

        void loadMoreSearchGames(String keyword, RequestManager.RequestCallback callback);

        void requestRecommendGames(int index, int count, RequestManager.RequestCallback callback);

        void loadMoreHotGames(RequestManager.RequestCallback callback);

        void reset();

        void requestPopularGames(int index, int count, RequestManager.RequestCallback callback);

        void requestAdList();
    }

    /**
     * Guild members (LogTags.guildMemberTag), kept per group and filtered by role, with the group
     * id as the key.
     */
    public interface GroupMemberCallbacks {
        /**
         * initModules installs a GroupMemberManager here. reloadMembers takes a boxed Long, while
         * the other methods take a primitive long group id.
         */
        void reloadMembers(Long gid);

        void searchMembers(long gid, GroupMemberRoler roler, RequestManager.RequestCallback requestCallback);

        void searchMoreMembers(long xid, GroupMemberRoler roler, RequestManager.RequestCallback callback);

        /**
         * Needs both ids, a group and a user, to name one member record.
         */
        JDb.JGroupMember getGroupMember(long gid, long uid);

        void requestGroupMember(long queryGid, long queryUid, RequestManager.RequestCallback callback);

        void refreshMemberList(long gid, long latestRevision);

        void kickMember(long xid, UserInfo uinfo);

        GroupMemberList getGroupData(long gid);
    }

    /**
     * Guild info and membership (LogTags.guildTag); the requestNow flag on getGroupInfo works as
     * in the user lookup.
     */
    public interface GroupOperationCallbacks {
        /**
         * initModules installs a GroupManager here. The Long, String and Object parameters of
         * applyGroup match ParamTypeConstants.longStringObjectArgs, and quitGroup and
         * fetchGroupInfo match longObjectArgs.
         */
        void applyGroup(Long gid, String remarks, Object listener);

        void quitGroup(Long gid, Object listener);

        void createGroup(String groupname, String intro, String logo, String inviteCode, List<JDb.JGameInfo> games, RequestManager.RequestCallback requestCallback);

        void destroyGroup(Long gid, RequestManager.RequestCallback callback);

        JDb.JGroupInfo getGroupInfo(long gid, boolean requestNow);

        void fetchGroupInfo(Long gid, Object listener);

        void modifyGroupInfo(GroupInfo info, RequestManager.RequestCallback requestCallback);

        /**
         * Takes a GroupSearchReq that the caller builds. searchKeywords takes a plain String and
         * no callback.
         */
        void searchGroups(GroupSearchReq req, RequestManager.RequestCallback callback);

        void searchKeywords(String keyword);

        /**
         * There are two overloads: this one takes the group ids in a long array, the other takes
         * the JGroupInfo records themselves.
         */
        void fetchGroupProp(long[] gids, GroupPropType propType, RequestManager.RequestCallback callback);

        void fetchGroupProp(List<JDb.JGroupInfo> watchedGroups, GroupPropType propType, RequestManager.RequestCallback callback);
    }

    /**
     * Group apps such as shared links and consent requests (LogTags.guildMsgAppTag).
     */
    public interface GroupAppCallbacks {
        /**
         * initModules installs a GroupAppManager here. sendConsent and sendDissent take only the
         * referenced message id and return no result.
         */
        void sendConsent(long refMsgId);

        void sendDissent(long refMsgId);

        void destroyApp(long refMsgId, RequestManager.RequestCallback requestCallback);

        /**
         * Takes the parameters of destroyApp plus the group id.
         */
        void destroyAppInGroup(long refMsgId, long gid, RequestManager.RequestCallback requestCallback);

        void sendGroupApp(long gid, GroupApp app, RequestManager.RequestCallback requestCallback);

        void syncRevision(long gid, long revision);
    }

    /**
     * Guild management (LogTags.guildManagerTag); disposeGroupApply takes the manager message and
     * an accept or reject result for that applicant.
     */
    public interface GroupApplyCallbacks {
        /**
         * initModules installs a GuildManagerController here. Of these three methods, only
         * requestManagerMessages has no callback.
         */
        void disposeGroupApply(long gid, GroupManagerMsg message, GroupApplyResult result, RequestManager.RequestCallback cb);
        void modifyGroupMember(long gid, GroupMember member, RequestManager.RequestCallback cb);
        void requestManagerMessages(long gid, long revision);
    }

    /**
     * Forums and topics (LogTags.forumTag); send results come back through
     * MessageSendingListener rather than RequestCallback.
     */
    public interface GroupCallbacks {
        interface MessageSendingListener {
            /**
             * Receives both the result and the message that was sent. Its parameter types are
             * exactly those of ParamTypeConstants.messageSendResultArgs.
             */
            void onMessageSendingResult(MessageTypes.MessageSendResult result, ChatMessage messageToSend);
        }

        /**
         * initModules installs a GroupTopicManager here. Unlike loadGroupInfo, this lookup takes
         * no needReq flag.
         */
        JDb.JGroupInfo getGroupInfo(long gid);

        GroupDataKvo.GroupTopicCache getTopicCache(long groupId);

        GroupDataKvo.UserGroupsKvo getMemberCache(long groupId);

        GroupDataKvo.GroupChatKvo getMessageCache(long groupId);

        JDb.JGroupInfo loadGroupInfo(long groupId, boolean needReq);

        void createGroup(GroupInfo group, RequestManager.RequestCallback callback);

        void updateGroup(GroupInfo group, RequestManager.RequestCallback callback);

        void fetchGroupById(long gid, long targetId, RequestManager.RequestCallback callback);

        void loadStickyTopics(long groupId, RequestManager.RequestCallback callback);

        void loadNormalTopics(long groupId, RequestManager.RequestCallback callback);

        void loadHotTopics(long groupId, RequestManager.RequestCallback callback);

        void reloadTopics(long groupId, RequestManager.RequestCallback callback);

        void loadPinnedGroups(long menuId, RequestManager.RequestCallback callback);

        void loadOpenGroups(long menuId, RequestManager.RequestCallback callback);

        void loadGroupsSorted(long menuId, RequestManager.RequestCallback callback);

        void loadGroupsByOrder(long menuId, RequestManager.RequestCallback callback);

        void loadFirstForumPage(RequestManager.RequestCallback callback);

        void loadAllTopics(long groupId, RequestManager.RequestCallback callback);

        void loadPrevPage(long groupId, RequestManager.RequestCallback callback);

        void refreshTopics(long groupId, RequestManager.RequestCallback callback);

        void loadNextPage(long groupId, RequestManager.RequestCallback callback);

        void loadCurrentPage(long groupId, RequestManager.RequestCallback callback);

        /**
         * topicListType is a plain int. loadTopicPage, loadTopicPageFromCache and
         * loadTopicPageNoCache take the same parameters and differ only in name, so the cache rule
         * each one follows lives in the implementation.
         */
        void loadTopicPage(long gid, int topicListType, RequestManager.RequestCallback callback);

        void loadTopicPageFromCache(long gid, int topicListType, RequestManager.RequestCallback callback);

        void loadOwnedTopics(long groupId);

        void loadTopicPageNoCache(long gid, int topicListType, RequestManager.RequestCallback callback);

        /**
         * This is the only method here that reports through MessageSendingListener. destroyMessage
         * takes a RequestCallback instead.
         */
        void sendMessage(long gid, ChatMessage msg, MessageSendingListener callback);

        void destroyMessage(long gid, ChatMessage msg, RequestManager.RequestCallback callback);

        void searchForums(String keyword, RequestManager.RequestCallback callback);

        ChatMessage getMessageByRef(long gid, long ref);

        void hitTopic(long gid, RequestManager.RequestCallback callback);

        /**
         * Converts a long to an int and takes no group id, so its result cannot depend on which
         * group is meant.
         */
        int revisionToPage(long revision);
    }

    /**
     * Guild search, topic groups and topic lists (LogTags.topicTag).
     */
    public interface ChatCallbacks {
        /**
         * initModules installs a GroupTopicManager2 here. createTopicGroup and fetchFirstTopicPage
         * take their callback as a plain Object, while the search and fetchGroup calls take a
         * RequestCallback. This method's parameter types match ParamTypeConstants.groupInfoArgs.
         */
        void createTopicGroup(GroupInfo grp, Object cb);

        void searchGuilds(String keyword, RequestManager.RequestCallback requestCallback);

        void searchMoreGuilds(String keyword, RequestManager.RequestCallback requestCallback);

        void fetchGroup(Long groupId, RequestManager.RequestCallback callback);

        void fetchFirstTopicPage(Long uid, Object callback);

        GroupListModel getGroupList(long groupId);
    }

    /**
     * The network module (LogTags.netTag): owns the current NetClient; setClient replaces it for
     * later sends.
     */
    public interface NetClientHolder {
        /**
         * initModules installs a ServiceModule here. createClient returns a NetClient, and
         * setClient takes one, which is the single type in ParamTypeConstants.netClientArgs.
         */
        NetClient createClient();
        void setClient(NetClient client);
        void disconnect();
        /**
         * Takes a Response, the single type in ParamTypeConstants.responseArgs.
         */
        void send(Response message);
        EventCenter.Session getSession();
        /**
         * eventId, module and actionName have the exact types of
         * ParamTypeConstants.intObjectStringArgs, Integer, Object and String. removeCallback takes
         * the same three, so removing a callback means passing the same triple again.
         */
        void addCallback(Integer eventId, Object module, String actionName);
        void removeCallback(Integer eventId, Object module, String actionName);
    }

    /**
     * Reports a loaded MessageWindow; used by loadMessagesFromDb.
     */
    public interface ResultCallback {
        /**
         * Receives the whole MessageWindow in one call, and the type does not rule out a null
         * window.
         */
        void onResult(MessageWindow window);
    }

    /**
     * The mine alarm of the floating window (LogTags.floatWindowTag).
     */
    public interface FloatWindowCallback {
        /**
         * initModules installs a MineAlarmController here. Only setMineAlarmType takes an
         * argument.
         */
        void onAlarmTriggered();

        void onAlarmDismissed();

        void setMineAlarmType(FloatWindowModuleData.MineAlarmType type);

        void snoozeMineAlarm();

        void cancelMineAlarm();

        void enableMineAlarm();
    }

    /**
     * The local service module (LogTags.localClientTag).
     */
    public interface SimpleActionCallbacks {
        /**
         * initModules installs a LocalServiceModule here, and this is the first slot it fills.
         */
        void stopService();
        void startService();
    }

    /**
     * The guild list (LogTags.guildListTag): sorted lists, paging and check-in guilds.
     */
    public interface GroupSortCallbacks {
        /**
         * initModules installs a GroupListManager here. onRevisionHint and findGroup take a boxed
         * Long, while the two loaders take a GroupSortBy and an owner Object.
         */
        void onRevisionHint(Long value);

        void loadGroupList(GroupSortBy sortBy, Object owner);

        void loadMoreGroups(GroupSortBy sortBy, Object owner);

        void loadAdList();

        JDb.JGroupInfo findGroup(Long gid);

        void onCheckInGroupsNeeded();
    }
}
