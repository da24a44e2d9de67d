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
 * Interfaces that modules implement; callers depend on these rather than on the concrete manager
 * classes.
 */
public class ModuleCallbacks {

    /**
     * Common lifecycle of a module; getName should identify the module in logs.
     */
    public interface LifecycleCallbacks {
        String getName();
        void start();
        void stop();
        void pause();
        void resume();
        void reset();
    }

    /**
     * Connection state callbacks; onStatus passes a raw status code together with the id it refers
     * to.
     */
    public interface StatusCallbacks {
        void onStatus(int status, long id);
        void onConnecting();
        void onConnected();
        void onDisconnected();
    }

    public interface SimpleCallbacks {
        void onShow();
        void onHide();
    }

    /**
     * Callbacks around a message batch: onBegin and onEnd bracket it, and per-message progress and
     * failure codes arrive in between.
     */
    public interface MessageCallbacks {
        void onBegin();
        void onEnd();
        void onMessage(ChatMessage message);
        void onMessageFailed(ChatMessage message, int code);
        void onMessageProgress(ChatMessage message, int progress);
    }

    /**
     * Gives access to the per-user and common databases; close should release both.
     */
    public interface DatabaseHolder {
        JDb getUserDb();
        JDb getCommonDb();
        void close();
    }

    /**
     * User profile and account operations; methods taking a RequestCallback report results
     * asynchronously through it.
     */
    public interface UserCallbacks {
        /**
         * types and accounts are parallel lists, so the two must be the same length and in
         * matching order.
         */
        void bindAccounts(List<Integer> types, List<String> accounts, RequestManager.RequestCallback callback);

        void queryUsersByAccounts(String[] accounts, RequestManager.RequestCallback callback);

        void clearCache();

        void queryUserScore(long uid, RequestManager.RequestCallback callback);

        /**
         * refresh asks for a server reload; the return is whatever is held locally when the call
         * is made.
         */
        JDb.JUserInfo getUserInfo(long uid, boolean refresh);

        JDb.JUserInfo saveUserInfo(UserInfo info, boolean notify);

        /**
         * Uses boxed Long and a plain Object tag so it can be matched against the reflective
         * parameter list longObjectArgs.
         */
        UserInfo fetchUserInfo(Long uid, Object tag);

        void refreshUserInfo(Long uid, Object tag);

        void updateGender(Integer gender);

        void updateNickname(String nickname);

        void updateProfile(UserInfo info);

        void updateAvatar(String path, Object tag);

        void queryUser(long uid, RequestManager.RequestCallback callback);

        void reset();

        JDb.JUserScore getUserScore(long uid, boolean refresh);

        void queryUserGames(long uid, RequestManager.RequestCallback callback);

        void queryMyInfo(RequestManager.RequestCallback callback);

        void queryUsers(List<String> accounts, RequestManager.RequestCallback callback);

        void updateSignature(String signature);

        void queryUserGroups(long uid, RequestManager.RequestCallback callback);

        void followUser(long uid, RequestManager.RequestCallback callback);

        void updateLocation(String location);

        void reportUser(long uid, long groupId, int reason, RequestManager.RequestCallback callback);

        void updateUsers(List<Long> uids, UserInfo info);
    }

    /**
     * Upload entry points; the key variants store under a chosen key, the others leave key
     * selection to the implementation.
     */
    public interface UploadCallbacks {
        void upload(String key, String filePath, Object tag);

        void uploadFile(String filePath, Object tag);

        void uploadStream(String key, InputStream is, Object tag);

        void uploadImage(String filePath, Object tag);

        void uploadImageAs(String key, String filePath, Object tag);

        void uploadAudio(String filePath, Object tag);

        void uploadAudioAs(String key, String filePath, Object tag);

        /**
         * Turns a storage key into a URL for the matching media type; nothing is uploaded.
         */
        String getFileUrl(String key);

        String getImageUrl(String key);

        String getAudioUrl(String key);
    }

