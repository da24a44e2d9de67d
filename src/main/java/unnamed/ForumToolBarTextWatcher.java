/*
 * Switches the tool bar between the send and page buttons as the input changes, so exactly one of
 * them is shown. Send shows when there is text or at least one attached image, and page shows
 * otherwise. Post-topic style skips all of this.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolBar;

public class ForumToolBarTextWatcher implements TextWatcher {
    final ForumToolBar bar;

    public ForumToolBarTextWatcher(ForumToolBar $this) {
        bar = $this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(bar.mIsPostTopicStyle){
            return;
        }

        // The text is not trimmed here, so input of only spaces counts as text and shows send.
        if (TextUtils.isEmpty(s.toString())) {
            // Empty text with attached images still shows send, since the send handler accepts
            // images alone.
            if (bar.mImagePathList.isEmpty()) {
                bar.mSendBtn.setVisibility(View.GONE);
                bar.mPageBtn.setVisibility(View.VISIBLE);
            } else {
                bar.mSendBtn.setVisibility(View.VISIBLE);
                bar.mPageBtn.setVisibility(View.GONE);
            }
        } else {
            bar.mSendBtn.setVisibility(View.VISIBLE);
            bar.mPageBtn.setVisibility(View.GONE);
        }
    }
}
