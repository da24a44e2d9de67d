/*
 * Fragment pager adapter for the main screen, backed by an ordered list of entries. Each entry
 * holds a fragment class, title and icon resources, and optional arguments. Pages are appended
 * with addPage, and getItem builds a fragment by class name with that entry's arguments. The title
 * and icon getters read the same entry. Positions are list indices, so an out-of-range position
 * throws IndexOutOfBoundsException.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.duowan.gaga.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends MainPagerAdapterBase {

    private final MainActivity activity;
    private List<PageEntry> pages = new ArrayList<>();

    public MainPagerAdapter(final MainActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    public int getTitleResId(int position) {
        return pages.get(position).titleRes;
    }

    /**
     * Adds a page with null arguments, so its fragment is created without a bundle.
     */
    public void addPage(final int titleRes, final int iconRes, final Class<?> itemClass) {
        pages.add(new PageEntry(itemClass, titleRes, iconRes, null));
    }

    public void addPage(final int titleRes, final int iconRes, final Class<?> itemClass, final Bundle args) {
        pages.add(new PageEntry(itemClass, titleRes, iconRes, args));
    }

    @Override
    public Fragment getItem(int position) {
        PageEntry entry = pages.get(position);
        // Fragment.instantiate requires the class to have a public no-argument constructor.
        return Fragment.instantiate(activity, entry.fragmentClass.getName(), entry.args);
    }

    public String getTitle(int position) {
        int titleRes = pages.get(position).titleRes;
        return activity.getString(titleRes);
    }


    public int getIconRes(int position) {
        return pages.get(position).iconRes;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    static final class PageEntry {
        private final Class<?> fragmentClass;
        private final int titleRes;
        private final int iconRes;
        private final Bundle args;

        PageEntry(final Class<?> fragmentClass, final int titleRes, final int iconRes, final Bundle args) {
            this.fragmentClass = fragmentClass;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.args = args;
        }
    }

}
