package unnamed;

/**
 * Runnable that calls KeyboardUtil.hideKeyboard on the activity of the page change listener that
 * created it.
 */
class UserFortunePageDelayRunnable implements Runnable {

    final UserFortunePageChangeListener owner;

    UserFortunePageDelayRunnable(final UserFortunePageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtil.hideKeyboard(owner.activity);
    }
}
