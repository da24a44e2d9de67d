/*
 * Opens one gift's info screen. The gift id is fixed at construction, and the header is used only
 * to find the activity to start from.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.game.view.GameDetailHeaderView;
import com.duowan.gaga.ui.gift.GiftInfoActivity;

public class GiftInfoClickListener4 implements View.OnClickListener {
    final GameDetailHeaderView header;
    final long giftId;
    public GiftInfoClickListener4(GameDetailHeaderView headerView, long id) {
        header = headerView;
        giftId = id;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putLong("gift_id", giftId);
        Navigator.startActivity(GameDetailHeaderView.activityOf(header), GiftInfoActivity.class, args);
    }
}
