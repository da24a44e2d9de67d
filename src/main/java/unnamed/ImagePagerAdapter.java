/*
 * Backs the banner ViewPager. setDatas turns message entries into parallel lists of image and link
 * URLs, and each page loads its image asynchronously and opens its link when tapped. When a page's
 * view already holds a bitmap, the view is sized to full screen width at the bitmap's aspect
 * ratio, and that height is reported to the fragment as the banner height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Screen width in pixels, shared by all instances and read on the first page build; 0 means it
     * has not been read yet.
     */
    public static int screenWidth = 0;
    private List<String> imageUrls = new ArrayList<String>();
    /*package*/List<String> linkUrls = new ArrayList<String>();
    private MainGameFragment callback;
    /*package*/FragmentActivity activity;

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so new banners
        // replace the old pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int pageIndex) {
        return createPageView(parent, pageIndex);
    }

    public ImagePagerAdapter(FragmentActivity activity, MainGameFragment callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 更新VIewPagerItem
     */
    public void setDatas(MsgDetails.PubJsonObjectInfo[] array) {
        // Both lists are rebuilt in step, so linkUrls[i] belongs to banner i. Only each entry's
        // first image is used; an entry with no images keeps its page with an empty image URL.
        imageUrls.clear();
        linkUrls.clear();
        for (int i = 0; i < array.length; i++) {
            //添加轮播图url
            imageUrls.add(array[i].images == null || array[i].images.length == 0 ? ""
                    : LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(array[i].images[0]));
            //添加链接url
            linkUrls.add(array[i].url);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // setDatas keeps linkUrls the same length as imageUrls, so every page index also has a
        // link.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 创建ViewPager页面
     *
     * @param pageIndex 页面索引
     */
    public View createPageView(ViewGroup parent, int pageIndex) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.game_image_view_pager, parent, false);

        AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.image_display);
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getDisplayMetrics2(activity).widthPixels;
        }
        // Reads the bitmap behind the drawable the freshly inflated view holds, before this page's
        // URL is set below.
        Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        if (bitmap != null) {
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Multiplying before dividing keeps integer precision. Example: a 640×200 bitmap on a
            // 1080px screen gives 200 × 1080 / 640 = 337px of height.
            params.height = oldHeight * screenWidth / oldWidth;
            params.width = screenWidth;
            imageView.setLayoutParams(params);
            callback.updateBannerHeight(params.height);
        }
        // Each page's listener keeps its own index into linkUrls.
        imageView.setOnClickListener(new BannerClickListener(this, pageIndex));

        imageView.setCacheInDisk(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setRoundImageParams(true, 0.05f);
        // Loading starts only after the size, listener and display options are set on the view.
        imageView.setImageURI(imageUrls.get(pageIndex));

        parent.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
