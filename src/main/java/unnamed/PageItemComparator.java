package unnamed;

import com.duowan.gaga.ui.images.view.ViewPager;

import java.util.Comparator;

/**
 * Orders pager item records by ascending position.
 */
public final class PageItemComparator implements Comparator<ViewPager.ItemInfo> {
	@Override
	public int compare(ViewPager.ItemInfo lhs, ViewPager.ItemInfo rhs) {
		return compareItemIndex(lhs, rhs);
	}

	public int compareItemIndex(ViewPager.ItemInfo lhs, ViewPager.ItemInfo rhs) {
		// The result is negative when lhs comes first; for example positions 2 and 5 give -3.
		return lhs.position - rhs.position;
	}
}
