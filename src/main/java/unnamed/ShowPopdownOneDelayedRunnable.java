/*
 * Posted 150ms after hidePopdown shows a one-row page's panel; it reports a one-row height with
 * true.
 */
package unnamed;

/**
 * Popdown展开后通知一行高度
 */
class ShowPopdownOneDelayedRunnable implements Runnable {
    final GamePagerAdapter adapter;

    ShowPopdownOneDelayedRunnable(GamePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        //如果是一行高度则通知修改
        adapter.popdownCallback.updateViewPagerHeight(1, true);
    }
}
