/*
 * Masks the password field on RegisterActivity when it loses focus. The real text is kept through
 * setPwd and the field shows asterisks; on focus, the text is restored from getPwd.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class PasswordFocusListener implements View.OnFocusChangeListener
{
	final RegisterActivity activity;

	public PasswordFocusListener(RegisterActivity a)
	{
		this.activity = a;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus == false)
		{
			activity.setPwd(this.activity, activity.getPwdInput(this.activity).getText().toString());
			int pwdLen = activity.getPwdInput(this.activity).getText().toString().length();
			StringBuffer pwd = new StringBuffer();
			for (int i = 0; i < pwdLen; i++)
			{
				pwd = pwd.append("*");
			}
			activity.getPwdInput(this.activity).setText(pwd);			
		}
		else
		{
			activity.getPwdInput(this.activity).setText(activity.getPwd(this.activity));
		}
		// The password layout's selected state follows focus in both branches.
		activity.getPwdLayout(this.activity).setSelected(hasFocus);
	}

}
