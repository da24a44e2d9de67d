/*
 * Runnable that makes the owner request a user token.
 */
package unnamed;

class FetchTokenTask implements Runnable {
    final LoginManager owner;

    FetchTokenTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.fetchToken();

    }
}
