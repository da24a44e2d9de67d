/*
 * Shows one user's album full screen: a ViewPager of large images above a Gallery strip, both fed
 * the same imageList from the bound UserProfile.UserImageEntry for the uid. A delivery of data
 * selects the gallery index passed to goUserAlbumDetail, and page-change and item-selected
 * listeners built with this activity receive the two views' events through the static accessors.
 * The save button downloads the selected image to a local file, and onDestroy unbinds and releases
 * both adapters.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.GViewPager;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import protocol.UserImage;

import unnamed.Navigator;
import unnamed.TimeUtils;
import unnamed.FileManager;
import unnamed.ItemAdapter;
import unnamed.Kvo;
import unnamed.ToastUtil;
import unnamed.UserAlbumDetailClickListener;
import unnamed.UserAlbumDetailFinishClickListener;
import unnamed.UserAlbumDetailGalleryAdapter;
import unnamed.UserAlbumDetailItemSelectedListener;
import unnamed.UserAlbumDetailPageChangeListener;
import unnamed.UserAlbumDetailResultCallback;
import unnamed.UserProfile;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class UserAlbumDetailActivity extends GActivity {
    private Gallery mGallery;
    private GViewPager mViewPager;

    private ImagePagerAdapter mAdapter;
    private ItemAdapter<UserImage> mGalleryAdapter;
    /**
     * Gallery position to select when data arrives; it is -1 when the extra is missing, which
     * skips the jump.
     */
    private int mStartIndex;
    private boolean mNeedJumpIndex;
    private long mUid;

    private ImageButton mBackBtn;
    private TextView mSaveBtn;

    public static void goUserAlbumDetail(Activity activity, long uid, int startIndex) {
        Bundle data = new Bundle();
        data.putLong("user_id", uid);
        data.putInt("gallery_index", startIndex);
        Navigator.startActivity(activity, UserAlbumDetailActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        mNeedJumpIndex = true;
        mUid = getIntent().getLongExtra("user_id", -1);
        mStartIndex = getIntent().getIntExtra("gallery_index", -1);
        initViews();
        // Bound after initViews so both adapters exist when Kvo delivers imageList values.
        registerImageDetail();
    }

    private void initViews() {
        setContentView(R.layout.activity_user_album_detail);
        mGallery = (Gallery) findViewById(R.id.aubd_gallery);
        mViewPager = (GViewPager) findViewById(R.id.aubd_pager);
        mBackBtn = (ImageButton) findViewById(R.id.aubd_back_btn);
        mSaveBtn = (TextView) findViewById(R.id.aubd_save_btn);
        // The gallery shows each image as an AsyncImageView item, while the pager builds its own
        // pages in ImagePagerAdapter.
        mGalleryAdapter = new UserAlbumDetailGalleryAdapter(this, this, AsyncImageView.class);
        mAdapter = new ImagePagerAdapter(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new UserAlbumDetailPageChangeListener(this));
        mGallery.setOnItemSelectedListener(new UserAlbumDetailItemSelectedListener(this));
        mGallery.setAdapter(mGalleryAdapter);
        mSaveBtn.setOnClickListener(new UserAlbumDetailClickListener(this));
        mBackBtn.setOnClickListener(new UserAlbumDetailFinishClickListener(this));
    }

    private void registerImageDetail() {
        Kvo.bind(UserProfile.UserImageEntry.getByUid(mUid), this);
    }

    private void unregisterImageDetail() {
        Kvo.unbind(UserProfile.UserImageEntry.getByUid(mUid), this);
    }

    @KvoAnnotation(name = "imageList", mainThread = true)
    public void setDatas(Kvo.KvoEvent change) {
        // Both adapters are null after onDestroy, so later changes are dropped.
        if (mGalleryAdapter != null && mAdapter != null) {
            // The same list goes to both adapters, so pager page i and gallery item i show the
            // same image.
            ArrayList<UserImage> images = (ArrayList<UserImage>) change.newValue;
            mAdapter.setDatas(images);
            mGalleryAdapter.setDatas(images);
            // Launched with index 4, each delivery while mNeedJumpIndex is true selects gallery
            // item 4; launched without the extra, no selection is forced.
            if (mNeedJumpIndex && mStartIndex != -1) {
                mGallery.setSelection(mStartIndex);
            }
        }
    }

    private void saveCurrentImage() {
        int position = mGallery.getSelectedItemPosition();
        // Gallery reports a negative position when nothing is selected, such as while the list is
        // empty, and then nothing is saved.
        if (position < 0) {
            return;
        }
        String localUrl = getLocalFilePath();
        // The toast shows at once; the download result goes to UserAlbumDetailResultCallback.
        ToastUtil.showToastRes(R.string.save_to_local_ing);
        LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).downloadUrl(mGalleryAdapter.getItem(position).url, localUrl, new UserAlbumDetailResultCallback(this));
    }

    private String getLocalFilePath() {
        // The file name is built from mUid and the current seconds value with a .png suffix, then
        // placed by FileManager.getImagePath.
        return FileManager.getImagePath(mUid + TimeUtils.getCurrentSeconds() + ".png");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterImageDetail();
        if (mGallery != null) {
            mGallery.setAdapter(null);
            mGallery = null;
        }
        // Nulling the adapters makes setDatas ignore changes that arrive after destruction.
        if (mGalleryAdapter != null) {
            mGalleryAdapter.release();
            mGalleryAdapter = null;
        }
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }

    }

    /**
     * Static hooks that listener classes built with this activity use to reach its private save
     * action and its views.
     */
    public static void saveCurrentImageStatic(UserAlbumDetailActivity activity) {
        activity.saveCurrentImage();
    }

    public static GViewPager getViewPager(UserAlbumDetailActivity activity) {
        return activity.mViewPager;
    }

    public static Gallery getGallery(UserAlbumDetailActivity activity) {
        return activity.mGallery;
    }

    /**
     * Pages are plain views used as their own keys: instantiateItem returns the added view, and
     * isViewFromObject compares by identity.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<UserImage> images;

        public ImagePagerAdapter(Context context) {
            this.context = context;
        }
        @Override
        public int getCount() {
            // Before any data arrives, or after release, there are zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void setDatas(List<UserImage> images) {
            this.images = images;
            this.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPageView(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Drops the list and context; getCount then returns 0.
         */
        public void release(){
            images = null;
            context = null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so a new image list replaces the pages the old one built.
            return POSITION_NONE;
        }

        private View createPageView(int position) {
            // Each page gets a new view that loads the image's url, fit-centered on black.
            AsyncImageView view = new AsyncImageView(context);
            view.setImageURI(images.get(position).url);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setBackgroundColor(Color.BLACK);
            return view;
        }
    }
}
