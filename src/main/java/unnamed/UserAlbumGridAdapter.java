/*
 * Adapter for UserAlbumActivity's image grid. Each UserAlbumGridItem is sized as a square of
 * GALLERY_ITEM_WIDTH and filled from the image, its position, the activity's uid, the edit flag,
 * whether it is marked for deletion, and the activity's listener. After every data change it also
 * sets the grid's pull-to-refresh mode, so the offered pulls follow edit state and paging state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserAlbumGridItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import protocol.UserImage;

public class UserAlbumGridAdapter extends ItemAdapter<UserImage> {

    final UserAlbumActivity activity;

    public UserAlbumGridAdapter(UserAlbumActivity activity, Context context, Class... aClass) {
        super(context, aClass);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, int position) {
        UserAlbumGridItem item = (UserAlbumGridItem) view;
        // A position counts as marked when the delete map holds a non-null value for it; a missing
        // key means unmarked.
        item.update(getItem(position),
                position,
                UserAlbumActivity.getUid(activity),
                UserAlbumActivity.isEditMode(activity),
                UserAlbumActivity.getDeleteMap(activity).get(position) != null,
                UserAlbumActivity.getListener(activity));
    }

    @Override
    public void onItemCreated(int what, View view) {
        super.onItemCreated(what, view);
        // The same width is used for height, so every cell is square.
        view.setLayoutParams(new AbsListView.LayoutParams(UserAlbumActivity.GALLERY_ITEM_WIDTH,
                UserAlbumActivity.GALLERY_ITEM_WIDTH));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // The grid view may not exist yet when data first changes; then only the base notification
        // runs.
        if (UserAlbumActivity.getGridView(activity)!=null) {
            if (UserAlbumActivity.isEditMode(activity)) {
                // In edit mode both pulls are switched off, so no pull can start while images are
                // being picked.
                UserAlbumActivity.getGridView(activity).setMode(PullToRefreshBase.Mode.DISABLED);
            } else if (getItems() != null) {
                // The cast requires the adapter's items to be a KvoPagedList, since hasMore comes
                // from it.
                KvoPagedList<UserImage> datas = (KvoPagedList<UserImage>) getItems();

                // nothing more to load: only pull-down refresh stays enabled
                if (!datas.isEmpty() && !datas.hasMore()) {
                    UserAlbumActivity.getGridView(activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    // An empty list also lands here, so both pulls stay open when nothing has
                    // loaded yet.
                    UserAlbumActivity.getGridView(activity).setMode(PullToRefreshBase.Mode.BOTH);
                }

            }
        }
    }
}
