/*
 * Handles the reply to a cancel-booking request. On success it shows a toast, marks the item's
 * game info as not booked and asks for recent gifts again. Otherwise it passes the result code to
 * handleErrorCode.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;

class CancelBookCallback implements RequestManager.RequestCallback {

    final BookGiftClickListener parent;

    CancelBookCallback(BookGiftClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.cancel_success);
            // Clearing "booked" on the item's game info keeps local state in step with the cancel.
            // The recent-gifts request that follows passes no callback.
            parent.item.mJGameInfo.setValue("booked", false);
            GiftApi.requestRecentGifts(null);
        } else {
            Ln.handleErrorCode(this, response.getBody().result.code);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }

}
