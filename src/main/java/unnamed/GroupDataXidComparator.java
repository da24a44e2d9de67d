/*
 * Orders JGroupData entries by ascending xid. compare casts both arguments, so any other element
 * type throws ClassCastException.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.Comparator;

class GroupDataXidComparator implements Comparator {

	final MyGuildFragment fragment;

	GroupDataXidComparator(MyGuildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByXid((JDb.JGroupData) lhs, (JDb.JGroupData) rhs);
	}

	public int compareByXid(JDb.JGroupData lhs, JDb.JGroupData rhs) {
		final int LESS = -1, GREATER = 1;
		int result = lhs.xid < rhs.xid ? LESS : GREATER;
		// Equal xids give 0. Otherwise, for example, xid 3 against 7 gives -1 and 7 against 3
		// gives 1.
		return lhs.xid == rhs.xid ? 0 : result;
	}
}