    /**
     * Notices are addressed by string key, while unread counts and bulk clearing work per id.
     */
    public interface NoticeCenterCallbacks {
        JDb.JMessageCenterNotice getNotice(String key);

        void saveNotice(JDb.JMessageCenterNotice notice);

        void removeNotice(String key);

        void setUnreadCount(long id, int count);

        void markRead(String key);

        void clearNotices(long id);

        void markAllRead(long id);

        void addNotice(String key, String url, Message message);
    }

    /**
     * Download records are addressed by the long id that addDownload returns.
     */
    public interface DataQueryCallback {
        int getStatus(long id);

        String getFilePath(long id);

        String getUrl(long id);

        long findByUrl(String url);

        /**
         * deleteFile also removes the downloaded file from disk, not only the record; the result
         * reports whether deletion took place.
         */
        boolean delete(long id, boolean deleteFile);

        DownloadInfo getDownloadInfo(long id);

        long addDownload(DownloadInfo info);
    }

    public interface MessageQueryCallbacks {
        MessageWindow getMessageWindow(long id);
        void markRead(long id, long messageId);
        void loadMessageWindow(long id, ModuleCallbacks.ResultCallback callback);
        void queryMessageNotifier();
        void syncMessages(RequestManager.RequestCallback callback);
        MessageList getMessageList(long id);
        void removeMessage(ChatMessage message);
        void addMessage(ChatMessage message);
    }

    /**
     * Uses boxed Long for markRead and loadMessageWindow, unlike MessageQueryCallbacks, so
     * overloads are not interchangeable.
     */
    public interface MessageNotifierCallbacks {
        MessageWindow getMessageWindow(long id);
        /**
         * start and count page through messages; the result arrives through the callback.
         */
        void queryMessages(long id, int start, int count, RequestManager.RequestCallback callback);
        void queryLatestMessages(long id, RequestManager.RequestCallback callback);
        void queryMessageNotifier();
        void syncMessages(RequestManager.RequestCallback callback);
        MessageList getMessageList(long id);
        void removeMessage(ChatMessage message);
        void updateMessage(ChatMessage message);
        void addMessage(ChatMessage message);

        MessageNotifier2 getNotifier();
        void markRead(Long id, Long messageId);
        void clearMessages(long id, RequestManager.RequestCallback callback);
        void loadMessageWindow(Long id, ResultCallback callback);
    }

    public interface ProfileUpdateCallbacks {
        void loadProfile();
        void saveProfile();
        void updateProfile(String name, String signature, String avatar, RequestManager.RequestCallback callback);
        void setProfileVisible(boolean visible);
    }

    public interface NoticeCallbacks {
        void queryNotices(RequestManager.RequestCallback callback);
        /**
         * Paging by start and count, limited to the from-to range for the given id.
         */
        void queryRecordsInRange(int start, int count, long id, long from, long to, RequestManager.RequestCallback callback);
        void queryRecordsBetween(long id, long otherId, RequestManager.RequestCallback callback);
        void queryRecordPage(int start, int count, RequestManager.RequestCallback callback);
        void queryRecordsFor(int start, int count, long id, long otherId, RequestManager.RequestCallback callback);
        void sendRecord(long id, long otherId, RequestManager.RequestCallback callback);
        void refreshNotices(RequestManager.RequestCallback callback);
        DonateData.DonateRecordEntry getDonateRecord(long id, long otherId);
        void clearNotices(RequestManager.RequestCallback callback);
        void markNoticesRead(RequestManager.RequestCallback callback);
    }

    public interface ContactCallbacks {
        void queryContact(long uid, RequestManager.RequestCallback callback);
        void queryContacts(RequestManager.RequestCallback callback);
        void applyContact(long uid, String message, RequestManager.RequestCallback callback);
        void removeLocalContact(long uid);
        void deleteContact(long uid, RequestManager.RequestCallback callback);
        void replyApply(long uid, ContactApplyResult result, RequestManager.RequestCallback callback);
        void blockContact(long uid, RequestManager.RequestCallback callback);
        void clearApplies();
    }

