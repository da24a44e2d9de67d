/*
 * Runnable that initialises the settings store; LoginManager queues it on the working thread.
 */
package unnamed;

class SetupTask implements Runnable {
    final LoginManager owner;

    SetupTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        SettingsStore.setup();
    }
}
