/*
 * Turns update-check results and login failures posted through EventCenter into toasts or an
 * update dialog. Callers register() to start receiving events and unregister() to stop; the
 * annotated methods are the handlers. showTips decides whether a Recent result is announced, and
 * the weakly held Context is used only to launch UpdateDialogActivity, so releaseContext() turns
 * that launch off.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.update.UpdateModule.UpdateResult;
import com.duowan.gaga.ui.update.UpdateDialogActivity;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;

import protocol.UserLoginRes.UserLoginResult;

public class UpdateEventReceiver {
    /**
     * Weak so the receiver does not keep the Context alive; releaseContext sets it to null.
     */
    private WeakReference<Context> contextRef;
    private boolean showTips = false;
    // 默认不显示
    public UpdateEventReceiver(Context context, boolean needTips) {
        this.contextRef = new WeakReference<Context>(context);
        showTips = needTips;
    }
    
    public void setShowTips(boolean show) {
        showTips = show;
    }
    
    public void register() {
        EventCenter.register(this);
    }
    
    public void unregister() {
        EventCenter.unregister(this);
    }
    
    @FwEventAnnotation(event = "E_Update_UpdateResult", mainThread = true)
    public void onUpdateEventResult(EventCenter.EventArgs args) {
        // The first event argument carries the UpdateResult.
        UpdateResult result = (UpdateResult) EventCenter.EventArgs.argsOf(args)[0];
        // With tips off, a Recent result matches no branch below and stays silent.
        if (showTips && result == UpdateResult.Recent) {
            if (result == UpdateResult.Recent) {
                VersionInfo version = DeviceInfo.getAppVersion(BaseModule.application);
                ToastUtil.showToast(String.format("%s(%s)",
                        BaseModule.application.getString(R.string.update_latest), version.toString()));
            } else if (result == UpdateResult.Error || result == UpdateResult.DownloadError || result == UpdateResult.InstallError) {
                ToastUtil.showToastRes(R.string.update_error);
            }
        } else if (contextRef != null && contextRef.get() != null) {
            // New-version results of any urgency open UpdateDialogActivity; this runs only while
            // the Context is still reachable.
            if (result == UpdateResult.GotNewVersionNormal ||
                    result == UpdateResult.GotNewVersionWeak ||
                    result == UpdateResult.GotNewVersionUrgent) {
                Intent intent = new Intent(contextRef.get(), UpdateDialogActivity.class);
                contextRef.get().startActivity(intent);
                
            } else if (result == UpdateResult.Downloading) {
                ToastUtil.showToastRes(R.string.update_downloading);
            }
        }
    }
    
    @FwEventAnnotation(event = "E_LoginFailed")
    public void onLoginFailed(EventCenter.EventArgs args) {
        // Index 1 of the event arguments carries the login result.
        UserLoginResult result = (UserLoginResult) EventCenter.EventArgs.argsOf(args)[1];
        if (result == UserLoginResult.LoginFailedOldVersion) {
            ToastUtil.showToastRes(R.string.login_failed_oldversion);
            // Only the old-version failure shows a toast and resets the update module's lifecycle
            // state; other failures are ignored.
            LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).resetState();
        }
    }
    
    public void releaseContext() {
        if (this.contextRef != null) {
            if (this.contextRef.get() != null) {
                this.contextRef.clear();
                
            }
            // From here on, new-version results no longer open the dialog.
            this.contextRef = null;
        }
    }
}
