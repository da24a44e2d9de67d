/*
 * List adapter for recent income records. Each row gets its record and the guild id, and row
 * backgrounds alternate white and gray by position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildRecentlyIncomeListItem;
import com.duowan.gagax.R;

import protocol.GroupGoldCoinRecord;

class RecentlyIncomeAdapter extends ItemAdapter<GroupGoldCoinRecord> {
    final TodayIncomeFragment owner;

    RecentlyIncomeAdapter(TodayIncomeFragment owner, Context context, Class... viewType) {
        super(context, viewType);
        this.owner = owner;
    }

	@Override
	public void bindView(View convertView, int position) {
	    GuildRecentlyIncomeListItem view = (GuildRecentlyIncomeListItem) convertView;
        view.update(getItem(position), owner.guildId);
        // The color is set on every bind, so a recycled row never keeps its old stripe; for
        // example, position 2 is white and position 3 is gray.
        if (position%2 == 0) {
            view.setBackgroundColor(owner.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(owner.getResources().getColor(R.color.guild_fortune_item_gray));
        }
	}
}
