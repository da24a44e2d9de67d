/*
 * Opens RegisterActivity for a result under the forget-password request code, putting
 * verify_mobile_type into the extras bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gaga.ui.register.RegisterActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

/**
 * 忘记密码事件监听
 */
public class ForgetPasswordClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	public ForgetPasswordClickListener(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		// RegisterClickListener2 opens the same screen with 0, so this value of 1 is what marks
		// the forget-password flow.
		b.putInt("verify_mobile_type", 1);
		Navigator.startActivityForResult(activity, RegisterActivity.class,
			ActivityRequestCode.ACTIVITY_RESULT_FORGET.getCode(), b);

	}
}
