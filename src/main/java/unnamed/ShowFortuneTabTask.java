/*
 * Hides the soft keyboard on the fortune activity; it is queued one second after a page other than
 * the first is selected.
 */
package unnamed;

class ShowFortuneTabTask implements Runnable {
    final FortunePageChangeListener owner;

    ShowFortuneTabTask(FortunePageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtil.hideKeyboard(owner.activity);
    }
}
