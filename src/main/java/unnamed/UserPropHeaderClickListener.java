/*
 * Header tap handler that opens PropMallActivity from the header view's context, which must be an
 * Activity for the cast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.prop.PropMallActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserPropHeaderView;

public class UserPropHeaderClickListener implements View.OnClickListener
{
	final UserPropHeaderView view;
	public UserPropHeaderClickListener(UserPropHeaderView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		Navigator.startActivity((Activity) this.view.getContext(), PropMallActivity.class);
	}
}
