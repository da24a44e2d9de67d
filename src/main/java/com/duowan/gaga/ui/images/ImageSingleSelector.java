/*
 * Shows one bucket's images in a grid for picking a single image and returns it to the caller.
 * onCreate loads CatalogHelper's paths for the intent's bucket into SingleSelectAdapter, applies
 * any preselected paths and sets the buttons. After that, each change to the adapter's selected
 * list calls updateButtons, so the done button is enabled only while something is selected. The
 * adapter also remembers the holder whose selected icon is showing, and the finishing paths hide
 * that icon through setSelectNull. Listeners reach the adapter, the limit and the submit action
 * through the static accessors at the end.
 */
package com.duowan.gaga.ui.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.utils.ActivityResultCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CatalogHelper;
import unnamed.ImageGridAdapter;
import unnamed.SingleSelectorCancelListener;
import unnamed.SingleSelectorCatalogListener;
import unnamed.SingleSelectorDoneListener;
import unnamed.SingleSelectorItemClickListener;
import unnamed.SingleSelectorPreviewListener;

/**
 * 单选图片
 */
public class ImageSingleSelector extends GActivity {

    //ui
    private ImageGridView mGridView;
    private Button mCompleteBtn;
    private Button mPreviewBtn;
    private SingleSelectAdapter mAdapter;
    private View imageCatalogBtn;

