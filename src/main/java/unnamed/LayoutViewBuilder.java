/*
 * Inflates list item views from an array of layout resource ids indexed by view type, and records
 * the type of each inflated view in a weak map. The inflater is obtained from the first context
 * passed in and reused; release drops the ids, the map and the inflater.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;

import java.util.WeakHashMap;

public class LayoutViewBuilder implements ItemBuilder {

    private int[]                         layoutIds;

    private WeakHashMap<View, Integer> viewPositions;

    private LayoutInflater                inflater;

    public LayoutViewBuilder(int[] layoutIds) {
        this.layoutIds = layoutIds;
        this.viewPositions = new WeakHashMap<View, Integer>();
    }

    @Override
    public View createView(Context context, int position) {
        View view;
        try {
            if (inflater == null) {
                // Cached from the first context; contexts passed on later calls are not used for
                // inflating.
                inflater = LayoutInflater.from(context);
            }
            // Inflated with no parent, so the list layout params below (full width, wrap height)
            // are set explicitly.
            view = inflater.inflate(layoutIds[position], null);
            view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Keyed by the view instance, so getViewType returns null for any view not made by
            // this builder.
            viewPositions.put(view, position);
        } catch (Exception e) {
            view = null;
            Logger.e(this, "build Item failed : " + e.toString());
        }
        return view;
    }

    @Override
    public int getViewTypes() {
        return layoutIds.length;
    }

    @Override
    public Integer getViewType(View view) {
        return viewPositions.get(view);
    }

    @Override
    public void release() {
        layoutIds = null;
        if (viewPositions != null) {
            viewPositions.clear();
            viewPositions = null;
        }
        inflater = null;
    }
}
