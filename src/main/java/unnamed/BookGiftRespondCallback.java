/*
 * Handles the reply to a game booking request. Success and an already-booked result both show a
 * toast and request the game's gift page again. Any other result code goes to the shared error
 * handler, and a timeout only shows a toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.game.view.GameDetailHeaderView;
import com.duowan.gagax.R;

/**
 * 预约礼包请求回调
 */
class BookGiftRespondCallback implements RequestManager.RequestCallback {
    final BookGiftClickListener2 listener;

    BookGiftRespondCallback(BookGiftClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.book_game_gift_success);
            // Re-requests the gift page of the game shown by the header that started the booking.
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(GameDetailHeaderView.gameInfoOf(listener.header).gameid, null);
        } else {
            switch (response.getBody().result.code) {
                // An already-booked result gets its own toast but the same gift-page refresh as a
                // success.
                case GameGiftAlreadyBook:
                    ToastUtil.showToastRes(R.string.book_game_gift_fail_already);
                    LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGameGiftPage(GameDetailHeaderView.gameInfoOf(listener.header).gameid, null);
                    break;
                default:
                    Ln.handleErrorCode(this, response.getBody().result.code);
                    break;
            }
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
