/*
 * Orders members by roler, highest first. compare returns member2.roler - member1.roler, so roler
 * 99 against 50 gives -49 and 99 comes first; equal rolers give 0.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.Comparator;

final class RolerComparator implements Comparator<JDb.JGroupMember> {
    @Override
    public int compare(JDb.JGroupMember member1, JDb.JGroupMember member2) {
        return compareByRoler(member1, member2);
    }

    public int compareByRoler(JDb.JGroupMember member1, JDb.JGroupMember member2) {
        int score1 = member1.roler;
        int score2 = member2.roler;
        return score2 - score1;
    }
}
