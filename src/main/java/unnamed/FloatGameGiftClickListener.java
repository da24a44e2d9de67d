/*
 * Opens the gift detail activity for a floating game-gift item, passing the gift's id, and records
 * a statistics event for the logged-in user.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatGameGiftItem;
import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.yy.hiidostatis.api.HiidoSDK;

public class FloatGameGiftClickListener implements View.OnClickListener {
	final FloatGameGiftItem item;
	public FloatGameGiftClickListener(FloatGameGiftItem floatGameGiftItem) {
		item = floatGameGiftItem;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.getContext(), GiftInfoActivity.class);
		intent.putExtra("gift_id", FloatGameGiftItem.getGiftInfoOf(item).giftid);
		// The item's context need not be an Activity. Starting an activity from a non-Activity
		// context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		item.getContext().startActivity(intent);
		HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "FLOATWINDOW_GET_GIFT", null);
	}

}
