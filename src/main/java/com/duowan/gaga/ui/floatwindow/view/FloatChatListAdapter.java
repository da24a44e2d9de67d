/*
 * Turns each chat message into one of eight row kinds for the floating chat list and fills each
 * row. getItemViewType sends group messages through a deleted-flag check and a group-type switch,
 * and sends user messages straight to the subtype lookup. That lookup picks the "to" table for the
 * logged-in user's own messages and the "from" table for everyone else's. The nested enum pairs
 * each row kind's int value with its row view class, and that class list is what the constructor
 * hands to the base adapter.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.im.view.ChatItemView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.BaseChatMsgAdapter;
import unnamed.ChatMessage;
import unnamed.Logger;

public class FloatChatListAdapter extends BaseChatMsgAdapter {

	/**
	 * Row kinds for messages sent by other users, keyed by subtype; Gif and Image share one image
	 * row.
	 */
	private static HashMap<MessageTypes.MessageSubType, FloatChatItemType> fromItemTypes = new HashMap<MessageTypes.MessageSubType, FloatChatItemType>();
	static {
		fromItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Gif, FloatChatItemType.FloatChatItemType_FromImage);
		fromItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Image, FloatChatItemType.FloatChatItemType_FromImage);
		fromItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Text, FloatChatItemType.FloatChatItemType_FromText);
		fromItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Voice, FloatChatItemType.FloatChatItemType_FromVoice);
	}

	/**
	 * Row kinds for the logged-in user's own messages, with the same four subtypes as the table
	 * above.
	 */
	private static HashMap<MessageTypes.MessageSubType, FloatChatItemType> toItemTypes = new HashMap<MessageTypes.MessageSubType, FloatChatItemType>();
	static {
		toItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Gif, FloatChatItemType.FloatChatItemType_ToImage);
		toItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Image, FloatChatItemType.FloatChatItemType_ToImage);
		toItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Text, FloatChatItemType.FloatChatItemType_ToText);
		toItemTypes.put(MessageTypes.MessageSubType.MessageSubType_Voice, FloatChatItemType.FloatChatItemType_ToVoice);
	}


	public FloatChatListAdapter(Context context) {
		super(context, FloatChatItemType.getViewClasses());
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage msg = getMsg(position);
		// Messages that are neither group nor user messages fall through to the Unknown row.
		if (msg.isGroupMessage()) {
			return resolveGroupMsgItemType(msg).getValue();
		} else if (msg.isUserMessage()) {
			return resolveGroupItemType(msg).getValue();
		}

		return FloatChatItemType.FloatChatItemType_Unknown.getValue();
	}

	@Override
	public void bindView(View view, int position) {
		ChatMessage msg = getMsg(position);

		// the time stamp is shown for the first message and after a gap of more than 600
		boolean showTimeStamp = false;
		// Example: a previous message at 1000 and a current one at 1601 give a gap of 601, so the
		// stamp is shown; at 1600 the gap is 600 and it is hidden.
		if (position == 0) {
			showTimeStamp = true;
		} else {
			ChatMessage lastMsg = getMsg(position - 1);
			if (msg.timestamp - lastMsg.timestamp > 600) {
				showTimeStamp = true;
			}
		}

		FloatChatItemView chatItemView = (FloatChatItemView) view;
		chatItemView.update(msg, showTimeStamp);
	}

	private static FloatChatItemType resolveGroupMsgItemType(ChatMessage chatMsg) {
		FloatChatItemType type = FloatChatItemType.FloatChatItemType_Unknown;
		// A deleted group message becomes a Delete row whatever its subtype, and its group type is
		// never checked.
		if (chatMsg.cacheApp.deleted) {
			type = FloatChatItemType.FloatChatItemType_Delete;
		} else {
			switch (chatMsg.groupMsgType()) {
			case GroupMsgNormal:
				type = resolveSubTypeItemType(chatMsg);
				break;
			// Group types other than GroupMsgNormal are logged and keep the Unknown row.
			default:
				Logger.error(null, "unknown group Msg Type :" + chatMsg.groupMsgType());
				break;
			}
		}

		return type;
	}

	private static FloatChatItemType resolveGroupItemType(ChatMessage userMsg) {
		return resolveSubTypeItemType(userMsg);
	}

	private static FloatChatItemType resolveSubTypeItemType(ChatMessage chatMsg) {
		FloatChatItemType type;
		// Own messages are found by comparing the sender id with the login uid.
		if (chatMsg.userId == Ln.getLoginUid()) {
			type = toItemTypes.get(chatMsg.subType);
		} else {
			type = fromItemTypes.get(chatMsg.subType);
		}
		// A subtype missing from the chosen table gives null here, which is logged and turned into
		// the Unknown row.
		if (type == null) {
			Logger.error(null, "unknown subType : " + chatMsg.subType);
			type = FloatChatItemType.FloatChatItemType_Unknown;
		}
		return type;
	}

	static enum FloatChatItemType {
		FloatChatItemType_Unknown(0, FloatChatItemUnknown.class),
		FloatChatItemType_FromText(1, FloatChatItemFromText.class),
		FloatChatItemType_ToText(2, FloatChatItemToText.class),
		FloatChatItemType_FromImage(3, FloatChatItemFromImage.class),
		FloatChatItemType_ToImage(4, FloatChatItemToImage.class),
		FloatChatItemType_FromVoice(5, FloatChatItemFromVoice.class),
		FloatChatItemType_ToVoice(6, FloatChatItemToVoice.class),
		FloatChatItemType_Delete(7, FloatChatItemDelete.class);

		private int value;
		private Class<? extends FloatChatItemView> viewClass;
		/**
		 * Filled in declaration order, so values 0 to 7 map to their classes in that same order.
		 */
		private static LinkedHashMap<Integer, Class<? extends FloatChatItemView>> viewClassByValue = new LinkedHashMap<Integer, Class<? extends FloatChatItemView>>();

		static {
			for (FloatChatItemType itemType : FloatChatItemType.values()) {
				viewClassByValue.put(itemType.getValue(), itemType.getViewClass());
			}
		}

		FloatChatItemType(int value, Class<? extends FloatChatItemView> viewClass) {
			this.value = value;
			this.viewClass = viewClass;
		}

		public int getValue() {
			return value;
		}

		public Class<? extends FloatChatItemView> getViewClass() {
			return viewClass;
		}

		@SuppressWarnings("unchecked")
		public static Class<? extends ChatItemView>[] getViewClasses() {
			// The values run 0 to 7 in declaration order, so array index i holds the view class
			// whose getValue() is i.
			Class<? extends ChatItemView>[] classes = new Class[viewClassByValue.size()];

			viewClassByValue.values().toArray(classes);

			return classes;
		}
	}
}
