/*
 * Posted 150ms after hidePopdown shows a two-row page's panel; it reports two rows with true.
 */
package unnamed;

/**
 * Popdown展开后通知两行高度
 */
class ShowPopdownTwoDelayedRunnable implements Runnable {
    final GamePagerAdapter adapter;

    ShowPopdownTwoDelayedRunnable(GamePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.popdownCallback.updateViewPagerHeight(2, true);
    }
}
