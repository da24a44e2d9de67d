/*
 * Forwards account-bind timeouts and responses unchanged to the caller's callback, so bindAccount
 * can accept a null callback; when callback is null, each event is simply dropped.
 */
package unnamed;

class BindCallbackWrapper implements RequestManager.RequestCallback {
    final LoginManager owner;
    final RequestManager.RequestCallback callback;

    BindCallbackWrapper(LoginManager owner, RequestManager.RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTimeOut(Response response) {
        if (callback != null) {
            callback.onTimeOut(response);
        }
    }


    @Override
    public void onRespond(Response response){
        if (callback != null) {
            callback.onRespond(response);
        }
    }
}
