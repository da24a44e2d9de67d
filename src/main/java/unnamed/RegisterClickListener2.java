/*
 * Opens RegisterActivity for a result under the registration request code with verify_mobile_type
 * 0. ForgetPasswordClickListener opens the same screen with 1 and the forget-password code.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gaga.ui.register.RegisterActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

/**
 * 注册事件监听
 */
public class RegisterClickListener2 implements View.OnClickListener {
	final UserLoginActivity activity;

	public RegisterClickListener2(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("verify_mobile_type", 0);
		Navigator.startActivityForResult(activity, RegisterActivity.class,
			ActivityRequestCode.ACTIVITY_RESULT_REG.getCode(), b);
	}
}
