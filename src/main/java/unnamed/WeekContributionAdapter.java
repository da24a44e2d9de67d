/*
 * List adapter for weekly contribution records. Each row gets its record, its position and the
 * guild id, and row backgrounds alternate white and gray.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildWeekContributionListItem;
import com.duowan.gagax.R;

import protocol.GroupGoldCoinRecord;

class WeekContributionAdapter extends ItemAdapter<GroupGoldCoinRecord> {
    final WeekContributionFragment owner;

    WeekContributionAdapter(WeekContributionFragment owner, Context context, Class... viewType) {
        super(context, viewType);
        this.owner = owner;
    }

	@Override
	public void bindView(View convertView, int position) {
	    // The cast holds only if the adapter was built with GuildWeekContributionListItem as its
	    // view type.
	    GuildWeekContributionListItem view = (GuildWeekContributionListItem) convertView;
        view.update(getItem(position), position, owner.guildId);
        // The color is set on every bind, so a recycled row never keeps its old stripe; for
        // example, position 0 is white and position 1 is gray.
        if (position%2 == 0) {
            view.setBackgroundColor(owner.getResources().getColor(R.color.white));
        } else {
            view.setBackgroundColor(owner.getResources().getColor(R.color.guild_fortune_item_gray));
        }
	}
}
