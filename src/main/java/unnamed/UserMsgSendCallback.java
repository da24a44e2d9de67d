/*
 * Binds a user send request to its ChatMessage, so that the request manager's timeout and response
 * events reach MessageSender's user timeout and response handlers along with that message.
 */
package unnamed;

class UserMsgSendCallback implements RequestManager.RequestCallback {
    final MessageSender sender;
    final ChatMessage message;

    UserMsgSendCallback(MessageSender sender, ChatMessage message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public void onTimeOut(Response response) {
        this.sender.handleUserSendTimeout(response, this.message);
    }

    @Override
    public void onRespond(Response response) {
        this.sender.handleUserSendRespond(response, this.message);
    }
}
