/*
 * Click handler that uses Navigator to open ApplyGoodGuildActivty from MyRecommendListActivity;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.ApplyGoodGuildActivty;
import com.duowan.gaga.ui.register.MyRecommendListActivity;

public class OpenApplyGuildClickListener implements View.OnClickListener {
    final MyRecommendListActivity activity;

    public OpenApplyGuildClickListener(MyRecommendListActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        Navigator.startActivity(activity, ApplyGoodGuildActivty.class);
    }
}
