/*
 * Click listener that only dismisses the gift copy dialog; its dismiss listener then clears the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.UserGiftCopyDialog;

public class UserGiftCopyCloseListener implements View.OnClickListener {
    final UserGiftCopyDialog dialog;

    public UserGiftCopyCloseListener(UserGiftCopyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
