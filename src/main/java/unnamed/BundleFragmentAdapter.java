/*
 * Turns each stored Bundle into one pager page, instantiating a fragment with that bundle as its
 * arguments. The page count follows the bundle list, and page classes are reused past the end of
 * the class array, so one class can serve many bundles.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for bundleble fragment;
 */
public abstract class BundleFragmentAdapter extends ClassFragmentAdapter {
    private List<Bundle> bundles = new ArrayList<Bundle>();

    public BundleFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    public void addBundle(Bundle bundle) {
        // setData can leave the list null, so it is recreated before adding.
        if (bundles == null) bundles = new ArrayList<Bundle>();
        bundles.add(bundle);
        notifyDataSetChanged();
    }

    public void addInt(String key, int val) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, val);
        addBundle(bundle);
    }

    public Bundle getBundle(int position) {
        return bundles.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = getBundle(position);
        return Fragment.instantiate(getActivity2(), getPageClass(position).getName(), bundle);
    }

    public void setData(List<Bundle> data) {
        bundles = data;
        notifyDataSetChanged();
    }

    @Override
    public Class<?> getPageClass(int position) {
        // Positions past the class array reuse the last class; with two classes, position 5 uses
        // index 1.
        return position < getPageClasses().length ? super.getPageClass(position) : super.getPageClass(getPageClasses().length - 1);
    }

    @Override
    public int getCount() {
        return bundles == null ? 0 : bundles.size();
    }

}
