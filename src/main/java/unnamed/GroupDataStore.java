/*
 * Shared store for group lists keyed by a long id and for the paged guild search results;
 * GroupTopicManager2 owns one instance and its callbacks fill it.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.concurrent.ConcurrentHashMap;

// 只是特定领域的数据的集合, 没有处理逻辑
public class GroupDataStore extends NamedModule {
    /**
     * Default page size for topic list fetches.
     */
    public static final int KC_TopicPageNum = 20;

    public static final String Kvo_searchGuildList = "searchGuildList";

    public ConcurrentHashMap<Long, GroupListModel> allGroupLists = new ConcurrentHashMap<Long, GroupListModel>();

    public ConcurrentHashMap<Long, GroupListModel> groupListsById = new ConcurrentHashMap<Long, GroupListModel>();

    /**
     * The annotation name matches Kvo_searchGuildList and the string passed to notifyKvoEvent.
     */
    @KvoAnnotation(name = "searchGuildList")
    public KvoPagedList<JDb.JGroupInfo> searchGuildList;

    public GroupDataStore() {
        searchGuildList = new KvoPagedList<JDb.JGroupInfo>();
    }
}
