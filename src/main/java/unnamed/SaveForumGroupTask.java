/*
 * Writes the given groups to the local database as the full forum group list, through
 * saveListForumGroup_Full.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.ArrayList;

class SaveForumGroupTask implements Runnable {
    final ArrayList groups;
    final GroupTopicManager manager;

    SaveForumGroupTask(GroupTopicManager manager, ArrayList groups) {
        this.manager = manager;
        this.groups = groups;
    }

    @Override // java.lang.Runnable
    public void run() {
        Ln.getLocalDb().saveListForumGroup_Full(this.groups);
    }
}
