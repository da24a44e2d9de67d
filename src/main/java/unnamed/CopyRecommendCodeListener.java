/*
 * Click handler that hands the share text of the owning RegisterRecommendActivity to its CopyText
 * method.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterRecommendActivity;

public class CopyRecommendCodeListener implements View.OnClickListener {

    final RegisterRecommendActivity activity;

    public CopyRecommendCodeListener(RegisterRecommendActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.CopyText(activity.getShareText(this.activity));
    }
}
