/*
 * Runnable that announces an automatic login by event, then has the owner log in again with its
 * stored credentials.
 */
package unnamed;

class AutoLoginTask implements Runnable {
    final LoginManager owner;

    AutoLoginTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.postEvent("E_StartAutoLogin") ;
        owner.relogin() ;
    }
}
