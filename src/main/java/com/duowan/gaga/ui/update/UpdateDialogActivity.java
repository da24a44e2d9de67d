/*
 * Shows the pending update note in a dialog-styled screen and lets the user choose. "Update now"
 * closes the screen, shows a downloading toast and starts the download under the app-update
 * notification id; "cancel" closes it and resets the update handler's state.
 */
package com.duowan.gaga.ui.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.notification.NotificationID;
import com.duowan.gagax.R;

import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ToastUtil;
import unnamed.UpdateDownloader;

public class UpdateDialogActivity extends GFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupViews();
	}
	
	private void setupViews(){
		setContentView(R.layout.activity_update_dialog);
		TextView updateInfo = (TextView) findViewById(R.id.update_info);
		// The note is read once, at creation, from the handler fetched under updateTag; it is not
		// refreshed while the screen stays open.
		updateInfo.setText(LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).getUpdateNote());
	}
	
	public void onUpdateNow(View v){
		finish();
		ToastUtil.showToast(getString(R.string.update_downloading));
		UpdateDownloader.startDownload(NotificationID.E_AppUpdate.ordinal(), R.drawable.app_icon, R.string.app_name);
	}
	
	public void onCancelUpdate(View v){
		finish();
		LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).resetState();
	}
}
