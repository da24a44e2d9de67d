/*
 * List adapter over a generic item list that leaves view creation to a pluggable ItemBuilder and
 * view filling to bindView. getView keeps a recycled view only when isViewValid finds the builder
 * gives it this position's type; otherwise it builds one and calls onItemCreated before binding.
 * The context is held weakly, and release drops items, context and builder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {
    private WeakReference<Context> contextRef;
    private List<T> items;
    private ItemBuilder itemBuilder;

    public ItemAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
        // With no builder, getViewTypeCount reports 1 and any recycled view is reused, but
        // createItemView needs a builder, so one must be set or that method overridden before
        // views are made.
        setItemBuilder(null);
    }

    public ItemAdapter(Context context, final int... rsIds) {
        this(context, new LayoutViewBuilder(rsIds));
    }

    public ItemAdapter(Context context, Class<? extends View>... viewClass) {
        this(context, new ClassViewBuilder(viewClass));
    }

    public ItemAdapter(Context context, ItemBuilder builder) {
        contextRef = new WeakReference<Context>(context);
        setItemBuilder(builder);

    }

    public void setItemBuilder(ItemBuilder builder) {
        
        // Releases the previous builder before storing the new one; null is allowed and clears it.
        if (itemBuilder != null) itemBuilder.release();
        
        itemBuilder = builder;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Null only when there are no items; otherwise positions outside the list throw from
        // List.get.
        return items == null || items.size() <= 0 ? null : items.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns, since the list recycles views per type.
        return itemBuilder == null ? 1 : itemBuilder.getViewTypes();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(List<T> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (items == null) items = new ArrayList<T>();
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // Indexes at or past the count are ignored, which also covers a null list since the count
        // is then 0.
        if (index < getCount()) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        // Drops the reference instead of clearing, so a list handed in through setDatas is left
        // intact.
        items = null;
        notifyDataSetChanged();
    }
    public List<T> getItems(){
        return items;
    }

    public Context getContext() {
        return contextRef.get();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null || !isViewValid(view, position)) {
            view = createItemView(position);
            onItemCreated(position, view);
        }
        if (view != null) bindView(view, position);
        return view;
    }

    public View createItemView(int position) {
        return itemBuilder.createView(getContext(), getItemViewType(position));
    }

    public void onItemCreated(int position, View convertView) {
    }

    /**
     * After this, getContext throws because contextRef is null.
     */
    public void release() {
        clearItems();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }

        if (itemBuilder != null) {
            itemBuilder.release();
            itemBuilder = null;
        }
    }

    abstract public void bindView(final View view, int position);
    
    public boolean isViewValid(View view, int position) {
        if (itemBuilder == null) return true;
        Integer type = itemBuilder.getViewType(view);
        if (type != null && type == getItemViewType(position)) return true;
        return false;
    }
}
