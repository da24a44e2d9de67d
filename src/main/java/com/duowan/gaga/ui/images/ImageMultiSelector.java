/*
 * Shows a grid of image paths from one bucket and lets the user toggle several of them, returning
 * the chosen paths to the caller. onCreate reads the bucket, the preselected paths and the limit
 * from the intent, fills MultiSelectAdapter with CatalogHelper's paths and marks the preselection.
 * The adapter owns the selected list, and every addition or removal calls back into the activity
 * to refresh the count badge. The click listeners reach the adapter, the limit and the submit
 * action through the static accessors. The chosen paths leave in a "selected_images" extra, with
 * result code 0 from finish or with RESULT_COMPLETE from finishWithSelection.
 */
package com.duowan.gaga.ui.images;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.utils.ActivityResultCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CatalogHelper;
import unnamed.ImageGridAdapter;
import unnamed.ImageMultiSelectorCatalogListener;
import unnamed.ImageMultiSelectorCloseListener;
import unnamed.MultiSelectorClickListener;
import unnamed.MultiSelectorItemClickListener;
import unnamed.MultiSelectorPreviewListener;

public class ImageMultiSelector extends GActivity {

    private ImageGridView mGridView;
    private Button mCompleteBtn;
    private TextView mImageCount;
    private Button mPreviewBtn;
    private MultiSelectAdapter mAdapter;
    private View imageCatalogBtn;

