package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Chat state of the one-to-one chats, the user counterpart of ChatStateStore: the stack of open
 * chat uids, each peer's message window, and each peer's pending sends.
 */
public class UserMsgStore extends NamedModule {
    /**
     * Each Kvo_ constant repeats its field's annotation name; change both together, or observers
     * keyed on the string stop hearing.
     */
    public static final String Kvo_currentChatUidStack = "currentChatUidStack";
    @KvoAnnotation(name = "currentChatUidStack")
    public Stack<Long> currentChatUidStack = new Stack<Long>();

    public static final String Kvo_uidMsgContainerMap = "uidMsgContainerMap";
    @KvoAnnotation(name = "uidMsgContainerMap")
    public ConcurrentHashMap<Long, MessageWindow> uidMsgContainerMap = new ConcurrentHashMap<Long, MessageWindow>();

    public static final String Kvo_uidSendMsgCache = "uidSendMsgCache";
    @KvoAnnotation(name = "uidSendMsgCache")
    public ConcurrentHashMap<Long, MessageList> uidSendMsgCache = new ConcurrentHashMap<Long, MessageList>();
}
