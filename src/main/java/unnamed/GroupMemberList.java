/*
 * Holds a group's members as an observable list kept sorted by roler, highest first, plus paged
 * search results and a check-in map keyed by long. Members are matched by uid, not by object, so
 * add, update and remove each locate the entry with indexOf first and resort afterwards;
 * replaceMembers swaps the whole contents at once.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GroupMemberList extends Kvo.KvoObject {
    public JDb.JUserData userData;
    @KvoAnnotation(name = "mMemberList")
    public ArrayList<JDb.JGroupMember> mMemberList =new ArrayList<JDb.JGroupMember>() ;
    @KvoAnnotation(name = "SearchGroupMemberList")
    public KvoPagedList<JDb.JGroupMember> SearchGroupMemberList = new KvoPagedList<JDb.JGroupMember>();
    @KvoAnnotation(name = "checkInMemberMap")
    public  HashMap<Long, Object> checkInMemberMap =new HashMap<Long,Object>() ;
    public int state=0;

    public GroupMemberList(JDb.JUserData userData, ArrayList<JDb.JGroupMember> members) {
        this.userData = userData ;

        // The caller's list object itself is kept and sorted in place; null becomes a new empty
        // list.
        mMemberList =  members == null ? new ArrayList<JDb.JGroupMember>() : members;
        state = 0;
        resortMembers();
    }

    /**
     * Linear scan comparing uid only; returns -1 when no member has that uid.
     */
    public int indexOf (JDb.JGroupMember member){
        for ( int i=0 ;i<mMemberList.size() ; i++)
            if  (   mMemberList.get(i).uid   ==member.uid) {
                return i;
            }
            return -1;
    }

    public boolean addMember(JDb.JGroupMember member) {
        // A member whose uid is already present is rejected and the list stays unchanged.
        if (indexOf(member)==-1) {
            mMemberList.add(member);
            resortMembers();
            return true;
        } else {
                return false;
        }
    }

    public boolean updateMember(JDb.JGroupMember member) {
        int index = indexOf(member);
        if (index==-1) {
            return false;
        }
        // The new object takes the old one's slot even if its roler changed, so the resort below
        // moves it.
        mMemberList.set(index, member);
        resortMembers();
        return true;
    }

    public boolean removeMember(JDb.JGroupMember member) {
        int index = indexOf(member);
        if (index==-1) {
            return false;
        }
        mMemberList.remove(index);
        resortMembers();
        return true;
    }

    public void replaceMembers(List<JDb.JGroupMember> newMembers) {

        state = 1;
        // Clearing and refilling keeps the same list object, so anyone holding mMemberList sees
        // the new contents; state becomes 1.
        mMemberList.clear();
        mMemberList.addAll(newMembers);
    }

    private void resortMembers() {
        sortMembers(mMemberList);
    }

    public static void sortMembers(List<JDb.JGroupMember> members) {
        Collections.sort(members, new RolerComparator());
    }
}
