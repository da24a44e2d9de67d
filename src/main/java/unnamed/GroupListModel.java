/*
 * One observable paged list of groups, filled page by page and announced to KVO listeners after
 * each update.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;

public class GroupListModel extends Kvo.KvoObject {
    public long groupId = 0L;

    @KvoAnnotation(name = "Groups")
    public KvoPagedList<JDb.JGroupInfo> Groups = new KvoPagedList<JDb.JGroupInfo>();

    /**
     * Writes the page at index, sorts only when groupId is positive, then notifies "Groups"
     * listeners; total is not read here.
     */
    public void addGroups(int index, List<JDb.JGroupInfo> gs, int total) {
        Groups.update(index, gs);

        if (groupId > 0L) {
            // only lists bound to a group id get sorted
            GuildListModel.sortGroupsFor(Groups, groupId);
        }

        notifyKvoEvent("Groups");
    }
}