    /**
     * Default of 1, replaced by the "image_max_number" extra; here it is only stored and exposed
     * through getMaxNumber.
     */
    private int mImageMaxNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_single_selector);

        // Creates mAdapter and both buttons, which addSelected and updateButtons below rely on.
        initViews();

        //bucket display name
        String bucketName = getIntent().getStringExtra("bucket_display_name");

        //initial selected images
        String[] selectedImages = getIntent().getStringArrayExtra("selected_images");
        //maximum of selectable images
        mImageMaxNumber = getIntent().getIntExtra("image_max_number", mImageMaxNumber);

        List<String> imageList = CatalogHelper.getImagePaths(this, bucketName);

        mAdapter.setDatas(imageList);

        if (selectedImages != null) {
            mAdapter.addSelected(selectedImages);
        }

        // Sets the initial button state explicitly, because addSelected, which also updates the
        // buttons, runs only when preselected paths were passed.
        updateButtons();
    }

    private void initViews() {
        // The catalog button appears only when the "all_image" extra is true; otherwise
        // imageCatalogBtn remains null.
        boolean all = getIntent().getBooleanExtra("all_image", false);
        if (all) {
            imageCatalogBtn = findViewById(R.id.image_catalog_btn);
            imageCatalogBtn.setVisibility(View.VISIBLE);
            imageCatalogBtn.setOnClickListener(new SingleSelectorCatalogListener(this));
        }
        mGridView = (ImageGridView) findViewById(R.id.grid_view);
        mCompleteBtn = (Button) findViewById(R.id.finish);
        mPreviewBtn = (Button) findViewById(R.id.preview);

        mAdapter = new SingleSelectAdapter(this);
        mGridView.setAdapter(mAdapter);

        //auto adjust item size
        mGridView.setAutoResizeItem(true);

        int spacing = getResources().getDimensionPixelSize(R.dimen.ig_multi_image_selector);
        mGridView.setSpacing(spacing);

        mCompleteBtn.setOnClickListener(new SingleSelectorDoneListener(this));

        mPreviewBtn.setOnClickListener(new SingleSelectorPreviewListener(this));

        findViewById(R.id.image_browser_back_btn).setOnClickListener(new SingleSelectorCancelListener(this));
    }

    @Override
    public void finish() {
        // Returns every selected path as a String array under result code 0, then hides the
        // tracked icon and clears the adapter's items.
        Intent data = new Intent();
        data.putExtra("selected_images", mAdapter.getSelectedPaths());
        setResult(0, data);
        mAdapter.setSelectNull();
        mAdapter.clearItems();
        super.finish();
    }

    /**
     * finish
     */
    private void finishWithSelection() {
        Intent data = new Intent();
        // Only the first selected path is returned, as a single String rather than an array, so
        // the selection must not be empty; updateButtons keeps the done button disabled while the
        // list is empty.
        data.putExtra("selected_images", mAdapter.getSelectedPaths()[0]);
        setResult(ActivityResultCode.RESULT_COMPLETE.getCode(), data);
        mAdapter.setSelectNull();
        // super.finish skips the override above, which would replace this result with code 0 and
        // clear the items.
        super.finish();
    }

    @Override
    protected void onGActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityRequestCode.REQUESTCODE_FROM_CATALOG_KEY.getCode()) {
            if (resultCode == ActivityResultCode.RESULT_COMPLETE.getCode()) {
                // The catalog screen's result is forwarded unchanged, again bypassing the
                // overriding finish.
                setResult(ActivityResultCode.RESULT_COMPLETE.getCode(), data);
                mAdapter.setSelectNull();
                super.finish();
            }
        } else {
            if (resultCode == ActivityResultCode.RESULT_COMPLETE.getCode()) {
                finishWithSelection();
            }
        }
    }

    /**
     * Update done button by selected image data
     */
    private void updateButtons() {
        // An empty list disables done and gives the preview text the first color; after one
        // successful select, done is enabled and the second color is used.
        if (SingleSelectAdapter.getSelectedListOf(mAdapter).isEmpty()) {
            mCompleteBtn.setEnabled(false);
            mPreviewBtn.setTextColor(Color.parseColor("#565555"));
        } else {
            mCompleteBtn.setEnabled(true);
            mPreviewBtn.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    public static class SingleSelectAdapter extends ImageGridAdapter {

        private ArrayList<String> selectedPaths = new ArrayList<String>();

        /**
         * Holder whose selected icon is currently visible; it is set through setSelectedHolder,
         * cleared by setSelectNull, and null when none is tracked.
         */
        private SingleSelectViewHolder selectedHolder;

        private final ImageSingleSelector mSelector;

        public SingleSelectAdapter(Context context) {
            super(context, R.layout.image_multi_selector_grid_item);
            // Requires the context to be an ImageSingleSelector, or the cast throws
            // ClassCastException.
            mSelector = (ImageSingleSelector) context;
        }

        public void setSelectNull() {
            // Hides the tracked icon before dropping the reference; with no tracked holder it does
            // nothing.
            if (selectedHolder != null) {
                selectedHolder.selectedIcon.setVisibility(View.GONE);
                selectedHolder = null;
            }
        }

        /**
         * Appends without a duplicate check, unlike select, then refreshes the buttons once for
         * the whole batch.
         */
        public void addSelected(String[] images) {
            for (String image : images) {
                selectedPaths.add(image);
            }
            mSelector.updateButtons();
        }

        public String[] getSelectedPaths() {
            return selectedPaths.toArray(new String[selectedPaths.size()]);
        }

        public ArrayList<String> getSelectedList() {
            return selectedPaths;
        }

        @Override
        public void onItemCreated(int i, View view) {
            SingleSelectViewHolder holder = new SingleSelectViewHolder();
            holder.selectedIcon = view.findViewById(R.id.icon_selected);
            holder.image = (AsyncImageView) view.findViewById(R.id.image);
            holder.image.setOnClickListener(new SingleSelectorItemClickListener(this, holder));
            view.setTag(holder);
        }

        /**
         * Adds the path only when it is absent and then refreshes the buttons; a duplicate returns
         * false and changes neither. The count is not capped here, so the list can hold more than
         * one path.
         */
        public boolean select(String path) {
            if (!selectedPaths.contains(path)) {
                selectedPaths.add(path);
                mSelector.updateButtons();
            } else {
                return false;
            }
            return true;
        }

        public boolean deselect(String path) {
            int index = selectedPaths.indexOf(path);
            if (index != -1) {
                selectedPaths.remove(index);
                mSelector.updateButtons();
            } else {
                return false;
            }
            return true;
        }


        @Override
        public void bindView(View view, int position) {
            String path = getImagePath(position);
            SingleSelectViewHolder holder = (SingleSelectViewHolder) view.getTag();
            holder.image.setImageURI(path);
            holder.path = path;
            // Visibility comes from the path list, not from selectedHolder, so a view bound again
            // shows the icon only when its new path is selected.
            if (selectedPaths.contains(path)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the holder it was given, so the call can also be used as an expression.
         */
        public static SingleSelectViewHolder setSelectedHolder(SingleSelectAdapter singleSelectAdapter, SingleSelectViewHolder singleSelectViewHolder) {
            singleSelectAdapter.selectedHolder = singleSelectViewHolder;
            return singleSelectViewHolder;
        }

        public static ArrayList getSelectedListOf(SingleSelectAdapter singleSelectAdapter) {
            return singleSelectAdapter.selectedPaths;
        }

        public static SingleSelectViewHolder getSelectedHolder(SingleSelectAdapter singleSelectAdapter) {
            return singleSelectAdapter.selectedHolder;
        }

        public class SingleSelectViewHolder {
            public View selectedIcon;
            public AsyncImageView image;
            public String path;

            SingleSelectViewHolder() {
            }
        }
    }

    public static SingleSelectAdapter getAdapter(ImageSingleSelector imageSingleSelector) {
        return imageSingleSelector.mAdapter;
    }

    public static void submitSelection(ImageSingleSelector imageSingleSelector) {
        imageSingleSelector.finishWithSelection();
    }

    public static int getMaxNumber(ImageSingleSelector singleImageSelector) {
        return singleImageSelector.mImageMaxNumber;
    }

}
