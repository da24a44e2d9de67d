/*
 * Title bar action handler that tries to log back in: when the app is offline and the network is
 * available it asks the login handler to relogin; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.titlebar.TitleBar;

public class TitleBarActionClickListener implements View.OnClickListener
{
	final TitleBar bar;
	public TitleBarActionClickListener(TitleBar bar)
	{
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v)
	{
        if (!Ln.isLoggedOnline())
        {
            if (NetworkUtils.isNetworkAvailable())
            {
                LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
            }
        }
	}
}
