/*
 * Holds the observable contact state: a synchronized contact list, a paged list of contact
 * applications and two unread flags, each published under the KVO name in the matching Kvo_
 * constant. ContactApplyDiff compares successive snapshots of local contacts: update computes the
 * added and removed sets against the last committed snapshot, and commit makes the latest snapshot
 * the new baseline.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ContactData extends NamedModule {
    // 联系人管理位图操作枚举
    public static final int OpSemantic_FromDbSetting = 1;
    public static final int OpSemantic_FromSessionChange = 2;
    public static final int OpSemantic_FromServerSync = 4;
    public static final int OpSemantic_FullSetting = 8;
    //联系人管理KVO成员
    public static final String Kvo_contacts = "contacts";
    public static final String Kvo_contactApplys = "contactApplys";
    public static final String Kvo_haveUnReadContact = "haveUnReadContact";
    public static final String Kvo_haveUnReadApply = "haveUnReadApply";

    public static class ContactApplyDiff {
        public Preconditions.LocalContact[] removed = new Preconditions.LocalContact[0];
        public Preconditions.LocalContact[] added = new Preconditions.LocalContact[0];
        public Preconditions.LocalContact[] current = new Preconditions.LocalContact[0];
        public Preconditions.LocalContact[] previous = new Preconditions.LocalContact[0];
        public Preconditions.LocalContact[] latest = new Preconditions.LocalContact[0];
        public Preconditions.LocalContact[] common = new Preconditions.LocalContact[0];
        public boolean first;

        /**
         * Stores the array in current before diffing, so current holds the last collection passed
         * here even when no change is reported.
         */
        public boolean updateFromCollection(Collection<Preconditions.LocalContact> currentCollection) {
            current = currentCollection.toArray(new Preconditions.LocalContact[0]);
            return this.update(current);
        }

        /**
         * The two difference calls pass the same arrays in opposite order. When both results are
         * empty, latest and first are left untouched. previous only moves on commit, so repeated
         * updates without commit all diff against the same baseline.
         */
        public boolean update(Preconditions.LocalContact[] allUpdate) {
            added = ArrayUtils.difference(common, previous, allUpdate);
            removed = ArrayUtils.difference(common, allUpdate, previous);
            boolean bool = false;
            if ((added.length != 0) || (removed.length != 0)) {
                bool = true;
                latest = allUpdate;
                if (previous.length == 0)
                    first = true;
                else
                    first = false;
            }
            return bool;
        }

        public void commit() {
            previous = latest;
        }
    }

    //联系人管理成员变量
    @KvoAnnotation(name = Kvo_contacts)
    public List<JDb.JContactInfo> contacts = Collections.synchronizedList(new ArrayList<JDb.JContactInfo>());
    @KvoAnnotation(name = Kvo_contactApplys)
    public KvoPagedList<JDb.JContactApply> contactApplys = new KvoPagedList<>();
    @KvoAnnotation(name = Kvo_haveUnReadContact)
    public boolean haveUnReadContact;
    @KvoAnnotation(name = Kvo_haveUnReadApply)
    public boolean haveUnReadApply;
}
