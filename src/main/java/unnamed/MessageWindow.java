/*
 * Keeps one chat's messages in a list ordered by ascending version, fills it from stored rows,
 * merges fetched batches into it and tells observers what changed. Loading through
 * setGroupMessages or setUserMessages marks the window loaded. After that, mergeMessages replaces,
 * prepends or appends batch entries and returns the version gaps still missing on either side.
 * Each new or replaced entry goes through dispatchMessage, which starts media prefetch and
 * group-notice handling for new entries and sends a watch event when its kind bit is set in
 * watchMask. Lookups treat versions as consecutive, each using at least one list slot, to narrow
 * where a version can sit.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import protocol.GroupMsgType;

public class MessageWindow extends Kvo.KvoObject {

    @KvoAnnotation(name="informs")
    public KvoPagedList<ChatMessage> informs = new KvoPagedList<ChatMessage>(this, "informs");
    /**
     * Bit set of merge event kinds sent to observers: 1 for prepended, 2 for replaced and 4 for
     * appended entries, as mergeMessages passes them; it only grows through addWatchMask.
     */
    public int watchMask = 0;

    @KvoAnnotation(name="mList")
    public List<ChatMessage> mList = Collections.synchronizedList(new MessageTypes.PreSizedList<ChatMessage>());
    public Long targetId;
    public int chatType;
    /**
     * 0 until setGroupMessages or setUserMessages runs, then 1; setMessages leaves it unchanged.
     */
    public int loadState;


    public MessageWindow(Long id, int chatType) {
        this.targetId = id;
        this.chatType = chatType;
        loadState = 0;
    }

    public void addWatchMask(int mask) {
        watchMask |= mask;
    }

    public boolean isLoaded() {
        return loadState == 1;
    }

    public long getLatestVersion() {
        // An empty window reports 0 here and in getOldestVersion, and mergeMessages then treats
        // the loaded range as version 0.
        return mList.isEmpty() ? 0 : mList.get(mList.size() - 1).version;
    }

    public long getOldestVersion() {
        return mList.isEmpty() ? 0 : mList.get(0).version;
    }

    /**
     * Expects a non-empty batch sorted by ascending version with one entry per version; an empty
     * batch throws on get(0). Batch entries are found by their offset from newOldVersion and
     * loaded entries by their offset from oldVersion. Example: with 10..14 loaded and a batch of
     * 12..17, versions 12 to 14 are replaced from batch positions 0 to 2, versions 15 to 17 are
     * appended from position 3, and no gaps are reported.
     */
    public MessageTypes.MessageStatus mergeMessages(List<ChatMessage> messages) {
        MessageTypes.MessageStatus status = new MessageTypes.MessageStatus();
        final int messageCount = messages.size();
        final long oldVersion = getOldestVersion();
        final long latestVersion = getLatestVersion();
        final long newOldVersion = messages.get(0).version;
        final long newLatestVersion = messages.get(messageCount - 1).version;

        // The overlap of both ranges, which is empty when currentLatestVersion ends below
        // currentOldVersion.
        long currentOldVersion = Math.max(oldVersion, newOldVersion);
        long currentLatestVersion = Math.min(latestVersion, newLatestVersion);

        // replace messages whose versions overlap with the loaded range
        if (currentLatestVersion >= currentOldVersion) {
            status.done = true;
            // Serves as the first list slot to scan and, added to oldVersion - newOldVersion, as
            // the batch position of the next replacement. It advances only when an entry is
            // replaced, so skipped entries use up no batch positions.
            int idx4OldMessages = (int)(currentOldVersion - oldVersion);

            for (int i = idx4OldMessages; i < mList.size(); i++) {
                long currentVersion = mList.get(i).version;
                if (currentVersion < currentOldVersion) {
                    continue;
                } else if (currentVersion > currentLatestVersion) {
                    break;
                } else {
                    // Only entries whose send state is 0 are replaced. Other entries keep their
                    // local copy and take no place in the batch: a failed send was stamped with
                    // the version of the message before it.
                    if (mList.get(i).getSendState() == 0) {
                        ChatMessage newMessage =
                                messages.get((int)(oldVersion - newOldVersion + idx4OldMessages));
                        ChatMessage oldMessage  = mList.get(i);
                        // Chat types other than 1 and 2 keep the stored entry, yet the old message
                        // is still dispatched and the index still advances.
                        switch (chatType) {
                            case 1:
                                mList.set(i, newMessage);
                                break;
                            case 2:
                                mList.set(i, newMessage);
                                break;
                        }
                        // The replaced old message is dispatched as not incoming, so no
                        // auto-download runs for it.
                        dispatchMessage(oldMessage, false, 2);
                        idx4OldMessages++;
                    }
                }
            }
        }

        // prepend messages directly older than the loaded range
        currentOldVersion = Math.min(oldVersion - 1, newLatestVersion);
        if (currentOldVersion >= newOldVersion && currentOldVersion == oldVersion - 1) {
            status.done = true;
            // The count of batch entries with versions up to oldVersion - 1. Example: with 10..14
            // loaded and a batch of 6..11, this gives 9 - 6 + 1 = 4 entries, versions 6 to 9.
            final int idx4NewMessages = (int)(currentOldVersion - newOldVersion + 1);
            List<ChatMessage> list = new MessageTypes.PreSizedList<ChatMessage>();
            for (int i = 0; i < idx4NewMessages; i++) {
                ChatMessage message = messages.get(i);
                list.add(message);
                dispatchMessage(message, true, 1);
            }
            // The entries are collected first and inserted in one call so the block keeps
            // ascending order at the front. Observers are notified before these entries are in
            // mList.
            mList.addAll(0, list);
        }

        // append messages directly newer than the loaded range
        currentLatestVersion = Math.max(latestVersion + 1, newOldVersion);
        if (currentLatestVersion <= newLatestVersion && currentLatestVersion == latestVersion + 1) {
            status.done = true;
            // The batch position of latestVersion + 1, for example 15 - 12 = 3 for a batch
            // starting at 12.
            final int idx4NewMessages = (int)(currentLatestVersion - newOldVersion);
            for (int i = idx4NewMessages; i < messageCount; i++) {
                ChatMessage message = messages.get(i);
                mList.add(message);
                dispatchMessage(message, true, 4);
            }
        }

        // currentOldVersion now holds the prepend bound, so a gap below the range is reported as
        // the first missing version and a count. Example: with 10..14 loaded and a batch of 3..6,
        // the result is (7, 3), meaning versions 7 to 9.
        if (oldVersion > currentOldVersion + 1) {
            status.lastSeen = MessageTypes.LongPair.of(currentOldVersion + 1, oldVersion - 1 - currentOldVersion);
        }

        // A gap above is reported the same way: with 10..14 loaded and a batch of 17..19, the
        // result is (15, 2). With an empty window, where both bounds are 0, a batch of 5..8
        // appends nothing and reports (1, 4).
        if (currentLatestVersion > latestVersion + 1) {
            status.lastAck  = MessageTypes.LongPair.of(latestVersion + 1, currentLatestVersion - 1 - latestVersion);
        }

        afterMerge();
        return status;
    }

    /**
     * Only batch entries count as incoming and trigger autoDownload. The watch event is sent only
     * when the caller's kind bit is set in the field watchMask, which this parameter shadows.
     */
    private void dispatchMessage(ChatMessage message, boolean incomming, int watchMask) {
        switch (chatType) {
            default:
                if (incomming) {
                    autoDownload(message);
                }
                if ((watchMask & this.watchMask) != 0) {
                    TimedModule.sendEvent("E_Msg_Watch_Change", message, watchMask, this);
                }
                break;
        }
    }

    /**
     * Replaces the contents as given, without sorting, and leaves loadState as it is.
     */
    public void setMessages(List<ChatMessage> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Scans only the slots the version could occupy if versions are consecutive and each uses at
     * least one slot: none before version - oldest, and at least latest - version after it.
     * Example: with oldest 10, latest 14 and five entries, version 12 scans slot 2 only. Both
     * version and seq must match, and -1 means not found or out of range, which includes an empty
     * list.
     */
    private int findIndex(long version, long seq) {
        if (version > getLatestVersion() || version < getOldestVersion()) {
            return -1;
        }
        int start = (int)(version - getOldestVersion());
        int end = (int) (mList.size() - (getLatestVersion() - version));
        for (int i = start; i < end; i++) {
            ChatMessage message =  mList.get(i);
            if (message.seq == seq && message.version == version) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null version throws when it is unboxed for findIndex.
     */
    public ChatMessage getMessage(Long version, long seq) {
        int idx = findIndex(version, seq);
        return idx == -1 ? null : mList.get(idx);
    }

    public Boolean contains(ChatMessage message) {
        int idx = findIndex(message.version, message.seq);
        return idx != -1;
    }

    public ChatMessage removeMessage(ChatMessage message) {
        int idx = findIndex(message.version, message.seq);
        return idx == -1 ? null : mList.remove(idx);
    }

    public void appendMessage(ChatMessage message) {
        mList.add(message);
    }

    /**
     * Rows are read newest first, so row 0 becomes the last entry. The rows after it are kept
     * while each version equals the previous one or is one lower, and the walk stops at the first
     * gap. Example: versions 20, 19, 19, 17 keep 20, 19, 19 and stop at 17. The kept rows go in
     * front of the first row, so mList ends in ascending order. Empty or null input still marks
     * the window loaded.
     */
    public void setGroupMessages(List<JDb.JGroupMessage> list) {
        mList.clear();
        if (list == null || list.isEmpty()) {
            loadState = 1;
            return;
        }

        final int size = list.size();
        JDb.JGroupMessage message = list.get(0);
        long version = message.version;
        mList.add(0, ChatMessage.fromGroupMessage(message));
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        boolean informSet = message.msgtype == GroupMsgType.GroupMsgNotice.getValue();
        if (informSet) {
            DataCaches.GroupState.ofGid(targetId).setValue("inform", mList.get(0));
        }

        for (int i = 1; i < size; i++) {
            message = list.get(i);
            if (!(message.version == version - 1 || message.version == version)) {
                break;
            }
            version = message.version;
            ChatMessage chatMessage = ChatMessage.fromGroupMessage(message);
            messages.add(0, chatMessage);

            int type = message.msgtype;
            if (type == GroupMsgType.GroupMsgNotice.getValue() && !informSet) {
                // Notices loaded from storage set the group's inform value, and only the newest
                // one, the first row included, is set.
                DataCaches.GroupState.ofGid(targetId).setValue("inform", chatMessage);
                informSet = true;
            }
        }
        mList.addAll(0, messages);
        loadState = 1;
    }

    /**
     * Follows the same walk as setGroupMessages for user rows, without notice handling.
     */
    public void setUserMessages(List<JDb.JUserMessage> list) {
        mList.clear();
        if (list == null || list.isEmpty()) {
            loadState = 1;
            return;
        }

        final int size = list.size();
        JDb.JUserMessage message = list.get(0);
        long version = message.version;
        mList.add(0, ChatMessage.fromUserMessage(message));
        List<ChatMessage> messages = new ArrayList<ChatMessage>();

        for (int i = 1; i < size; i++) {
            message = list.get(i);
            if (!(message.version == version - 1 || message.version == version)) {
                break;
            }
            version = message.version;
            ChatMessage chatMessage = ChatMessage.fromUserMessage(message);
            messages.add(0, chatMessage);
        }
        mList.addAll(0, messages);
        loadState = 1;
    }

    private void afterMerge() {
    }


    /**
     * Group messages first go through notice handling and user messages through onCustomNotice,
     * and then media is prefetched by subtype. Text and unlisted subtypes fetch nothing.
     */
    private void autoDownload(ChatMessage message) {
        if (message.isGroupMessage()) {
            handleGroupNotice(message);
        } else if (message.isUserMessage()) {
            onCustomNotice(message);
        }

        switch (message.subType) {
            case MessageSubType_Image:
                autoDownloadImage(message);
                break;
            case MessageSubType_Gif:
                autoDownloadImage(message);
                break;
            case MessageSubType_Voice:
                autoDownloadVoice(message);
                break;
            case MessageSubType_Topic:
                autoDownloadTopicImages(message);
                break;
            case MessageSubType_PubJson:
                onPubJson(message);
                break;
            case MessageSubType_Text:
                break;
        }
    }


    /**
     * Both flags read the same key with default true. While that value is true the download runs
     * on any network; when it is false the download runs only if the chat check passes, which is
     * the group check for chatType 1 and the user stack check otherwise.
     */
    private void autoDownloadVoice(ChatMessage message) {
        boolean canAutoDownload = SettingsStore.getValue("gaga.setting.message.autodownloadvoicewhenwifi", true);
        boolean isForeground = SettingsStore.getValue("gaga.setting.message.autodownloadvoicewhenwifi", true);
        boolean autoDownload = false;

        boolean isCurrentChat = chatType == 1 ?
                Ln.isCurrentGroupChat(targetId) : Ln.isUserChatStacked(targetId);

        if (canAutoDownload && Ln.isWifiNetwork()) {
            autoDownload = true;
        }
        if (isCurrentChat) {
            autoDownload = true;
        }
        if (isForeground) {
            autoDownload = true;
        }
        if (autoDownload) {
            LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).download(message);
        }
    }

    /**
     * Prefetches into the image loader cache only on wifi with the setting on, and only for
     * messages not sent by the logged-in user. Each path segment yields one URL. The webp form is
     * always requested, and the square form only when the chat check returns false.
     */
    private void autoDownloadImage(ChatMessage message) {
        boolean canAutoDownload = SettingsStore.getValue("gaga.setting.message.autodownloadimagewhenwifi", true);
        boolean autoDownload = false;

        if (canAutoDownload && Ln.isWifiNetwork()) {
            autoDownload = true;
        }

        // never auto-download images the current user sent
        if (autoDownload && message.userId == Ln.getLoginUid()) {
            autoDownload = false;
        }
        if (autoDownload) {
            String[] strings = MessageBody.getPathSegments(message.parsedContent);
            if (strings != null && strings.length > 0) {
                for (String image : strings) {
                    String name = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(image);

                    boolean isStack = chatType == 1 ?
                            Ln.isCurrentGroupChat(targetId) : Ln.isUserChatStacked(targetId);
                    if (!isStack) {
                        ImageLoader.getInstance().loadImage(name + ParamTypeConstants.squareSuffix, null);
                    }
                    ImageLoader.getInstance().loadImage(name + ParamTypeConstants.webpSuffix, null);
                }
            }
        }
    }

    private void onPubJson(ChatMessage message) {

    }

    /**
     * Follows the same rules as autoDownloadImage, but takes the images from the topic's tags and
     * uses the group stack check whatever chatType is.
     */
    private void autoDownloadTopicImages(ChatMessage message) {
        boolean canAutoDownload = SettingsStore.getValue("gaga.setting.message.autodownloadimagewhenwifi", true);
        boolean autoDownload = false;

        if (canAutoDownload && Ln.isWifiNetwork()) {
            autoDownload = true;
        }
        if (autoDownload && message.userId == Ln.getLoginUid()) {
            autoDownload = false;
        }
        if (autoDownload) {
            GroupInfo2 groupInfo2 = GroupInfo2.fromResult(message.parsedContent);
            if (groupInfo2 != null && groupInfo2.tags != null && groupInfo2.tags.size() > 0) {
                for (String gtm : groupInfo2.tags) {
                    String name = LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(gtm);
                    boolean isStack = Ln.isGroupChatStacked(targetId);
                    if (!isStack) {
                        ImageLoader.getInstance().loadImage(name + ParamTypeConstants.squareSuffix, null);
                    }
                    ImageLoader.getInstance().loadImage(name + ParamTypeConstants.webpSuffix, null);
                }
            }
        }
    }

    /**
     * An info update refetches the group. A notice replaces the group's inform and raises its
     * unread count only when its version is newer than the stored inform, so an older or
     * same-version notice changes nothing. A member notice refreshes the sender's member and user
     * data.
     */
    private void handleGroupNotice(ChatMessage message) {
        switch (GroupMsgType.valueOf(message.msgType)) {
            case GroupInfoUpdate:
                LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupInfo(targetId, null);
                break;
            case GroupMsgNotice:
                DataCaches.GroupState state = DataCaches.GroupState.ofGid(targetId);
                ChatMessage inform = state.inform;
                if (inform == null || inform.version < message.version) {
                    state.setValue("inform", message);
                    state.setValue("unreadInformCount", state.unreadInformCount + 1L);
                }
                break;
            case GroupMemberNotice:
                long uid = message.userId;
                LogTags.guildMemberTag.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class).requestGroupMember(targetId, uid, null);
                LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(uid, true);
                break;
        }
    }

    private void onCustomNotice(ChatMessage message) {
    }

}