    /**
     * Gift operations; most are asynchronous and report through RequestCallback.
     */
    public interface GiftCallbacks {
        void queryGiftRecords(int start, int count, RequestManager.RequestCallback callback);

        void sendGift(long uid, long groupId, RequestManager.RequestCallback callback);

        void queryGiftList(int start, int count, RequestManager.RequestCallback callback);

        void setGroupGiftPermission(long groupId, long ruid, GroupMemberRoler role, RequestManager.RequestCallback cb);

        void queryGiftDetail(long uid, RequestManager.RequestCallback callback);

        void queryGroupGifts(long uid, RequestManager.RequestCallback callback);

        void removeGift(Long id);

        void queryGiftStock(long uid, RequestManager.RequestCallback callback);

        void queryGroupGiftRank(long max, RequestManager.RequestCallback callback);

        JDb.JGiftInfo getGiftInfo(long giftId, boolean refresh);

        void claimGift(long uid, RequestManager.RequestCallback callback);

        void revokeGift(long uid, long gid, RequestManager.RequestCallback callback);

        void queryGifts(RequestManager.RequestCallback callback);

        void queryReceivedGifts(RequestManager.RequestCallback callback);

        void queryUserGifts(long uid, RequestManager.RequestCallback callback);

        void queryGiftCategories(RequestManager.RequestCallback callback);

        void exchangeGift(long uid, long gid, RequestManager.RequestCallback callback);

        void deleteGift(long uid, RequestManager.RequestCallback callback);

        void receiveGift(long uid, long gid, RequestManager.RequestCallback callback);

        void queryGiftPermission(RequestManager.RequestCallback callback);

        void queryGift(long uid, RequestManager.RequestCallback callback);

        void removeGiftByKey(String key);

        /**
         * Unlike the other actions, returns a boolean at once as well as answering through the
         * callback.
         */
        boolean grantGift(long uid, long gid, RequestManager.RequestCallback callback);

        void queryGiftRank(long uid, RequestManager.RequestCallback callback);

        void queryExchangeRecords(RequestManager.RequestCallback callback);

        void queryGiftShop(RequestManager.RequestCallback callback);

        void queryGiftHistory(long uid, RequestManager.RequestCallback callback);

        void updateGiftState(long uid, long id);

        void querySentGifts(RequestManager.RequestCallback callback);

        void queryGiftOwners(long uid, RequestManager.RequestCallback callback);

        void queryGiftPackage(RequestManager.RequestCallback callback);
    }

    /**
     * Game catalogue, favourites and bound game accounts.
     */
    public interface GameCallbacks {
        JDb.JGameInfo getCurrentGame();

        void queryGame(long gameId, RequestManager.RequestCallback callback);

        void bindGameAccount(long gameId, String account, RequestManager.RequestCallback callback);

        void loadLocalGames();

        boolean isInstalled(JDb.JGameInfo game);

        void addFavorite(JDb.JGameInfo game);

        void queryGameGroups(long gameId, RequestManager.RequestCallback callback);

        void searchGames(String keyword, RequestManager.RequestCallback callback);

        void queryGames(RequestManager.RequestCallback callback);

        JDb.JGameInfo getGame(long gameId);

        void updateGame(JDb.JGameInfo game, RequestManager.RequestCallback callback);

        void scanInstalledGames();

        void queryGameByPackage(String packageName, RequestManager.RequestCallback callback);

        void followGame(long gameId, RequestManager.RequestCallback callback);

        void queryGameDetail(long gameId, RequestManager.RequestCallback callback);

        void removeFavorite(JDb.JGameInfo game);

        void queryHotGames(RequestManager.RequestCallback callback);

        void unbindGameAccount(long gameId, String name, RequestManager.RequestCallback callback);

        void clearGames();

        void removeGames(List<Integer> ids);

