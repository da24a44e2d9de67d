package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import protocol.GroupManagerMsg;

public class GroupMessageQueues extends NamedModule {
    /**
     * Holds one queue of manager messages per group id. It is shared through guildManagerHolder with
     * GuildManagerController.
     */
    public ConcurrentHashMap<Long, ConcurrentLinkedQueue<GroupManagerMsg>> queues = new ConcurrentHashMap<Long, ConcurrentLinkedQueue<GroupManagerMsg>>();
}
