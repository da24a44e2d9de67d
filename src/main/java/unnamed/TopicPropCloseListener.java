/*
 * Click listener that closes the topic prop dialog; it sends nothing and changes no other state.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TopicPropDialog;

public class TopicPropCloseListener implements View.OnClickListener {
    final TopicPropDialog dialog;

    public TopicPropCloseListener(TopicPropDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
