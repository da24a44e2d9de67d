/*
 * Deletes one saved login when clicked. It removes the entry by uid from the secondary database,
 * drops the same item from the in-memory list in LoginModuleData, and fires a loginHistroy change
 * event.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.ui.login.UserLoginActivity;

/**
 * 去除某条登录历史记录
 */
public class LoginHistoryDeleteListener implements View.OnClickListener {
	final UserLoginActivity.LoginHistroyAdapater adapterCallback;
	final JDb.JLoginHistroyItem item;

	public LoginHistoryDeleteListener(final UserLoginActivity.LoginHistroyAdapater adapterCallback, final JDb.JLoginHistroyItem item) {
		this.adapterCallback = adapterCallback;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Ln.getSecondaryDb().removeLoginHistroy(item.uid);
		LoginModuleData mLoginModuleData = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
		mLoginModuleData.loginHistroy.remove(item);
		// The event fires after both removals, so observers of loginHistroy read a list that no
		// longer holds the item.
		mLoginModuleData.notifyKvoEvent("loginHistroy");
	}
}
