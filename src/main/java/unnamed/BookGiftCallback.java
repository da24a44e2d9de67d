/*
 * Handles the reply to a book request sent by BookGiftClickListener: it shows
 * BookGiftSuccessDialog when the result reports success, and shows a timeout toast when the
 * request times out.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.BookGiftSuccessDialog;
import com.duowan.gagax.R;

class BookGiftCallback implements RequestManager.RequestCallback {

    final BookGiftClickListener parent;

    BookGiftCallback(BookGiftClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onRespond(Response response) {
        // Only a successful result shows the dialog, which is built on the clicked list item's
        // context.
        if (response.getBody().result.success) {
            new BookGiftSuccessDialog(parent.item.getContext()).show();
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
