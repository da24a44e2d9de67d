/*
 * Request callback for a user's score stats. On a response it forwards to the optional delegate
 * first and then applies the score stats for the stored uid through the user module. Timeouts
 * reach only the delegate.
 */
package unnamed;

class UserScoreCallback implements RequestManager.RequestCallback {

    final UserModule owner;

    final RequestManager.RequestCallback delegate;

    final long uid;

    UserScoreCallback(final UserModule owner, final RequestManager.RequestCallback delegate, final long uid) {
        this.owner = owner;
        this.delegate = delegate;
        this.uid = uid;
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.delegate != null) {
            this.delegate.onTimeOut(response);
        }
    }

    @Override
    public void onRespond(Response response) {
        if (this.delegate != null) {
            this.delegate.onRespond(response);
        }
        // Unlike the other forwarding callbacks here, the module update runs after the delegate.
        owner.applyScoreStat(uid, response.getBody().UserScoreStatRes);
    }

}
