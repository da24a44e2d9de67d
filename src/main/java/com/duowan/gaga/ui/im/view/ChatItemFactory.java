/*
 * Chooses which row view class displays a chat message. Each ChatItemViewType pairs a numeric id
 * with a ChatItemView subclass, and getViewClasses lists those classes in id order. getViewTypeId
 * picks the type: deleted group messages first, then the group message kind, and for ordinary
 * messages the subtype looked up in one of two maps, depending on whether the login user sent it.
 * Any case with no match logs an error and falls back to the Unknown type, id 0.
 */
package com.duowan.gaga.ui.im.view;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ChatMessage;
import unnamed.Logger;

public class ChatItemFactory {
    /**
     * Ids run from 0 to 20 without gaps in declaration order, so position i of getViewClasses()
     * holds the class for id i; a new type should take the next id, because a repeated id would
     * overwrite its map entry and shorten the array.
     */
    enum ChatItemViewType {
        ChatItemViewType_Unknown(0, ChatItemUnknown.class),

        ChatItemViewType_Destroy(1, ChatItemDestroy.class),
        ChatItemViewType_Delete(2, ChatItemDelete.class),
        ChatItemViewType_GroupInfo(3, ChatItemGroupInfo.class),
        ChatItemViewType_GroupMember(4, ChatItemGroupMember.class),


        ChatItemViewType_FromText(5, ChatItemFromText.class),
        ChatItemViewType_ToText(6, ChatItemToText.class),

        ChatItemViewType_FromImage(7, ChatItemFromImage.class),
        ChatItemViewType_ToImage(8, ChatItemToImage.class),

        ChatItemViewType_FromVoice(9, ChatItemFromVoice.class),
        ChatItemViewType_ToVoice(10, ChatItemToVoice.class),

        ChatItemViewType_FromTextGroupNotice(11, ChatItemFromTextGroupNotice.class),

        ChatItemViewType_SingleTextPublicNotice(12, ChatItemPublicNoticeSingleText.class),
        ChatItemViewType_MultiImagePublicNotice(13, ChatItemPublicNoticeMultiImage.class),

        ChatItemViewType_FromVideo(14, ChatItemFromVideo.class),
        ChatItemViewType_ToVideo(15, ChatItemToVideo.class),

        ChatItemViewType_FromBroadcast(16, ChatItemFromBroadcast.class),

        ChatItemViewType_ShareLinksNotice(17, ChatItemShareLinks.class),
        ChatItemViewType_BBS(18, ChatItemBBS.class),

        /**
         * Push has its own id but reuses ChatItemUnknown, so that class appears twice among the 21
         * classes returned.
         */
        ChatItemViewType_Push(19, ChatItemUnknown.class),

        ChatItemViewType_Share(20,ChatItemShare.class)
        ;

        private int typeId;
        private Class<? extends ChatItemView> viewClass;

        /**
         * Must stay declared above the static block: static initializers run in textual order
         * after the enum constants exist, so values() is ready, but this map must already be
         * created. Its insertion order follows declaration order.
         */
        public static LinkedHashMap<Integer, Class<? extends ChatItemView>> sViewTypeClassMap = new LinkedHashMap<Integer, Class<? extends ChatItemView>>();

        static {
            for (ChatItemViewType type : ChatItemViewType.values()) {
                sViewTypeClassMap.put(type.getTypeId(), type.getViewClass());
            }
        }

        ChatItemViewType(int typeId, Class<? extends ChatItemView> viewClass) {
            this.typeId = typeId;
            this.viewClass = viewClass;
        }
        public int getTypeId() {
            return typeId;
        }

        public Class<? extends ChatItemView> getViewClass() {
            return viewClass;
        }
    }

    /**
     * Filled once in the static block below and only read afterwards; fromTypeMap serves messages
     * from other users and toTypeMap serves the login user's own.
     */
    private static HashMap<MessageTypes.MessageSubType, ChatItemViewType> fromTypeMap = new HashMap<MessageTypes.MessageSubType, ChatItemViewType>();
    private static HashMap<MessageTypes.MessageSubType, ChatItemViewType> toTypeMap = new HashMap<MessageTypes.MessageSubType, ChatItemViewType>();
    /**
     * Holds only the Text subtype, so a group notice of any other subtype becomes Unknown.
     */
    private static HashMap<MessageTypes.MessageSubType, ChatItemViewType> groupNoticeTypeMap = new HashMap<MessageTypes.MessageSubType, ChatItemViewType>();

