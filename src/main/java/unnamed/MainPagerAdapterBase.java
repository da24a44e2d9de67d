/*
 * Abstract base over FragmentPagerAdapter that only passes the fragment manager to the superclass.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class MainPagerAdapterBase extends FragmentPagerAdapter {

    public MainPagerAdapterBase(FragmentManager fm) {
        super(fm);
    }

}
