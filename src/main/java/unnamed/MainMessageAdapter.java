/*
 * Adapter for the main message list. It picks one of five row types from each notice's format
 * string, and the matching row view fills itself from that notice.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GSideSlipLayout;
import com.duowan.gaga.ui.message.view.MainMessageListItem;

class MainMessageAdapter extends SlideSlipAdapter<JDb.JMessageCenterNotice> {
    final MainMessageFragment fragment;

    MainMessageAdapter(MainMessageFragment fragment, Context context, Class... vs) {
        super(context, vs);
        this.fragment = fragment;
    }

    @Override
    public void bindSlipItem(GSideSlipLayout convertView, int position) {
        MainMessageListItem view = (MainMessageListItem) convertView;
        view.update(getItem(position));
    }

    // view types follow the order of the item classes passed to the constructor
    @Override
    public int getItemViewType(int position) {
        JDb.JMessageCenterNotice item = getItem(position);
        return item.xformat.equals("MC://G/%d") ? 0
                : item.xformat.equals("MC://U/%d") ? 1
                : item.xformat.equals("MC://S") ? 2 : item.xformat.equals("MC://G/%d/M") ? 3 : 4;
    }
}
