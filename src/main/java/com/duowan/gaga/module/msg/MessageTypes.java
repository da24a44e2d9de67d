/*
 * Shared message types: send results, send steps, a small status record, bit helpers, and the
 * message sub-type enum with its label lookup. Each MessageSubType constant registers itself in
 * SubTypeLabel.registry as it is built, so parse can map a message body's sub-type string back to
 * a constant. SendPlan turns a sub-type into an ordered list of send steps and copies the given
 * URLs into its texts.
 */
package com.duowan.gaga.module.msg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.MessageBody;

public class MessageTypes {
	
    public enum MessageSendResult {
        MessageSendResult_success,
        MessageSendResult_failed,
        MessageSendResult_timeout;

        private MessageSendResult () {
        }
    }
    public static enum MessageSendProcessing {
        MessageSendProcessing_SendText,
        MessageSendProcessing_UploadImage,
        MessageSendProcessing_UploadVoice,
        MessageSendProcessing_UploadVideo,
        MessageSendProcessing_CreateTopic;

        private MessageSendProcessing () {
        }
    }

    public static class BitOps {
        /**
         * Clears the bits in clear, then sets the bits in set. For example, value 1011, clear 0011
         * and set 0100 give 1000 | 0100 = 1100.
         */
        public static int clearAndSet(int value, int clear, int set) {
            return (value & ~clear) | set;
        }
        
        public static int and(int value, int mask) {
            return value & mask;
        }
    }
    
    public static class PreSizedList<T> extends ArrayList<T> {
    	public PreSizedList() {
    		// Reserves capacity for 1000 elements; the list still starts empty.
    		super(1000);
    	}
    }
    	
	public static class MessageStatus {
		public boolean done = false;
		/**
		 * Each status gets its own pair objects, so changing one status never changes another.
		 */
		public MessageTypes.LongPair lastSeen = LongPair.of(0, 0);
		public MessageTypes.LongPair lastAck = LongPair.of(0, 0);
	}
        
    public static class LongPair {
    	public long first = 0;
    	public long second = 0;
    	
    	public static LongPair of(long a, long b) {
    		LongPair ret = new LongPair();
    		ret.first = a;
    		ret.second = b;
    		return ret;
    	}
    }
    
    public enum MessageSubType {
    	MessageSubType_UnKnown		(new SubTypeLabel("unknown")),
    	MessageSubType_Text 		(new SubTypeLabel("text")),
    	MessageSubType_Image		(new SubTypeLabel("image")),
    	MessageSubType_Gif			(new SubTypeLabel("gif")),
    	MessageSubType_Voice		(new SubTypeLabel("voice")),
    	MessageSubType_Topic		(new SubTypeLabel("topic")),
    	MessageSubType_Video		(new SubTypeLabel("video")),
    	MessageSubType_Group		(new SubTypeLabel("group")),
    	MessageSubType_GroupMember	(new SubTypeLabel("groupmember")),
    	MessageSubType_PubJson		(new SubTypeLabel("pubjson")),
    	MessageSubType_PubText		(new SubTypeLabel("pubtext")),
    	MessageSubType_Sharelink	(new SubTypeLabel("sharelink")),
    	MessageSubType_BBS			(new SubTypeLabel("bbs")),
    	MessageSubType_Push	    	(new SubTypeLabel("push")),	
        MessageSubType_Share        (new SubTypeLabel("share"));
    	
    	/**
    	 * Copies the label and adds this constant to the shared registry under it. Labels must be
    	 * distinct, or the later constant would replace the earlier one in lookups.
    	 */
    	private MessageSubType(SubTypeLabel subTypeLabel) {
    		label = subTypeLabel.label;
    		subTypeLabel.register(this);
    	}
    	
    	public String toString() {
    		return label;
    	}
    	
    	/**
    	 * Derived from values(), so it always equals the number of constants declared above.
    	 */
    	public static final int MessageSubTypeCount = MessageSubType.values().length;
    	private String label;
    	
    	/**
    	 * An empty sub-type means plain text, and any label not in the registry gives UnKnown. For
    	 * example, "gif" gives Gif, "" gives Text, and "sticker" gives UnKnown. A null sub-type
    	 * skips the empty check and finds no registry entry, so it also gives UnKnown.
    	 */
    	public static MessageSubType parse(MessageBody messageBody) {    		
    		String subType = messageBody.getSubType();
    		return 	"".equals(subType)
    			? MessageSubType.MessageSubType_Text
    			: SubTypeLabel.lookup(subType);
    	}    
    		
    }
    
    public static class SubTypeLabel {
    	public String label;
    	public SubTypeLabel(String l) { label = l; }
    	
    	public void register(MessageSubType p) {
    		registry.put(label, p);
    	}
    	
    	/**
    	 * Returns UnKnown instead of null when the label has no entry.
    	 */
    	public static MessageSubType lookup(String l) {
    		MessageSubType ret = registry.get(l);
    		return 	(ret == null) ? MessageSubType.MessageSubType_UnKnown
    							  : ret;
    	}
    	
    	// Label to sub type, filled as each enum constant is constructed
    	public static HashMap<String, MessageSubType> registry = 
    		new HashMap<String, MessageSubType>();
    }
    
    public static class SendPlan {
    	public static String ENABLED = "1";
    	public static String DISABLED = "0";
    	
    	public LinkedList<MessageSendProcessing> steps = new LinkedList<MessageTypes.MessageSendProcessing>();
    	public LinkedList<String> texts = new LinkedList<String>();
    	public LinkedList<String> tags = new LinkedList<String>();
    	    	
    	/**
    	 * Image and Gif upload an image and then send text. Voice and Video upload their media and
    	 * then send text. Topic uploads an image and then creates a topic. Every other sub-type,
    	 * including Text, gets no steps.
    	 */
    	public SendPlan(MessageSubType subType, String[] urls) {
    		switch(subType) {
    		case MessageSubType_Image:
    		case MessageSubType_Gif:
    			steps.add(MessageSendProcessing.MessageSendProcessing_UploadImage);
    			steps.add(MessageSendProcessing.MessageSendProcessing_SendText);
    			break;
    		case MessageSubType_Voice:
    			steps.add(MessageSendProcessing.MessageSendProcessing_UploadVoice);
    			steps.add(MessageSendProcessing.MessageSendProcessing_SendText);
    			break;
    		case MessageSubType_Video:
    			steps.add(MessageSendProcessing.MessageSendProcessing_UploadVideo);
    			steps.add(MessageSendProcessing.MessageSendProcessing_SendText);
    			break;
    		case MessageSubType_Topic:
    			steps.add(MessageSendProcessing.MessageSendProcessing_UploadImage);
    			steps.add(MessageSendProcessing.MessageSendProcessing_CreateTopic);
    			break;    		
    		default:
    			break;
    		}
    		// URLs go into texts in array order, and a null array leaves texts empty. This
    		// constructor never fills tags.
    		if (urls != null) {
    			for (String url : urls) {
    				texts.add(url);
    			}
    		}
    	}
    }
    
}
