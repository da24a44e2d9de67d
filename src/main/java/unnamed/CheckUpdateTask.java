package unnamed;

import com.duowan.gaga.ui.MainActivity;

class CheckUpdateTask implements Runnable {

    final MainMenuClickListener parent;

    CheckUpdateTask(final MainMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Creates and registers an update handler that shows tips when none exists yet.
        if (null == MainActivity.getUpdateHandler(parent.activity)) {
            MainActivity.setUpdateHandler(parent.activity, new UpdateEventReceiver(parent.activity, true));
            MainActivity.getUpdateHandler(parent.activity).register();
        }
        // Set even on an existing handler, because the one made at startup is built with false.
        MainActivity.getUpdateHandler(parent.activity).setShowTips(true);
        LogTags.updateTag.getHandlerAs(ModuleCallbacks.LifecycleCallbacks.class).queryUpdate();
    }

}
