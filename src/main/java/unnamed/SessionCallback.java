/*
 * Request callback that first lets the user module handle a modify result from the response, then
 * forwards the response to the optional delegate. Timeouts go only to the delegate.
 */
package unnamed;

class SessionCallback implements RequestManager.RequestCallback {

    final UserModule owner;

    final RequestManager.RequestCallback delegate;

    SessionCallback(final UserModule owner, final RequestManager.RequestCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.delegate != null) {
            this.delegate.onTimeOut(response);
        }
    }

    @Override
    public void onRespond(Response response) {
        owner.handleModifyResult(response);
        if (this.delegate != null) {
            this.delegate.onRespond(response);
        }
    }

}
