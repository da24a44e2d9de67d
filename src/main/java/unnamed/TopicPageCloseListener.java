/*
 * Click listener that closes the page select dialog without reporting any page to the dialog's
 * listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;

public class TopicPageCloseListener implements View.OnClickListener {
    final TopicPageSelectDialog dialog;

    public TopicPageCloseListener(TopicPageSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
