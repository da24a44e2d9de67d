package unnamed;

/**
 * Adapts a request callback to a UserInfoListener, passing the user info result or a timeout
 * straight through. The listener is called without a null check, so it must be set.
 */
class UserInfoFetchCallback implements RequestManager.RequestCallback {

    final UserModule owner;

    final UserProfile.UserInfoListener listener;

    UserInfoFetchCallback(final UserModule owner, final UserProfile.UserInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onRespond(Response response) {
        listener.onUserInfo(response.getBody().userInfoRes);
    }

    @Override
    public void onTimeOut(Response response) {
        listener.onTimeOut();
    }

}
