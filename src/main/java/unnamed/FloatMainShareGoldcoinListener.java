/*
 * Shares the gold-coin invitation text through the main share view's QQ share helper, then records
 * a gold-coin-invite statistics event for the logged-in user.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatMainShareView;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

public class FloatMainShareGoldcoinListener implements View.OnClickListener {
	final FloatMainShareView view;
	public FloatMainShareGoldcoinListener(FloatMainShareView floatMainShareView) {
		view = floatMainShareView;
	}

	@Override
	public void onClick(View v) {
		FloatMainShareView.shareToQqView(view, view.getResources().getString(R.string.float_goldcoin_invite_text));
		HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "FLOATWINDOW_GOLDCOIN_INVITE", null);
	}
}
