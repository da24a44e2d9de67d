/*
 * Click listener for an image-less discovery item that forwards the click to the item's portrait
 * view, so the portrait's own click handler runs.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.discovery.view.DiscoveryListItemNoImage;

public class DiscoveryNoImageLeftClickListener implements View.OnClickListener {
    final DiscoveryListItemNoImage item;

    public DiscoveryNoImageLeftClickListener(DiscoveryListItemNoImage item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DiscoveryListItemNoImage.getPortrait(item).performClick();
    }
}
