/*
 * Click listener for an image discovery item that forwards the click to the item's main layout, so
 * the layout's own click handler runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.discovery.view.DiscoveryListItemWithImage;

public class DiscoveryWithImageRightClickListener implements View.OnClickListener {
    final DiscoveryListItemWithImage item;

    public DiscoveryWithImageRightClickListener(DiscoveryListItemWithImage item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DiscoveryListItemWithImage.getMainLayout(item).performClick();
    }
}
