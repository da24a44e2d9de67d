/*
 * Click listener that opens the prop mall from the dialog's owner activity and then closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TopicPropDialog;
import com.duowan.gaga.ui.prop.PropMallActivity;

public class TopicPropMallListener implements View.OnClickListener {
    final TopicPropDialog dialog;

    public TopicPropMallListener(TopicPropDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Navigator.startActivity(dialog.getOwnerActivity(), PropMallActivity.class);
        dialog.dismiss();
    }
}
