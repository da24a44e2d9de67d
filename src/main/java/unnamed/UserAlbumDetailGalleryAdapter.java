/*
 * Adapter that fills the detail activity's gallery strip with UserImage items shown as square
 * AsyncImageView thumbnails loaded from each image's url. Views are created without regard to the
 * view type, sized and scaled once in onItemCreated, and then only given a new url per position in
 * bindView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;
import com.duowan.gaga.ui.view.AsyncImageView;

import protocol.UserImage;

public class UserAlbumDetailGalleryAdapter extends ItemAdapter<UserImage> {

    final UserAlbumDetailActivity activity;

    public UserAlbumDetailGalleryAdapter(UserAlbumDetailActivity activity, Context context, Class... aClass) {
        super(context, aClass);
        this.activity = activity;
    }

    @Override
    public View createItemView(int what) {
        return new AsyncImageView(getContext());
    }

    @Override
    public boolean isViewValid(View view, int what) {
        // Every view is accepted for reuse, since all items use the same plain image view.
        return true;
    }

    @Override
    public void onItemCreated(int what, View view) {
        super.onItemCreated(what, view);
        ((AsyncImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width and height are both 75 dp converted for the activity, giving square thumbnails
        // that CENTER_CROP fills without stretching.
        view.setLayoutParams(new Gallery.LayoutParams(DensityUtils.dpToPx(activity, 75.0F), DensityUtils.dpToPx(activity, 75.0F)));
    }

    @Override
    public void bindView(View view, int position) {
        AsyncImageView item =(AsyncImageView)view;
        // Only the url changes on rebind; scale type and size stay as set in onItemCreated.
        item.setImageURI(getItem(position).url);;
    }
}
