/*
 * Toggles one image in the multi-select grid. The holder's selectedIcon visibility is the
 * selection state, and it is kept in step with the adapter's select and deselect calls. A new
 * selection is refused once the maximum is reached.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gagax.R;

public class MultiSelectorItemClickListener implements View.OnClickListener {
    final ImageMultiSelector.MultiSelectAdapter owner;
    final ImageMultiSelector.MultiSelectAdapter.MultiSelectViewHolder viewHolder;

    public MultiSelectorItemClickListener(ImageMultiSelector.MultiSelectAdapter owner, ImageMultiSelector.MultiSelectAdapter.MultiSelectViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // A visible icon means the path is already selected, so this click removes it.
        if (viewHolder.selectedIcon.getVisibility() == View.VISIBLE) {
            owner.deselect(viewHolder.path);
            viewHolder.selectedIcon.setVisibility(View.GONE);
        } else { // 选中
            // 如果已经达到限定数，则不允许再选择
            if (ImageMultiSelector.MultiSelectAdapter.getSelectedListOf(owner).size() >= ImageMultiSelector.getMaxNumber(((ImageMultiSelector) owner.getContext()))) {
                // For example, with a maximum of 9 and 9 paths already chosen, a toast shows the
                // limit 9 and nothing changes. The adapter's context must be the
                // ImageMultiSelector, or the casts throw.
                ToastUtil.showToast(String.format(((ImageMultiSelector) owner.getContext()).getString(R.string.max_image_number_toast),
                        ImageMultiSelector.getMaxNumber(((ImageMultiSelector) owner.getContext()))));
                return;
            }
            owner.select(viewHolder.path);
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
