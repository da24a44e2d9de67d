/*
 * Request callback for one user's image list. On a response it lets the user module apply the
 * images for the stored uid before forwarding to the optional delegate. Timeouts reach only the
 * delegate.
 */
package unnamed;

class StatRecordCallback implements RequestManager.RequestCallback {

    final UserModule owner;

    final RequestManager.RequestCallback delegate;

    final long uid;

    StatRecordCallback(final UserModule owner, final RequestManager.RequestCallback delegate, final long uid) {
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
        owner.applyImageList(uid, response);
        if (this.delegate != null) {
            this.delegate.onRespond(response);
        }
    }

}
