/*
 * Static helpers for views: visibility switching, bulk click-listener setup, dp padding, measuring
 * a view outside layout, sizing a ListView to its first items, and a fade-in.
 * setListViewHeightBasedOnChildrenCount relies on measureView to measure each item the adapter
 * builds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {
    /**
     * Same values as ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
     */
    public static int MATCH_PARENT = -1;
    public static int WRAP_CONTENT = -2;

    public static int toVisibility(boolean isVisible) {
        // The hidden state is GONE, which also frees the view's layout space, not INVISIBLE.
        return isVisible ? View.VISIBLE : View.GONE;
    }

    public static void toggleVisibility(View view) {
        // Both INVISIBLE and GONE count as hidden here and become VISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setClickListenerForViews(View rootView, View.OnClickListener clickListener, int... viewIds) {
        for (int viewId : viewIds) {
            // Each id must exist under rootView; when findViewById returns null, this call throws
            // NullPointerException.
            rootView.findViewById(viewId).setOnClickListener(clickListener);
        }
    }

    public static void setClickListenerForViews(View.OnClickListener clickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(clickListener);
        }
    }

    public static void setDpPadding(View v, int left, int top, int right, int bottom) {
        // Each side is converted from dp to pixels with DensityUtils before the padding is set.
        v.setPadding(DensityUtils.dpToPx(v.getContext(),left), DensityUtils.dpToPx(v.getContext(),top), DensityUtils.dpToPx(v.getContext(),right), DensityUtils.dpToPx(v.getContext(),bottom));
    }

    public static void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params is measured as full width with wrap-content height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Parent spec 0 means UNSPECIFIED with size 0, so a fixed width becomes EXACTLY while
        // MATCH_PARENT or WRAP_CONTENT leave the width unspecified.
        int measureWidth = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int measureHeight = params.height;
        // Only a positive height is exact; MATCH_PARENT, WRAP_CONTENT or 0 leave it unspecified,
        // so the view takes its content height.
        if (measureHeight > 0) {
            measureHeight = View.MeasureSpec.makeMeasureSpec(measureHeight, View.MeasureSpec.EXACTLY);
        } else {
            // if measureHeight <= 0, set MeasureSpec.UNSPECIFIED
            measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(measureWidth, measureHeight);
    }

    /**
     * set the listview's height to the measured height of its first items
     *
     * @param listView the target listView
     * @param showItemCount the max item to show in listview
     */
    public static void setListViewHeightBasedOnChildrenCount(ListView listView, int showItemCount) {
        // get listview's adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        // Caps the count at the adapter's size; for example three 50px items with a 2px divider
        // give 150 + 2*2 = 154px.
        int itemShowCount = Math.min(showItemCount, listAdapter.getCount());
        for (int i = 0; i < itemShowCount; i++) {
            // Passing null gives the adapter no recycled view to reuse for measuring.
            View item = listAdapter.getView(i, null, listView);
            measureView(item);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider term at 0 when no items are shown, so an empty adapter yields
        // height 0.
        params.height = totalHeight + ( listView.getDividerHeight() * Math.max(0, itemShowCount-1) );
        listView.setLayoutParams(params);
    }

    /**
     * Fades the view in from transparent over 300 ms.
     */
    public static void animateIn(View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        view.startAnimation(fadeIn);
    }
}
