/*
 * Click listener that opens the game detail screen for the dialog's game id and then closes the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.dialog.UserGiftCopyDialog;
import com.duowan.gaga.ui.game.GameDetailActivity;

public class UserGiftCopyDetailListener implements View.OnClickListener {
    final UserGiftCopyDialog dialog;

    public UserGiftCopyDetailListener(UserGiftCopyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id goes in the bundle under "game_id", and the activity is read before dismiss,
        // whose listener clears it.
        bundle.putLong("game_id", UserGiftCopyDialog.gameIdOf(dialog));
        Navigator.startActivity(UserGiftCopyDialog.activityOf(dialog), GameDetailActivity.class, bundle);
        dialog.dismiss();
    }
}
