/*
 * Main-thread step that copies the received token into the owning LoginManager's data under the
 * userToken key.
 */
package unnamed;

import protocol.UserTokenRes;

class TokenUpdateTask implements Runnable {
    final TokenResultListener owner;
    final UserTokenRes result;

    TokenUpdateTask(TokenResultListener owner, UserTokenRes result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run(){
        owner.owner.loginData.setValue("userToken",result.token) ;
    }
}
