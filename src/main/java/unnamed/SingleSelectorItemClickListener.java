/*
 * Toggles one image in the single-select grid. The adapter's selectedHolder tracks the most
 * recently selected view holder, so that its icon can be hidden when another image replaces it.
 * For example, with a maximum of 1 and image A selected, tapping B deselects A, hides A's icon,
 * stores B's holder, then selects B.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageSingleSelector;

public class SingleSelectorItemClickListener implements View.OnClickListener {
    final ImageSingleSelector.SingleSelectAdapter owner;
    final ImageSingleSelector.SingleSelectAdapter.SingleSelectViewHolder viewHolder;

    public SingleSelectorItemClickListener(ImageSingleSelector.SingleSelectAdapter owner, ImageSingleSelector.SingleSelectAdapter.SingleSelectViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // 已经选中无需再选中，取消
        if (viewHolder.selectedIcon.getVisibility() == View.VISIBLE) {
            owner.deselect(viewHolder.path);
            viewHolder.selectedIcon.setVisibility(View.GONE);
            // Clearing the holder stops a later replacement from hiding the icon of an item that
            // is no longer selected.
            ImageSingleSelector.SingleSelectAdapter.setSelectedHolder(owner, null);
        } else {
            // 如果已经达到设定的最大数目, 先把第一个已选中的图片取消, 再选中当前图片.
            if (ImageSingleSelector.SingleSelectAdapter.getSelectedListOf(owner).size() >= ImageSingleSelector.getMaxNumber(((ImageSingleSelector) owner.getContext()))) {
                // At the maximum, the path at index 0 is dropped first so the new one fits.
                owner.deselect(owner.getSelectedList().get(0));
                if (ImageSingleSelector.SingleSelectAdapter.getSelectedHolder(owner) != null) {
                    ImageSingleSelector.SingleSelectAdapter.getSelectedHolder(owner).selectedIcon.setVisibility(View.GONE);
                }
            }
            // The holder is stored before select so it refers to the item now being shown as
            // selected.
            ImageSingleSelector.SingleSelectAdapter.setSelectedHolder(owner, viewHolder);
            owner.select(viewHolder.path);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
