/*
 * Click handler that submits the bound ImageMultiSelector's current selection through its static
 * submitSelection; it keeps no state besides that reference.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageMultiSelector;

public class MultiSelectorClickListener implements View.OnClickListener {
    final ImageMultiSelector multiSelector;

    public MultiSelectorClickListener(ImageMultiSelector multiSelector) {
        this.multiSelector = multiSelector;
    }

    @Override
    public void onClick(View view) {
        ImageMultiSelector.submitSelection(multiSelector);
    }
}
