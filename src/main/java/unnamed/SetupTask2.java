/*
 * Sets up the settings store and then posts a main-thread task that raises the gift tab red point
 * event.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class SetupTask2 implements Runnable {

    final UserModule owner;

    SetupTask2(final UserModule owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SettingsStore.setup();

        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GiftRedPointNotifier(this));
    }

}
