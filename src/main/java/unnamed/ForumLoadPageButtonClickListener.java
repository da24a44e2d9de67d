/*
 * Passes a click on a ForumLoadPageButton to its listener with the button's mIsNext flag, so one
 * handler can tell the two page directions apart; with no listener the click is ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumLoadPageButton;

public class ForumLoadPageButtonClickListener implements View.OnClickListener {
    final ForumLoadPageButton button;

    public ForumLoadPageButtonClickListener(ForumLoadPageButton $this) {
        button = $this;
    }

    @Override
    public void onClick(View view) {
        if (button.mListener != null) {
            button.mListener.onClicked(button.mIsNext);
        }
    }
}
