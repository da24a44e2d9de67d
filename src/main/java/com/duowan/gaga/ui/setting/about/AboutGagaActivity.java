/*
 * About screen with buttons to rate the app in a store, open feedback and check for updates. It
 * registers with EventCenter when created and unregisters when destroyed, so update results reach
 * it only while it exists. mIsUpdateClicked links the two halves: the update button starts a query
 * and sets the flag, and the result handler shows toasts only once the flag is set.
 */
package com.duowan.gaga.ui.setting.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.update.UpdateModule.UpdateResult;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;
import com.duowan.gagax.R;

import unnamed.EventCenter.EventArgs;
import unnamed.EventCenter;
import unnamed.LogTags;
import unnamed.ModuleCallbacks.LifecycleCallbacks;
import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.UpdateDownloader;
import unnamed.ModuleCallbacks;

public class AboutGagaActivity extends GFragmentActivity {

    /**
     * Once set, it stays true until onDestroy, so later update results also produce toasts.
     */
    private boolean mIsUpdateClicked = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initLayout();
        addUpdateResultEvent();
    }
    
    private void initLayout() {
        setContentView(R.layout.activity_about_gaga);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsUpdateClicked = false;
        removeUpdateResultEvent();
    }
    
	public void onScoreBtnClick(View v) {
		// Opens the store page for this app's own package; when no app handles market: links,
		// nothing opens.
		String url = "market://details?id=" + getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			// No app handles market: links on this device; nothing to open.
		}
	}
	
	public void onFeedbackBtnClick(View v) {
		Navigator.startActivity(this, FeedbackActivity.class);
	}

    public void onUpdateBtnClick(View v) {
        // While a download is running, only a toast is shown and no new query starts.
        if (UpdateDownloader.isDownloading()) {
            ToastUtil.showToastRes(R.string.update_downloading);
        } else {
            ToastUtil.showToastRes(R.string.update_checking);
            LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).queryUpdate();
            mIsUpdateClicked = true;
        }
    }

    public void addUpdateResultEvent() {
        EventCenter.register(this);
    }
    
    public void removeUpdateResultEvent() {
        EventCenter.unregister(this);
    }
    
    @FwEventAnnotation(event = "E_Update_UpdateResult", mainThread = true)
    public void onUpdateEventResult(EventArgs args) {
        if (mIsUpdateClicked) {
            // The first event argument is read as the UpdateResult.
            UpdateResult result = (UpdateResult)EventCenter.EventArgs.argsOf(args)[0];
            // Recent shows the latest-version toast and the three error kinds show the error
            // toast; any other result shows nothing here.
            if (result == UpdateResult.Recent) {
                ToastUtil.showToastRes(R.string.update_latest);
            } else if (result == UpdateResult.Error || result == UpdateResult.DownloadError || result == UpdateResult.InstallError){
                ToastUtil.showToastRes(R.string.update_error);
            }
        }
    }
}
