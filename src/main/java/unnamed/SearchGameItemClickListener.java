/*
 * Opens a screen for a clicked game search result. A game with a forum id opens ForumActivity, and
 * any other game opens GameDetailActivity. A non-game item is treated as a gift and opens
 * GiftInfoActivity. Each screen gets its id in the bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumActivity;
import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.duowan.gaga.ui.search.view.MainSearchGameItem;

public class SearchGameItemClickListener implements View.OnClickListener {
    final MainSearchGameItem item;

    public SearchGameItemClickListener(MainSearchGameItem mainSearchGameItem) {
        item = mainSearchGameItem;
    }

    @Override
    public void onClick(View view) {
        if (MainSearchGameItem.getInfo(this.item) instanceof JDb.JGameInfo) {
            JDb.JGameInfo jGameInfo = JDb.JGameInfo.class.cast(MainSearchGameItem.getInfo(this.item));
            Bundle bundle;
            // A bbsid of 0 falls through to the game detail screen, keyed by gameid.
            if (jGameInfo.bbsid != 0) {
                bundle = new Bundle();
                bundle.putLong("forum_gid", jGameInfo.bbsid);
                // The item's context is cast to Activity for navigation, so the item must live in
                // one.
                Navigator.startActivity((Activity) this.item.getContext(), ForumActivity.class, bundle);
                return;
            }
            bundle = new Bundle();
            bundle.putLong("game_id", jGameInfo.gameid);
            Navigator.startActivity((Activity) this.item.getContext(), GameDetailActivity.class, bundle);
            return;
        }
        // Anything that is not a JGameInfo is cast to JGiftInfo, so any other type would throw
        // ClassCastException.
        Bundle bundle2 = new Bundle();
        bundle2.putLong("gift_id", ((JDb.JGiftInfo) MainSearchGameItem.getInfo(this.item)).giftid);
        Navigator.startActivity((Activity) this.item.getContext(), GiftInfoActivity.class, bundle2);
    }
}