        GameData.GameListData getGameList(long id);

        boolean isFollowed(JDb.JGameInfo game);

        boolean hasGame(JDb.JGameInfo game);

        /**
         * refresh forces a server reload; without it cached data may come back.
         */
        GameData.GameListData loadGameList(long id, boolean refresh);

        void queryGamePage(int start, int count, RequestManager.RequestCallback callback);

        void queryRecommendedGames(int start, int count, RequestManager.RequestCallback callback);

        GameData.GameGroupData getGameGroups(long gameId);
    }

    /**
     * Members are kept per group and filtered by role, with the group id as the key.
     */
    public interface GroupMemberCallbacks {
        void refreshMembersByRole(long groupId, GroupMemberRoler role, RequestManager.RequestCallback cb);

        void loadMembersByRole(long groupId, GroupMemberRoler role, RequestManager.RequestCallback cb);

        /**
         * Boxed Long so it can be called through reflective dispatch with an object argument.
         */
        void clearMembers(Long groupId);

        void kickMember(long groupId, long ruid, RequestManager.RequestCallback callback);

        GroupMemberList getMemberList(long groupId);

        JDb.JGroupMember getMember(long groupId, long uid);

        void removeMember(long groupId, long ruid);

        void updateMemberInfo(long groupId, UserInfo user);
    }

    /**
     * Group info and properties; the refresh flag on getGroupInfo works as in the user lookup.
     */
    public interface GroupOperationCallbacks {
        JDb.JGroupInfo getGroupInfo(long gid, boolean refresh);

        void queryGroupInfo(Long groupId, Object obj);

        void refreshGroupInfo(Long groupId, Object callback);

        void searchGroups(GroupSearchReq request, RequestManager.RequestCallback callback);

        void updateGroup(GroupInfo info, RequestManager.RequestCallback callback);

        /**
         * Queries one property type for several groups in a single request.
         */
        void queryGroupProps(long[] groupIds, GroupPropType type, RequestManager.RequestCallback callback);

        void queryGroupPropsOf(List<JDb.JGroupInfo> list, GroupPropType type, RequestManager.RequestCallback callback);

        void removeGroupCache(String key);

        void joinGroup(Long groupId, RequestManager.RequestCallback cb);

        void setGroupAlias(Long groupId, String alias, Object tag);

        void createGroup(String name, String announcement, String portraitPath, String portraitKey, List<JDb.JGameInfo> list, RequestManager.RequestCallback callback);
    }

    public interface GroupAppCallbacks {
        void queryApps(long groupId, RequestManager.RequestCallback cb);

        void addApp(long groupId, GroupApp app, RequestManager.RequestCallback cb);

        void removeApp(long groupId, long appId, RequestManager.RequestCallback cb);

        void markAppRead(long groupId, long appId);

        void clearApps(long groupId);

        void refreshApps(long groupId);
    }

    /**
     * handleApply takes the manager message and an accept or reject result for that applicant.
     */
    public interface GroupApplyCallbacks {
        void removeApply(long groupId, long uid);
        void updateMember(long gid, GroupMember member, RequestManager.RequestCallback cb);
        void handleApply(long gid, GroupManagerMsg msg, GroupApplyResult result, RequestManager.RequestCallback cb);
    }

    /**
     * Main group chat operations; send results come back through MessageSendingListener rather
     * than RequestCallback.
     */
    public interface GroupCallbacks {
        interface MessageSendingListener {
            void onMessageSendingResult(MessageTypes.MessageSendResult result, ChatMessage messageToSend);
        }

        void loadHistory(long groupId, long fromId, RequestManager.RequestCallback cb);

        void quitGroup(long groupId, RequestManager.RequestCallback cb);

        void setNotifyMode(long groupId, int mode, RequestManager.RequestCallback cb);

        /**
         * The listener receives both the result and the message that was sent, so it can update
         * that message's state.
         */
        void sendMessage(long groupId, ChatMessage chatMessage, MessageSendingListener listener);

