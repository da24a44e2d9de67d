/*
 * Runnable posted by GuildPageChangeListener that hides the soft keyboard for the guild detail
 * activity.
 */
package unnamed;

class ReloadPageTask implements Runnable {
    final GuildPageChangeListener listener;

    ReloadPageTask(GuildPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        KeyboardUtil.hideKeyboard(listener.activity);
    }

}
