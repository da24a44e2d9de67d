/*
 * Posted 200ms after showPopdown hides a one-row page's panel; it reports a one-row height with
 * false.
 */
package unnamed;

/**
 * Popdown收起后通知一行高度
 */
class ShowPopdownOneRunnable implements Runnable {
    final GamePagerAdapter adapter;

    ShowPopdownOneRunnable(GamePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        //如果是一行高度则通知修改
        adapter.popdownCallback.updateViewPagerHeight(1, false);
    }
}
