/*
 * Click handler that closes the held book-gift success dialog by calling its dismiss method.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BookGiftSuccessDialog;

public class BookGiftSuccessDialogCloseClickListener implements View.OnClickListener {
    final BookGiftSuccessDialog dialog;

    public BookGiftSuccessDialogCloseClickListener(BookGiftSuccessDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
