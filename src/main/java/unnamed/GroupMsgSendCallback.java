/*
 * Binds a group send request to its ChatMessage, so that the request manager's timeout and
 * response events reach MessageSender's group timeout and response handlers along with that
 * message.
 */
package unnamed;

class GroupMsgSendCallback implements RequestManager.RequestCallback {
    final MessageSender sender;
    final ChatMessage message;

    GroupMsgSendCallback(MessageSender sender, ChatMessage message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public void onTimeOut(Response response) {
        this.sender.handleGroupSendTimeout(response, this.message);
    }

    @Override
    public void onRespond(Response response) {
        this.sender.handleGroupSendRespond(response, this.message);
    }
}
