/*
 * Click listener for an image discovery item that forwards the click to the item's portrait view,
 * so the portrait's own click handler runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.discovery.view.DiscoveryListItemWithImage;

public class DiscoveryWithImageLeftClickListener implements View.OnClickListener {
    final DiscoveryListItemWithImage item;

    public DiscoveryWithImageLeftClickListener(DiscoveryListItemWithImage item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DiscoveryListItemWithImage.getPortrait(item).performClick();
    }
}
