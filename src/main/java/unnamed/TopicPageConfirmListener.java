/*
 * Click listener that reports the dialog's selected page to its listener and then closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;

public class TopicPageConfirmListener implements View.OnClickListener {
    final TopicPageSelectDialog dialog;

    public TopicPageConfirmListener(TopicPageSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click neither reports nor dismisses, so the dialog stays open.
        if(TopicPageSelectDialog.getListener(dialog) != null) {
            TopicPageSelectDialog.getListener(dialog).onPageSelect(TopicPageSelectDialog.getSelectPage(dialog));
            dialog.dismiss();
        }
    }
}
