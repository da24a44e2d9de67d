/*
 * Reports the QR scan request outcome to the callback: 7001 on a failed result, 7002 on timeout,
 * and nothing on success.
 */
package unnamed;

import protocol.Result;

final class QrScanResultListener implements RequestManager.RequestCallback {
    final LinkHandler.ResultCallback callback;

    QrScanResultListener(LinkHandler.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRespond(Response res) {
        Result result = res.getBody().result;
        if (!result.success) {
            LinkHandler.notifyResult(callback, 7001);
        }
    }

    @Override
    public void onTimeOut(Response res) {
        LinkHandler.notifyResult(callback, 7002);
    }
}
