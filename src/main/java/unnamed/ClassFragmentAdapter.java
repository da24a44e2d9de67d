/*
 * Base pager adapter that creates its pages by instantiating fragment classes by name from
 * getPageClasses, one page per array entry. The host activity is held through a weak reference,
 * taken from the given activity or from the given fragment's activity, and is passed as the
 * context to Fragment.instantiate.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

public abstract class ClassFragmentAdapter extends FragmentPagerAdapter {
    private WeakReference<FragmentActivity> activityRef;



    public ClassFragmentAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());

        activityRef = new WeakReference<FragmentActivity>(fragment.getActivity());
    }

    public ClassFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        activityRef = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    public Fragment getItem(int i) {
        return Fragment.instantiate(getActivity2(), getPageClass(i).getName());
    }

    @Override
    public int getCount() {
        return getPageClasses().length;
    }

    /**
     * Class of the page at the position.
     */
    public Class<?> getPageClass(int position) {
        return getPageClasses()[position];
    }

    public abstract Class<?>[] getPageClasses();

    /**
     * After this, getActivity2 dereferences a null reference, so no page may be instantiated once
     * the activity is cleared.
     */
    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public FragmentActivity getActivity2() {
        return activityRef.get();
    }
}
