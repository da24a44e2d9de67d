/*
 * Startup update check. It replaces the activity's update receiver with a newly registered one
 * created with false, unlike the menu check, which passes true. It then queries for an update.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;

public class MainStartupTask implements Runnable {

    final MainActivity activity;

    public MainStartupTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mUpdateHandler = new UpdateEventReceiver(activity, false);
        activity.mUpdateHandler.register();
        LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).queryUpdate();
    }

}
