/*
 * Pull-to-refresh listener for the gift list. Pulling down calls FloatGiftView.refresh. Pulling up
 * does nothing, so only the top edge reloads.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.floatwindow.view.FloatGiftView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FloatGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FloatGiftView view;
	public FloatGiftRefreshListener(FloatGiftView floatGiftView) {
		view = floatGiftView;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		FloatGiftView.refresh(view);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// none
	}
}
