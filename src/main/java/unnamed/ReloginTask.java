/*
 * Runnable that posts the relogin-needed event, which LoginManager answers by logging in again.
 */
package unnamed;

class ReloginTask implements Runnable {
    final LoginManager owner;

    ReloginTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.postEvent("E_LoginNeedRelogin_Remote_Task");
    }
}
