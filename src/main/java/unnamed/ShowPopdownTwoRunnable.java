/*
 * Posted 200ms after showPopdown hides a two-row page's panel; it reports two rows with false.
 */
package unnamed;

/**
 * Popdown收起后通知两行高度
 */
class ShowPopdownTwoRunnable implements Runnable {
    final GamePagerAdapter adapter;

    ShowPopdownTwoRunnable(GamePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.popdownCallback.updateViewPagerHeight(2, false);
    }
}
