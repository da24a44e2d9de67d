package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;

/**
 * Starts the QR code scanner; the result is appended to the chat input.
 */
public class ScanCodeClickListener implements View.OnClickListener {
    /**
     * The panel the scanner is started for; its chat input gets the result.
     */
    final ChatInputBottomPanel panel;

    public ScanCodeClickListener(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ChatInputBottomPanel.startScanCode(panel);
    }
}
