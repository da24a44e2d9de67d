/*
 * Adds nothing to ClassFragmentAdapter beyond its two constructors; subclasses still supply the
 * pages through getPageClasses.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public abstract class FragmentAdapter extends ClassFragmentAdapter {

    public FragmentAdapter(Fragment fragment) {
        super(fragment);
    }

    public FragmentAdapter(FragmentActivity activity) {
        super(activity);
    }


}
