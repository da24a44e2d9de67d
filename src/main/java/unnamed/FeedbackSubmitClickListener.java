/*
 * Forwards clicks on the submit control to FeedbackActivity.onSubmitBtnClick, passing the clicked
 * view along.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.feedback.FeedbackActivity;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    public FeedbackSubmitClickListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitBtnClick(view);
    }
}
