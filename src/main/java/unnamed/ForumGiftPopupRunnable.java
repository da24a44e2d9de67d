/*
 * Runnable that calls ForumGiftPopup.initViews on its popup, so the views are built whenever the
 * task runs.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumGiftPopup;

public class ForumGiftPopupRunnable implements Runnable {
    final ForumGiftPopup popup;
    public ForumGiftPopupRunnable(ForumGiftPopup $this) {
        popup = $this;
    }

    @Override
    public void run() {
        ForumGiftPopup.initViews(popup);
    }
}
