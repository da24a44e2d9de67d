/*
 * Request callback used by ProtoRequestCommand: it toasts "TIME OUT" on timeout and the response
 * body's toString on a reply.
 */
package unnamed;

class ProtoRequestCallback implements RequestManager.RequestCallback {
    final ProtoRequestCommand owner;

    ProtoRequestCallback(ProtoRequestCommand owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeOut(Response resp) {
        ToastUtil.postDebugToast("TIME OUT");
    }

    @Override
    public void onRespond(Response resp) {
        ToastUtil.postDebugToast(resp.body.toString());
    }
}
