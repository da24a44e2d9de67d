/*
 * Shows the guide layout and offers two exits: onFinishGuide closes this screen and opens the main
 * pager at index 0, while onUserLogin saves the finished-guide preference and opens the login
 * screen with the data_root_activity flag set.
 */
package com.duowan.gaga.ui.guide;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gagax.R;

import unnamed.Navigator;
import unnamed.PreferenceStore;

public class GuideActivity extends GActivity {

    /**
     * called when the activity is made for first time.
     * 
     * @param savedInstanceState
     *            saved info.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    /**
     * Any finish other than the two handlers below also calls MainActivity.finishAll; those
     * handlers call super.finish so that they skip this step before navigating on.
     */
    @Override
    public void finish() {
        super.finish();
        MainActivity.finishAll(this);
    }

    public void onFinishGuide(View v) {
        super.finish();
        MainActivity.jumpMainPager(this, 0);
    }

    public void onUserLogin(View v) {
        PreferenceStore.putBoolean("gaga.preferences.finishedGuide", true);
        Bundle b = new Bundle();
        b.putBoolean("data_root_activity", true);
        super.finish();
        Navigator.startActivity(this, UserLoginActivity.class, b);
    }

} // end class
