/*
 * Opens the scratch introduction dialog on each tap. A new dialog bound to the scratch activity is
 * built every time.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GiftScratchIntrodutionDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;

public class ShowIntroClickListener implements View.OnClickListener {
    final GiftScratchActivity activity;

    public ShowIntroClickListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new GiftScratchIntrodutionDialog(this.activity).show();
    }
}
