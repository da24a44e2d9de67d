/*
 * Click handler that opens MyRecommendListActivity from RegisterRecommendActivity through
 * Navigator.startActivity, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.MyRecommendListActivity;
import com.duowan.gaga.ui.register.RegisterRecommendActivity;

public class OpenMyRecommendListListener implements View.OnClickListener
{
	final RegisterRecommendActivity activity;

	public OpenMyRecommendListListener(RegisterRecommendActivity a)
	{
		this.activity = a;
	}

	@Override
	public void onClick(View v)
	{
          Navigator.startActivity(this.activity, MyRecommendListActivity.class);
	}

}
