/*
 * Lays out a gift's label text as tags once the GiftInfoView's content description layout has been
 * measured, using the screen width in pixels as the available width.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.duowan.gaga.ui.gift.view.GiftInfoView;
import com.duowan.gagax.R;

public class GiftLabelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GiftInfoView view;
    final String labelText;

    public GiftLabelLayoutListener(GiftInfoView view, String labelText) {
        this.view = view;
        this.labelText = labelText;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the tags are laid out only on the first global layout
        // pass and not again on later ones.
        GiftInfoView.getContentDescLayout(view).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        GiftLabelHelper.layoutTags(labelText,
                GiftInfoView.getContentDescLayout(view),
                ScreenUtils.getDisplayMetrics2(view.getContext()).widthPixels,
                view.getContext(),R.drawable.icon_gift_stuff_label,
                Color.parseColor("#2a2b2b"), 0, 24, true);
    }
}
