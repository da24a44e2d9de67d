/*
 * Opens GiftInfoUserListActivity for the first gift slot, passing the gift id under gift_id and
 * the fragment's guild id under guild_id. showGiftStats creates a new listener each time it fills
 * that slot.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

class GiftInfoClickListener implements View.OnClickListener{

    final GuildDetailFragment owner;
    final Long giftId;
    GiftInfoClickListener(GuildDetailFragment owner, Long giftId) {
        this.owner = owner;
        this.giftId = giftId;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("gift_id",giftId);
        bundle.putLong("guild_id",owner.guildId);
        Navigator.startActivity(owner.getActivity() , GiftInfoUserListActivity.class , bundle);
    }
}
