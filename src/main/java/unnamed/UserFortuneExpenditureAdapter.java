package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.view.UserFortuneExpenditureListItem;
import com.duowan.gagax.R;

import protocol.UserGoldCoinRecord;

/**
 * Adapter that binds UserGoldCoinRecord items to UserFortuneExpenditureListItem rows and stripes
 * them by position, reading colors through the owning fragment's resources.
 */
class UserFortuneExpenditureAdapter extends ItemAdapter<UserGoldCoinRecord> {

    final UserFortuneExpenditureFragment fragment;

    UserFortuneExpenditureAdapter(final UserFortuneExpenditureFragment fragment, final Context ctx, final Class... types) {
        super(ctx, types);
        this.fragment = fragment;
    }

    @Override
    public void bindView(final View view, final int pos) {
        UserFortuneExpenditureListItem item = (UserFortuneExpenditureListItem) view;
        item.update(getItem(pos));
        // Even positions are white and odd ones gray, e.g. rows 0 and 2 white, rows 1 and 3 gray.
        // Both branches set a color, so a reused row never keeps its old stripe.
        if (pos % 2 == 0) {
            item.setBackgroundColor(fragment.getResources().getColor(R.color.white));
        } else {
            item.setBackgroundColor(fragment.getResources().getColor(R.color.guild_fortune_item_gray));
        }
    }
}
