/*
 * Orders groups so those owned by userId come first. An owned group scores 99 and any other 10, so
 * score2 - score1 is negative when only group1 is owned (10 - 99 = -89). Groups on the same side
 * compare equal.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.Comparator;

final class OwnerFirstComparator implements Comparator<JDb.JGroupInfo> {

    final long userId;

    OwnerFirstComparator(long userId) {
        this.userId = userId;
    }

    @Override
    public int compare(JDb.JGroupInfo group1, JDb.JGroupInfo group2) {
        return compareByOwner(group1, group2);
    }

    public int compareByOwner(JDb.JGroupInfo group1, JDb.JGroupInfo group2) {
        int score1 = 10;
        if (group1.ownerid == userId) {
            score1 = 99;
        }

        int score2 = 10;
        if (group2.ownerid == userId) {
            score2 = 99;
        }
        return score2 - score1;
    }
}
