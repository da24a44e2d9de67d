/*
 * Holds observable group data: paged forum and search lists on the module, plus three cached
 * per-key objects for a group's topics, a group's chat pages and a user's groups. Each nested
 * class owns a static ObjectCache whose factory builds instances from a Long key.
 */
package unnamed;

import android.util.SparseArray;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;

public class GroupDataKvo extends NamedModule {

    /**
     * These names match the KvoAnnotation names below and are passed to each KvoPagedList together
     * with this module as its owner.
     */
    public static final String Kvo_forums = "forums";

    public static final String Kvo_searchs = "searchs";
    @KvoAnnotation(name = "forums")
    public KvoPagedList<JDb.JGroupInfo> forums = new KvoPagedList<>(this, Kvo_forums);
    @KvoAnnotation(name = "searchs")
    public KvoPagedList<JDb.JGroupInfo> searchs = new KvoPagedList<>(this, Kvo_searchs);

    public static class GroupTopicCache extends Kvo.KvoObject {
        public static ObjectCache cacheMeta = ObjectCache.create(GroupTopicCache.class.getName(), new GroupTopicCacheFactory());
        @KvoAnnotation(name = "allStickyTopic")
        public ArrayList<JDb.JGroupInfo> allStickyTopic = new ArrayList<>();
        @KvoAnnotation(name = "allTopic")
        public SparseArray<ArrayList<JDb.JGroupInfo>> allTopic = new SparseArray<>();
        @KvoAnnotation(name = "gid")
        public long gid;
        /**
         * pageIndex and totalPage carry no KvoAnnotation; ListRefreshTask sets them and then
         * raises an event under a key it is given.
         */
        public int pageIndex;
        public int totalPage;
    }

    public static class GroupChatKvo extends Kvo.KvoObject {
        public static ObjectCache cacheMeta = ObjectCache.create(GroupChatKvo.class.getName(), new GroupChatFactory());
        /**
         * A new chat object starts on page 1 of 1.
         */
        @KvoAnnotation(name = "currentPageIndex")
        public int currentPageIndex = 1;
        @KvoAnnotation(name = "gid")
        public long gid;
        @KvoAnnotation(name = "messages")
        public SparseArray<ArrayList<ChatMessage>> messages = new SparseArray<>();
        @KvoAnnotation(name = "remoteVersion")
        public long remoteVersion;
        @KvoAnnotation(name = "totalPage")
        public int totalPage = 1;
    }

    public static class UserGroupsKvo extends Kvo.KvoObject {
        public static ObjectCache cacheMeta = ObjectCache.create(UserGroupsKvo.class.getName(), new UserGroupsFactory());
        /**
         * hidden is not annotated for observation and is set to false by UserGroupsFactory.
         */
        public boolean hidden;
        @KvoAnnotation(name = "memberTopics")
        public KvoPagedList<JDb.JGroupInfo> memberTopics = new KvoPagedList<>(this, "memberTopics");
        @KvoAnnotation(name = "ownedTopics")
        public KvoPagedList<JDb.JGroupInfo> ownedTopics = new KvoPagedList<>(this, "ownedTopics");
        @KvoAnnotation(name = "uid")
        public long uid;
    }
}
