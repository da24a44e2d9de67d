/*
 * Runs the manual update check from the menu. It creates and registers the activity's update
 * receiver on first use, turns tips on, and then queries for an update.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;

class CheckUpdateTask implements Runnable {

    final MainMenuClickListener parent;

    CheckUpdateTask(final MainMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (null == parent.activity.mUpdateHandler) {
            parent.activity.mUpdateHandler = new UpdateEventReceiver(parent.activity, true);
            parent.activity.mUpdateHandler.register();
        }
        parent.activity.mUpdateHandler.setShowTips(true);
        LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).queryUpdate();
    }

}
