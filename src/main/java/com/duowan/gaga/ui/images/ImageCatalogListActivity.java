/*
 * Shows the device's image folders as a grid of cover thumbnails with names and counts for picking
 * images. The selected paths, maximum count and single or multiple mode arrive through intent
 * extras on first launch and come back from the saved state after recreation. Each onResume builds
 * the folder list once, synchronously, and then starts a background load task. When the image
 * selector started from here reports completion, its result is passed straight back to the caller
 * and this screen closes.
 */
package com.duowan.gaga.ui.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.utils.ActivityResultCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.CatalogHelper;
import unnamed.ImageCatalogCloseListener;
import unnamed.ImageCatalogItemClickListener;
import unnamed.ImageCatalogLoadTask;
import unnamed.ItemAdapter;

public class ImageCatalogListActivity extends GActivity {

    private CatalogAdapter mAdapter;
    private List<CatalogHelper.ImageFolder> mCatalogList;
    private ImageGridView mGridView;
    private String[] mImages;
    /**
     * Defaults to 8 when neither the intent nor the saved state supplies "image_max_number".
     */
    private int mImageMaxNumber = 8;
    /**
     * Mode constants read from the "image_catalog_mode" extra; single is the default whenever the
     * extra is absent.
     */
    public static int IAMEGE_CATALOG_MODE_SINGLE = 0;//单张图片
    public static int IAMEGE_CATALOG_MODE_MUILTI = 1;//多张图片

    private int mMode = IAMEGE_CATALOG_MODE_SINGLE;

    /**
     * Static accessors exposing private fields to helper objects that are created with this
     * activity.
     */
    public static int getMode(ImageCatalogListActivity activity) {
        return activity.mMode;
    }

    public static List<CatalogHelper.ImageFolder> setCatalogList(ImageCatalogListActivity activity,
                                                               List<CatalogHelper.ImageFolder> catalogList) {
        activity.mCatalogList = catalogList;
        return catalogList;
    }

    public static CatalogAdapter getAdapter(ImageCatalogListActivity activity) {
        return activity.mAdapter;
    }

    public static String[] getImages(ImageCatalogListActivity activity) {
        return activity.mImages;
    }

    public static List<CatalogHelper.ImageFolder> getCatalogList(ImageCatalogListActivity activity) {
        return activity.mCatalogList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_catalog_list);

        // Views are set up before the extras are read, so the adapter and listeners exist before
        // mImages or mMode are known.
        initViews();

        // A fresh launch reads the intent, and a recreation reads the bundle written by
        // onSaveInstanceState; both use the same keys and defaults.
        if (savedInstanceState == null) {
            mImages = getIntent().getStringArrayExtra("selected_images");
            mImageMaxNumber = getIntent().getIntExtra("image_max_number", mImageMaxNumber);
            mMode=getIntent().getIntExtra("image_catalog_mode",IAMEGE_CATALOG_MODE_SINGLE);
        } else {
            mImages = savedInstanceState.getStringArray("selected_images");
            mImageMaxNumber = savedInstanceState.getInt("image_max_number", mImageMaxNumber);
            mMode=savedInstanceState.getInt("image_catalog_mode",IAMEGE_CATALOG_MODE_SINGLE);
        }
    }

    private void initViews() {
        mGridView = (ImageGridView) findViewById(R.id.catalog_list);
        mAdapter = new CatalogAdapter(this);
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new ImageCatalogItemClickListener(this));
        findViewById(R.id.image_browser_back_btn).setOnClickListener(new ImageCatalogCloseListener(this));
    }

    @Override
    protected void onGActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for the image selector request updates the selected paths; only
        // RESULT_COMPLETE forwards data to the caller and finishes.
        if (ActivityRequestCode.CODE_IMAGE_SELECTOR.getCode() == requestCode) {
            mImages = data.getStringArrayExtra("selected_images");
            if (resultCode == ActivityResultCode.RESULT_COMPLETE.getCode()) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate, or a recreated screen falls back to the
        // defaults.
        outState.putStringArray("selected_images", mImages);
        outState.putInt("image_max_number", mImageMaxNumber);
        outState.putInt("image_catalog_mode", mMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCatalog();
    }

    private void loadCatalog() {
        // The folder list is built only on the first resume. The first folder is dropped after the
        // emptiness check so remove(0) cannot throw, and the remaining folders go to the adapter.
        if (mCatalogList == null) {
        	mCatalogList = CatalogHelper.listFolders(this, 100);
            if(!mCatalogList.isEmpty()) {
            	mCatalogList.remove(0);
            }

            mAdapter.setDatas(mCatalogList);
        }

        // Runs on every resume, including those that reuse the cached list.
        new ImageCatalogLoadTask(this).execute();
    }

    public static class CatalogAdapter extends ItemAdapter<CatalogHelper.ImageFolder> {

        public CatalogAdapter(Context context) {
            super(context, new int[]{R.layout.image_catalog_item});
        }

        /**
         * Attaches a holder to each new item view so bindView can reach its children without
         * searching again; bindView assumes every view it receives has passed through here.
         */
        @Override
        public void onItemCreated(int index, View view) {
            super.onItemCreated(index, view);
            ViewHolder holder = new ViewHolder();
            holder.imageView = (AsyncImageView) view.findViewById(R.id.image);
            holder.nameView = (TextView) view.findViewById(R.id.image_catalog_item_name);
            view.setTag(holder);
        }

        @Override
        public void bindView(View view, int index) {
            CatalogHelper.ImageFolder item = getItem(index);
            ViewHolder holder = (ViewHolder) view.getTag();
            String name = CatalogHelper.getFolderDisplayName(getContext(), item.folderName);
            // Label is the display name plus the image count in parentheses, for example "Camera
            // (12)".
            holder.nameView.setText(name + "  (" + item.count +")");
            holder.imageView.setImageURI(item.coverPath);
        }

        static class ViewHolder {
            public TextView nameView;
            public AsyncImageView imageView;
        }
    }
}
