/*
 * Click handler that opens a RegisterRecommendDialog only when a recommendation uid has been
 * entered, and otherwise shows a must-not-be-empty message.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.RegisterRecommendDialog;
import com.duowan.gaga.ui.register.RegisterRecommendActivity;
import com.duowan.gagax.R;

public class RecommendDialogClickListener implements View.OnClickListener {
    final RegisterRecommendActivity activity;

    public RecommendDialogClickListener(RegisterRecommendActivity a) {
        this.activity = a;
    }

    /**
     * The uid text is trimmed first, so input made only of spaces counts as empty.
     */
    @Override
    public void onClick(View v) {

        // 有推荐码入口
        if (RegisterRecommendActivity.getUid(activity).getText().toString().trim().length() != 0) {
            (new RegisterRecommendDialog(activity)).show();
        }
        // 无推荐码入口
        else {
            ToastUtil.showToastRes(R.string.recommend_not_be_null);
        }
    }
}
