/*
 * Callback given to one image cell. It removes that cell's path, or it opens the multi-image
 * picker seeded with the adapter's current selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

    class ImageAdapterItemCallback implements ForumToolbarImageAdapter.ImageItemCallback {
        final ForumToolbarImageAdapter adapter;
        /**
         * Captured when the cell is bound, so it refers to the adapter position at that moment.
         */
        final int position;

        ImageAdapterItemCallback(ForumToolbarImageAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onItemDelete(String url) {
            // Goes through the adapter's removeItem, which updates selectedImages and the
            // displayed data together. The url argument is not consulted.
            adapter.removeItem(position);
        }

        @Override
        public void onMore() {
            // The adapter's context must be an Activity, because the result is requested from it
            // below.
            Intent intent = new Intent(adapter.getContext(), ImageMultiSelector.class);
            intent.putExtra("bucket_display_name", "recent_image");
            intent.putExtra("all_image", true);
            // selectedImages is null until setDatas has run. In that case the picker opens with no
            // preselection.
            if (adapter.selectedImages != null)
                intent.putExtra("selected_images", adapter.selectedImages.toArray(new String[adapter.selectedImages.size()]));
            ((Activity) adapter.getContext()).startActivityForResult(intent, ActivityRequestCode.PS_REQUEST_GALLERY.getCode());
        }
    }
