/*
 * Creates list item views by reflection from an array of view classes indexed by view type, and
 * records the type of each created view. Views are held as weak keys, so the map does not keep
 * discarded views alive; release drops both the classes and the map.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;

import java.lang.reflect.Constructor;
import java.util.WeakHashMap;

public class ClassViewBuilder implements ItemBuilder {

    private Class<? extends View>[] viewClasses;

    private WeakHashMap<View, Integer> viewPositions;

    public ClassViewBuilder(Class<? extends View>[] viewClasses) {
        this.viewClasses = viewClasses;
        this.viewPositions = new WeakHashMap<View, Integer>();
    }

    @Override
    public View createView(Context context, int position) {
        View view;
        try {
            // Each class needs a public constructor taking only a Context; a missing constructor,
            // an out-of-range position or a throwing constructor is caught and logged, and yields
            // null.
            Constructor<? extends View> constructor = viewClasses[position].getConstructor(Context.class);
            view = constructor.newInstance(context);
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
        return viewClasses.length;
    }

    @Override
    public Integer getViewType(View view) {
        return viewPositions.get(view);
    }

    @Override
    public void release() {
        viewClasses = null;
        if (viewPositions != null) {
            viewPositions.clear();
            viewPositions = null;
        }
    }
}