    /**
     * Default cap of 6, replaced by the "image_max_number" extra in onCreate and by the saved
     * value on recreation; here it is only stored and handed out through getMaxNumber.
     */
    private int mImageMaxNumber = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_multi_selector);

        // Must run before the intent data is applied: it creates mAdapter, which setDatas and
        // addSelected below use, and addSelected in turn updates mImageCount, which is also looked
        // up here.
        initViews();

        //bucket display name
        String bucketDisplayName = getIntent().getStringExtra("bucket_display_name");

        //initial selected images
        String[] selectedImages = getIntent().getStringArrayExtra("selected_images");
        //maximum of selectable images
        mImageMaxNumber = getIntent().getIntExtra("image_max_number", mImageMaxNumber);

        List<String> imageList = CatalogHelper.getImagePaths(this, bucketDisplayName);

        mAdapter.setDatas(imageList);

        if (selectedImages != null) {
            // Preselected paths are not matched against imageList, so a path missing from the grid
            // still counts toward the badge and is still returned.
            mAdapter.addSelected(selectedImages);
        }

        ((TextView) findViewById(R.id.image_select_title)).setText(CatalogHelper.getFolderDisplayName(this, bucketDisplayName));

        findViewById(R.id.image_browser_back_btn).setOnClickListener(new ImageMultiSelectorCloseListener(this));
    }

    private void initViews() {
        // The catalog button is shown and wired only when the "all_image" extra is true; otherwise
        // imageCatalogBtn stays null.
        boolean all = getIntent().getBooleanExtra("all_image", false);
        if (all) {
            imageCatalogBtn = findViewById(R.id.image_catalog_btn);
            imageCatalogBtn.setVisibility(View.VISIBLE);
            imageCatalogBtn.setOnClickListener(new ImageMultiSelectorCatalogListener(this));
        }
        mGridView = (ImageGridView) findViewById(R.id.grid_view);
        mCompleteBtn = (Button) findViewById(R.id.finish);
        mImageCount = (TextView) findViewById(R.id.image_count);
        mPreviewBtn = (Button) findViewById(R.id.preview);

        mAdapter = new MultiSelectAdapter(this);
        mGridView.setAdapter(mAdapter);

        //auto adjust item size
        mGridView.setAutoResizeItem(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.ig_multi_image_selector);
        mGridView.setSpacing(spacing);

        mCompleteBtn.setOnClickListener(new MultiSelectorClickListener(this));

        mPreviewBtn.setOnClickListener(new MultiSelectorPreviewListener(this));
    }

    @Override
    protected void onGActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_COMPLETE from the catalog screen is passed on with that screen's data;
        // super.finish is used because the overriding finish would replace it with code 0 and this
        // grid's selection. Other result codes from the catalog leave this screen open.
        if (requestCode == ActivityRequestCode.REQUESTCODE_FROM_CATALOG_KEY.getCode()) {
            if (resultCode == ActivityResultCode.RESULT_COMPLETE.getCode()) {
                setResult(ActivityResultCode.RESULT_COMPLETE.getCode(), data);
                super.finish();
            }
        } else {
            // Any other request that completes submits this screen's own selection.
            if (resultCode == ActivityResultCode.RESULT_COMPLETE.getCode()) {
                finishWithSelection();
            }
        }
    }

    /**
     * Save adapter.selected list in instanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putStringArray("selected_images", mAdapter.getSelectedPaths());
        outState.putInt("image_max_number", mImageMaxNumber);
        super.onSaveInstanceState(outState);
    }

    /**
     * Get adapter.selected list from instanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //initial selected images
        String[] selectedImages = savedInstanceState.getStringArray("selected_images");

        //initial maximum of selectable images
        mImageMaxNumber = savedInstanceState.getInt("image_max_number", mImageMaxNumber);

        if (selectedImages != null) {
            // onCreate runs again on recreation and may already have added the intent's
            // selected_images. addSelected does not check for duplicates, so the list is cleared
            // first.
            mAdapter.getSelectedList().clear();
            mAdapter.addSelected(selectedImages);
        }
    }

    @Override
    public void finish() {
        // Any close through this override returns the current selection under result code 0 rather
        // than RESULT_COMPLETE.
        Intent data = new Intent();
        data.putExtra("selected_images", mAdapter.getSelectedPaths());
        setResult(0, data);
        super.finish();
    }

    /**
     * finish
     */
    private void finishWithSelection() {
        Intent data = new Intent();
        data.putExtra("selected_images", mAdapter.getSelectedPaths());
        setResult(ActivityResultCode.RESULT_COMPLETE.getCode(), data);
        // Calls super.finish directly, because the overriding finish would reset the result to
        // code 0.
        super.finish();
    }

    private void updateSelectedCount(int count) {
        // Zero or negative counts hide the badge; with 3 selected it shows "3".
        if (count <= 0) {
            mImageCount.setVisibility(View.GONE);
        } else {
            mImageCount.setText(String.valueOf(count));
            mImageCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These static accessors let listener classes reach this activity's private adapter, limit and
     * submit step.
     */
    public static MultiSelectAdapter getAdapter(ImageMultiSelector imageMultiSelector) {
        return imageMultiSelector.mAdapter;
    }

    public static int getMaxNumber(ImageMultiSelector imageMultiSelector) {
        return imageMultiSelector.mImageMaxNumber;
    }

    public static void submitSelection(ImageMultiSelector imageMultiSelector) {
        imageMultiSelector.finishWithSelection();
    }

    public static class MultiSelectAdapter extends ImageGridAdapter {

        /**
         * Live selection in insertion order; select keeps it free of duplicates, while addSelected
         * appends without checking.
         */
        private ArrayList<String> selectedPaths = new ArrayList<String>();

        private final ImageMultiSelector mSelector;

        public MultiSelectAdapter(Context context) {
            super(context, R.layout.image_multi_selector_grid_item);
            // The context must be an ImageMultiSelector; any other context makes this cast throw
            // ClassCastException.
            mSelector = (ImageMultiSelector) context;
        }


        public void addSelected(String[] images) {
            for (String image : images) {
                selectedPaths.add(image);
            }
            notifyCountChanged();
        }

        /**
         * Returns a new array on each call. getSelectedList instead hands out the live list, and
         * changes made through it skip the badge refresh.
         */
        public String[] getSelectedPaths() {
            return selectedPaths.toArray(new String[selectedPaths.size()]);
        }

        public ArrayList<String> getSelectedList() {
            return selectedPaths;
        }

        @Override
        public void onItemCreated(int i, View view) {
            MultiSelectViewHolder holder = new MultiSelectViewHolder();
            holder.selectedIcon = view.findViewById(R.id.icon_selected);
            holder.image = (AsyncImageView) view.findViewById(R.id.image);
            // Each holder gets its own listener tied to this adapter, and the tag lets bindView
            // find the holder when the view is bound again.
            holder.image.setOnClickListener(new MultiSelectorItemClickListener(this, holder));
            view.setTag(holder);
        }

        /**
         * Example: with [a, b] selected, select(c) gives [a, b, c], sets the badge to 3 and
         * returns true; select(a) returns false and changes nothing.
         */
        public boolean select(String path) {
            if (!selectedPaths.contains(path)) {
                selectedPaths.add(path);
                notifyCountChanged();
            } else {
                return false;
            }
            return true;
        }

        public boolean deselect(String path) {
            // Removes the first match only; for a path that is not selected it returns false and
            // leaves the badge untouched.
            int index = selectedPaths.indexOf(path);
            if (index != -1) {
                selectedPaths.remove(index);
                notifyCountChanged();
            } else {
                return false;
            }
            return true;
        }

        private void notifyCountChanged() {
            mSelector.updateSelectedCount(selectedPaths.size());
        }

        @Override
        public void bindView(View view, int position) {
            String path = getImagePath(position);
            MultiSelectViewHolder holder = (MultiSelectViewHolder) view.getTag();
            holder.image.setImageURI(path);
            holder.path = path;
            // Both branches set the visibility so that a view bound earlier to a selected path
            // does not keep its icon after being bound to another path.
            if (selectedPaths.contains(path)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }

        public static ArrayList getSelectedListOf(MultiSelectAdapter multiSelectAdapter) {
            return multiSelectAdapter.selectedPaths;
        }

        public class MultiSelectViewHolder {
            public View selectedIcon;
            public AsyncImageView image;
            public String path;

            MultiSelectViewHolder() {
            }
        }
    }

}
