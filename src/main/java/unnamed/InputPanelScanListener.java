/*
 * Click listener that starts QR code scanning through the input panel.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;

public class InputPanelScanListener implements View.OnClickListener {
    ForumTopicInputBottomPanel panel;
    public InputPanelScanListener(ForumTopicInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.scanQrCode();
    }
}
