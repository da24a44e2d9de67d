/*
 * Request callback that passes timeouts and responses to an optional delegate unchanged, and does
 * nothing when the delegate is null.
 */
package unnamed;

class ForwardingCallback2 implements RequestManager.RequestCallback {

    final UserModule owner;

    /**
     * May be null; each callback checks it before forwarding.
     */
    final RequestManager.RequestCallback delegate;

    ForwardingCallback2(final UserModule owner, final RequestManager.RequestCallback delegate) {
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
        if (this.delegate != null) {
            this.delegate.onRespond(response);
        }
    }

}
