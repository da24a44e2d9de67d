/*
 * Runnable that dismisses the shared recording tip window, so the next use creates a fresh one.
 */
package unnamed;

import com.duowan.gaga.ui.im.view.ChatRecordView;

public class RecordViewDismissRunnable implements Runnable {
    final ChatRecordView view;

    public RecordViewDismissRunnable(ChatRecordView view) {
        this.view = view;
    }

	@Override
	public void run() {
		RecordTipWindow.dismiss();
	}
}
