/*
 * Holds the observable chat state shared through the module holder. It keeps a stack of chat gids,
 * a message window per gid and a cache of outgoing messages per gid. The Kvo_ constants repeat the
 * annotation names so observers can subscribe by name. Both maps are ConcurrentHashMaps, which
 * allows access from more than one thread.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class ChatStateStore extends NamedModule{
    public static final String Kvo_currentChatGidStack = "currentChatGidStack";
    @KvoAnnotation(name = "currentChatGidStack")
    public Stack<Long> currentChatGidStack;

    public static final String Kvo_gidMsgContainerMap = "gidMsgContainerMap";
    @KvoAnnotation(name = "gidMsgContainerMap")
    public ConcurrentHashMap<Long, MessageWindow> gidMsgContainerMap;

    public static final String Kvo_gidSendMsgCache = "gidSendMsgCache";
    @KvoAnnotation(name = "gidSendMsgCache")
    public ConcurrentHashMap<Long, MessageList> gidSendMsgCache;

    public static long SYSTEM_PUBLIC_GID = 10001L;

    public ChatStateStore() {
        this.currentChatGidStack = new Stack();
        this.gidMsgContainerMap = new ConcurrentHashMap();
        this.gidSendMsgCache = new ConcurrentHashMap();
    }

    public static abstract interface ResultCallback {
        public abstract void onResult(ChatMessage message);
    }
}
