/*
 * Posted to the main thread by MyGuildFragment2; it binds the fragment to the guild list holder's
 * value and then passes the fragment to LogHelper.logDebug.
 */
package unnamed;

class LoadGuildListRunnable implements Runnable {

    final MyGuildFragment2 owner;

    LoadGuildListRunnable(MyGuildFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Kvo.bind(ModuleHolders.guildListHolder.getValue(), owner);
        LogHelper.logDebug(owner);
    }
}
