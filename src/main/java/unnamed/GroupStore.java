/*
 * Holds the map from group id to member list that GroupMemberManager uses as its groups.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class GroupStore extends NamedModule {
    public ConcurrentHashMap<Long, GroupMemberList> groups = new ConcurrentHashMap<>();
}
