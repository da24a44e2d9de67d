/*
 * Holds group state observed through Kvo, the search keyword list, and declares the listener types
 * that GroupManager casts its untyped listener arguments to.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import java.util.ArrayList;
import java.util.List;

import protocol.GroupApplyRes;
import protocol.GroupInfo;
import protocol.Result;

public class GroupState extends NamedModule {

    // 群搜索关键字
    public static final String Kvo_SearchKeywords = "SearchKeywords";
    /**
     * GroupManager.searchKeywords replaces this list through setValue with this key.
     */
    @KvoAnnotation(name = Kvo_SearchKeywords)
    public List<String> SearchKeywords = new ArrayList<String>();

    public interface GroupInfoListener {
        void onGroupInfo(GroupInfo groupInfo);
    }

    public interface ApplyListener {
        void onApplyRespond(GroupApplyRes res);

        void onApplyTimeout();
    }

    public interface QuitResultListener {
        void onQuildResult(long gid, Result result);
    }
}
