/*
 * Copies a gift's code to the clipboard, shows a success toast and records the same
 * FLOATWINDOW_GET_GIFT event used by the game-gift click.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatMyGiftItem;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

public class FloatMyGiftCopyListener implements View.OnClickListener {
	final FloatMyGiftItem item;
	public FloatMyGiftCopyListener(FloatMyGiftItem floatMyGiftItem) {
		item = floatMyGiftItem;
	}
	@Override
	public void onClick(View v) {	
		Ln.copyToClipboard(FloatMyGiftItem.getUserGiftInfo(item).code, item.getContext());
		ToastUtil.showToastRes(R.string.copy_success);
		HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "FLOATWINDOW_GET_GIFT", null);
	}
}
