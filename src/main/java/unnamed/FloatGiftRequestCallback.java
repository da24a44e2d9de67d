/*
 * Ends the gift list's pull-to-refresh spinner when the gift request either responds or times out.
 * Both outcomes are handled the same way.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatGiftView;

public class FloatGiftRequestCallback implements RequestManager.RequestCallback {
	final FloatGiftView view;
	public FloatGiftRequestCallback(FloatGiftView floatGiftView) {
		view = floatGiftView;
	}
	@Override
	public void onTimeOut(Response response) {
		// The list view may be null, for example before it is set up; the call is skipped then.
		if(FloatGiftView.getListView(view) != null) {
			FloatGiftView.getListView(view).onRefreshComplete();
		}
	}
	@Override
	public void onRespond(Response response) {
		if(FloatGiftView.getListView(view) != null) {
			FloatGiftView.getListView(view).onRefreshComplete();
		}
	}
}