    static {
        //fromTypeMap
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Gif, ChatItemViewType.ChatItemViewType_FromImage);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Image, ChatItemViewType.ChatItemViewType_FromImage);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Text, ChatItemViewType.ChatItemViewType_FromText);
        // Public notice, share link, BBS, push and share entries are the same in both maps, so the
        // sender only changes the row for gif, image, text, voice and video.
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_PubJson, ChatItemViewType.ChatItemViewType_MultiImagePublicNotice);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_PubText, ChatItemViewType.ChatItemViewType_SingleTextPublicNotice);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Voice, ChatItemViewType.ChatItemViewType_FromVoice);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Video, ChatItemViewType.ChatItemViewType_FromVideo);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Sharelink, ChatItemViewType.ChatItemViewType_ShareLinksNotice);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_BBS, ChatItemViewType.ChatItemViewType_BBS);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Push, ChatItemViewType.ChatItemViewType_Push);
        fromTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Share,ChatItemViewType.ChatItemViewType_Share);

        //toTypeMap
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Gif, ChatItemViewType.ChatItemViewType_ToImage);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Image, ChatItemViewType.ChatItemViewType_ToImage);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Text, ChatItemViewType.ChatItemViewType_ToText);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_PubJson, ChatItemViewType.ChatItemViewType_MultiImagePublicNotice);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_PubText, ChatItemViewType.ChatItemViewType_SingleTextPublicNotice);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Voice, ChatItemViewType.ChatItemViewType_ToVoice);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Video, ChatItemViewType.ChatItemViewType_ToVideo);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Sharelink, ChatItemViewType.ChatItemViewType_ShareLinksNotice);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_BBS, ChatItemViewType.ChatItemViewType_BBS);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Push, ChatItemViewType.ChatItemViewType_Push);
        toTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Share, ChatItemViewType.ChatItemViewType_Share);

        //groupNoticeTypeMap
        groupNoticeTypeMap.put(MessageTypes.MessageSubType.MessageSubType_Text, ChatItemViewType.ChatItemViewType_FromTextGroupNotice);
    }

    public static Class<? extends ChatItemView>[] getViewClasses() {
        // A raw Class array is created because Java forbids generic array creation; its size
        // equals the map's, so toArray fills it in place.
        Class<? extends ChatItemView>[] classes = new Class[ChatItemViewType.sViewTypeClassMap.size()];
        classes = ChatItemViewType.sViewTypeClassMap.values().toArray(classes);
        return classes;
    }

    public static int getViewTypeId(ChatMessage msg) {
        int typeId;
        // A null message maps to Unknown, id 0.
        if (msg == null) {
            return ChatItemViewType.ChatItemViewType_Unknown.getTypeId();
        } else {
            // Private messages skip both the deleted check and the group kind switch.
            if (msg.isGroupMessage())
                typeId = getGroupViewType(msg).getTypeId();
            else
                typeId = getPrivateViewType(msg).getTypeId();
            return typeId;
        }
    }

    private static ChatItemViewType getGroupViewType(ChatMessage msg) {
        ChatItemViewType type = ChatItemViewType.ChatItemViewType_Unknown;
        // Checked before the kind, so a deleted group message of any kind becomes a Delete row, id
        // 2.
        if (msg.cacheApp.deleted) {
            type = ChatItemViewType.ChatItemViewType_Delete;
        } else {
            switch (msg.groupMsgType()) {
                case GroupMsgNormal:
                    type = getNormalViewType(msg);
                    break;
                case GroupMsgNotice:
                    type = getGroupNoticeViewType(msg);
                    break;
                case GroupMsgBroadcast:
                    type = ChatItemViewType.ChatItemViewType_FromBroadcast;
                    break;
                case GroupInfoUpdate:
                    type = ChatItemViewType.ChatItemViewType_GroupInfo;
                    break;
                case GroupMemberNotice:
                    type = ChatItemViewType.ChatItemViewType_GroupMember;
                    break;
                case GroupDestroy:
                    type = ChatItemViewType.ChatItemViewType_Destroy;
                    break;
                // Game download links reuse the share-link row.
                case GroupGameDownloadUrl:
                    type = ChatItemViewType.ChatItemViewType_ShareLinksNotice;
                    break;
                default:
                    Logger.e(null, "unknown group Msg Type :" + msg.groupMsgType());
                    type = ChatItemViewType.ChatItemViewType_Unknown;
                    break;
            }

        }

        return type;
    }

    private static ChatItemViewType getPrivateViewType(ChatMessage msg) {
        return getNormalViewType(msg);
    }

    private static ChatItemViewType getGroupNoticeViewType(ChatMessage msg) {
        // HashMap.get returns null for a missing or null subType, which then falls back to
        // Unknown.
        ChatItemViewType type = groupNoticeTypeMap.get(msg.subType);
        if (type == null) {
            Logger.e(null, "unknown subType : " + msg.subType);
            type = ChatItemViewType.ChatItemViewType_Unknown;
        }
        return type;
    }

    private static ChatItemViewType getNormalViewType(ChatMessage msg) {
        ChatItemViewType type;
        // Example: an Image message whose userId equals the login uid maps through toTypeMap to
        // ToImage, id 8; from anyone else it maps through fromTypeMap to FromImage, id 7.
        if (msg.userId == Ln.getLoginUid()) {
            type = toTypeMap.get(msg.subType);
        } else {
            type = fromTypeMap.get(msg.subType);
        }
        if (type == null) {
            Logger.e(null, "unknown subType : " + msg.subType);
            type = ChatItemViewType.ChatItemViewType_Unknown;
        }
        return type;
    }
}
