/*
 * Click listener for an image-less discovery item that forwards the click to the item's main
 * layout, so the layout's own click handler runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.discovery.view.DiscoveryListItemNoImage;

public class DiscoveryNoImageRightClickListener implements View.OnClickListener {
    final DiscoveryListItemNoImage item;

    public DiscoveryNoImageRightClickListener(DiscoveryListItemNoImage item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DiscoveryListItemNoImage.getMainLayout(item).performClick();
    }
}
