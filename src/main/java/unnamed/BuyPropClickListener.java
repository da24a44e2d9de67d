/*
 * Opens a purchase dialog for the list item's virtual item when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.dialog.BuyPropDialog;
import com.duowan.gaga.ui.prop.view.PropMallListItem;

public class BuyPropClickListener implements View.OnClickListener {
    final PropMallListItem item;

    public BuyPropClickListener(final PropMallListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(final View p1) {
        // The item's context must be a GActivity or the cast throws; the dialog receives the
        // item's virtual item id.
        new BuyPropDialog((GActivity)this.item.getContext(),this.item.mVirtualItem.id).show();
    }
}