        JDb.JGroupInfo getGroupInfo(long groupId);

        JDb.JGroupInfo loadGroupInfo(long groupId, boolean refresh);

        GroupData.GroupChatKvo getGroupChat(long groupId);

        GroupData.UserGroupsKvo getUserGroups(long uid);

        GroupData.GroupTopicCache getTopicCache(long groupId);

        int getUnreadCount(long groupId);

        void updateJoinMode(long groupId, int mode, RequestManager.RequestCallback cb);

        void queryMessages(long groupId, int count, RequestManager.RequestCallback cb);

        void resendMessage(long groupId, ChatMessage chatMessage, RequestManager.RequestCallback cb);

        void queryGroupMembers(long groupId, RequestManager.RequestCallback cb);

        void queryGroupApps(long groupId, RequestManager.RequestCallback cb);

        void queryGroupNotice(long groupId, RequestManager.RequestCallback cb);

        void queryGroupSetting(long groupId, RequestManager.RequestCallback cb);

        void joinGroup(long groupId, RequestManager.RequestCallback cb);

        void dismissGroup(long groupId, RequestManager.RequestCallback cb);

        void queryGroupGames(long groupId, RequestManager.RequestCallback cb);

        void queryGroupRank(long groupId, RequestManager.RequestCallback cb);

        void queryGroup(long groupId, RequestManager.RequestCallback cb);

        void syncGroup(long groupId, RequestManager.RequestCallback cb);

        void clearGroupMessages(long groupId, RequestManager.RequestCallback cb);

        void markGroupRead(long groupId);

        void applyJoin(long groupId, RequestManager.RequestCallback cb);

        void queryGroupTopics(long groupId, RequestManager.RequestCallback cb);

        void queryMyGroups(RequestManager.RequestCallback cb);

        void createGroup(GroupInfo gi, RequestManager.RequestCallback cb);

        void searchGroup(String keyword, RequestManager.RequestCallback cb);

        void updateGroup(GroupInfo gi, RequestManager.RequestCallback cb);

        ChatMessage getMessage(long groupId, long messageId);
    }

    public interface ChatCallbacks {
        void searchGroups(String keyword, RequestManager.RequestCallback cb);
        GroupListModel getGroupList(long id);
        void searchByNumber(String number, RequestManager.RequestCallback cb);

        void updateGroupInfo(GroupInfo info, Object arg);

        void queryGroupList(Long id, RequestManager.RequestCallback cb);

        void loadGroupList(Long id, Object arg);
    }

    /**
     * Owns the current NetClient; setClient replaces it for later post and send calls.
     */
    public interface NetClientHolder {
        void disconnect();
        EventCenter.Session getSession();
        NetClient getClient();
        void setClient(NetClient client);
        /**
         * post and send both take a command id, a body and a tag; how they differ is left to the
         * implementation.
         */
        void post(Integer cmd, Object body, String tag);
        void send(Integer cmd, Object body, String tag);
    }

    /**
     * Reports a loaded MessageWindow; used by loadMessageWindow.
     */
    public interface ResultCallback {
        void onResult(MessageWindow window);
    }

    /**
     * Controls the floating window: visibility, expand and collapse, and the mine alarm shown in
     * it.
     */
    public interface FloatWindowCallback {
        void show();

        void hide();

        void showMineAlarm(FloatWindowModuleData.MineAlarmType type);

        void close();

        void expand();

        void collapse();
    }

    public interface SimpleActionCallbacks {
        void begin();
        void end();
    }

    /**
     * Group list ordering; resort applies the order again after changes, and clear empties the
     * list.
     */
    public interface GroupSortCallbacks {
        JDb.JGroupInfo getGroup(Long groupId);

        void sortGroups(GroupSortBy sortBy, Object obj);

        void removeGroup(Long groupId);

        void resortGroups(GroupSortBy sortBy, Object obj);

        void load();

        void clear();
    }
}
