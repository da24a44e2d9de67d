/*
 * Extends GridView so it can show full-width header and footer views around the items of an
 * ordinary list adapter. Each added view is wrapped in a HeaderContainer and recorded as a
 * HeaderViewInfo. When at least one header exists, setAdapter wraps the caller's adapter in
 * HeaderViewListAdapter, which keeps references to those same lists rather than copies. The
 * wrapper fills out each header or footer row with invisible placeholder cells so it takes a whole
 * grid row, and it maps grid positions back to the wrapped adapter. The column count is kept in
 * mColumnsNum and pushed to the wrapper so that its position arithmetic matches the grid's layout.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {

    /**
     * Record for one header or footer: the caller's view, the container the grid actually lays
     * out, the item data returned by getItem, and whether its cell reports itself enabled.
     */
    static class HeaderViewInfo {

        /** The view. */
        public View headerView;
        /**
         * HeaderContainer that holds headerView; getView returns this container rather than
         * headerView, and placeholder cells copy its height.
         */
        public ViewGroup container;

        /** The data. */
        public Object data;

        /** Whether the view is selectable. */
        public boolean selectable;

        /**
         * Instances are created only by addHeaderView and addFooterView.
         */
        private HeaderViewInfo() {
        }
    }

    // 所有的Header视图
    private ArrayList<HeaderViewInfo> mHeaderViewInfos = new ArrayList<HeaderViewInfo>();

    // 所有的Footer视图
    private ArrayList<HeaderViewInfo> mFooterViewInfos = new ArrayList<HeaderViewInfo>();

    /**
     * Last value passed to setNumColumns, or 0 if it was never called; onMeasure and setAdapter
     * copy it into the wrapper adapter.
     */
    private int mColumnsNum;

    public HeaderGridView(Context context) {
        super(context);
        init();
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Goes through super because the override below ignores every call. With clipping off, a
        // header container measured at the full grid width can draw past the bounds of the single
        // cell it sits in.
        super.setClipChildren(false);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Kept here because the wrapper adapter needs the same count for its position arithmetic.
        mColumnsNum = numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The count is sent again on every measure pass. The wrapper notifies observers only when
        // the value actually changes, so repeated passes with the same count stay quiet.
        ListAdapter adapter = getAdapter();
        if (null != adapter && adapter instanceof HeaderViewListAdapter) {
            ((HeaderViewListAdapter) adapter).setNumColumns(mColumnsNum);
        }
    }

    /**
     * Deliberately empty so clipping stays as init set it.
     */
    @Override
    public void setClipChildren(boolean clipChildren) {
    }

    public void addHeaderView(View headerView, Object data, boolean isSelectable) {
        // 不是HeaderViewListAdapter的时候抛异常
        ListAdapter adapter = getAdapter();
        // A plain adapter that is already installed has no wrapper to show new rows. Headers must
        // therefore be added before setAdapter, or after an adapter that is already wrapped.
        if (null != adapter && !(adapter instanceof HeaderViewListAdapter)) {
            throw new IllegalStateException(
                    "Cannot add header view to grid -- setAdapter has already been called.");
        }

        // 创建Header Holder去保存Header视图
        HeaderViewInfo header = new HeaderViewInfo();
        // The container, not headerView, is what the grid lays out, and it measures itself to the
        // grid's full inner width.
        HeaderContainer container = new HeaderContainer(getContext());
        container.addView(headerView);
        header.headerView = headerView;
        header.container = container;
        header.data = data;
        header.selectable = isSelectable;
        // The wrapper holds this same list, so appending here is enough for it to see the header
        // once observers re-query.
        mHeaderViewInfos.add(header);

        // With a wrapper already installed, observers are told to re-read counts so the new header
        // row appears.
        if (adapter != null) {
            ((HeaderViewListAdapter) adapter).notifyDataChanged();
        }
    }

    public void addHeaderView(View headerView) {
        addHeaderView(headerView, null, true);
    }

    public int getHeaderViewCount() {
        return mHeaderViewInfos.size();
    }

    public boolean removeHeaderView(View view) {
        boolean hasChanged = false;
        // Matching is by object identity. Returns true only when the wrapper reports that it
        // removed the view, so the result is false when no adapter is set.
        if (mHeaderViewInfos.size() > 0) {
            ListAdapter adapter = getAdapter();
            if (adapter != null && ((HeaderViewListAdapter) adapter).removeHeader(view)) {
                hasChanged = true;
            }
            // Runs after the wrapper has already taken the entry out of the shared list, so this
            // scan finds any remaining entry with the same view.
            removeViewInfo(view, mHeaderViewInfos);
        }
        return hasChanged;
    }

    public void addFooterView(View footerView, Object data, boolean isSelectable) {

        ListAdapter adapter = getAdapter();
        // Same rule and steps as addHeaderView, except that the entry goes into the footer list.
        if (null != adapter && !(adapter instanceof HeaderViewListAdapter)) {
            throw new IllegalStateException(
                    "Cannot add footer view to grid -- setAdapter has already been called.");
        }

        HeaderViewInfo footer = new HeaderViewInfo();
        HeaderContainer container = new HeaderContainer(getContext());
        container.addView(footerView);
        footer.headerView = footerView;
        footer.container = container;
        footer.data = data;
        footer.selectable = isSelectable;
        mFooterViewInfos.add(footer);

        // In the case of re-adding a footer view, or adding one later on,
        // we need to notify the observer.
        if (adapter != null) {
            ((HeaderViewListAdapter) adapter).notifyDataChanged();
        }
    }

    public void addFooterView(View footerView) {
        addFooterView(footerView, null, true);
    }

    public int getFooterViewsCount() {
        return mFooterViewInfos.size();
    }

    public boolean removeFooterView(View view) {
        boolean hasChanged = false;
        if (mFooterViewInfos.size() > 0) {
            ListAdapter adapter = getAdapter();
            // Mirrors removeHeaderView for the footer list.
            if (adapter != null && ((HeaderViewListAdapter) adapter).removeFooter(view)) {
                hasChanged = true;
            }
            removeViewInfo(view, mFooterViewInfos);
        }
        return hasChanged;
    }

    /**
     * 去除某个View
     */
    private void removeViewInfo(View view, ArrayList<HeaderViewInfo> views) {
        // Removes only the first entry whose headerView is the very same object; equals is never
        // consulted.
        int len = views.size();
        for (int i = 0; i < len; i++) {
            if (views.get(i).headerView == view) {
                views.remove(i);
                break;
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // The adapter is wrapped only when at least one header exists; with footers alone the
        // caller's adapter is installed as is. The wrapper receives the live lists.
        if (mHeaderViewInfos.size() > 0) {
            HeaderViewListAdapter mAdapter = new HeaderViewListAdapter(mHeaderViewInfos,
                    mFooterViewInfos,
                    adapter);
            // A count of 1 is already the wrapper's default, and values below 1 would be rejected
            // by its setNumColumns, so only larger counts are pushed here.
            if(mColumnsNum > 1){
                mAdapter.setNumColumns(mColumnsNum);
            }
            super.setAdapter(mAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * 
     * 适配器
     */
    static class HeaderViewListAdapter implements Filterable, WrapperListAdapter {

        // 所有的Header视图保存类
        ArrayList<HeaderViewInfo> headerInfos;

        // 所有的Footer视图保存类
        ArrayList<HeaderViewInfo> footerInfos;

        // 记录所有的数据项是否可用
        boolean allSelectable;

        // 被包装的真实适配器
        private final ListAdapter adapter;

        /**
         * Fixed at construction; decides whether getFilter delegates to the wrapped adapter.
         */
        private final boolean filterable;

        /**
         * Fires for header, footer and column changes. Data changes in the wrapped adapter reach
         * the same observers through registerDataSetObserver instead.
         */
        private final DataSetObservable observable = new DataSetObservable();

        // 列数，默认为1
        private int numColumns = 1;

        public HeaderViewListAdapter(ArrayList<HeaderViewInfo> headerViewInfos,
                ArrayList<HeaderViewInfo> footerViewInfos,
                ListAdapter adapter) {
            this.adapter = adapter;
            this.filterable = adapter instanceof Filterable;

            if (null == headerViewInfos) {
                throw new IllegalArgumentException("headerViewInfos cannot be null");
            }
            if (null == footerViewInfos) {
                throw new IllegalArgumentException("footerViewInfos cannot be null");
            }
            headerInfos = headerViewInfos;
            footerInfos = footerViewInfos;

            allSelectable = true;
            // Caches whether every header and footer is selectable; it is recomputed only here and
            // after each removal.
            if (!areAllSelectable(headerInfos) || !areAllSelectable(footerInfos)) {
                allSelectable = false;
            }
        }

        public int getHeaderCount() {
            return headerInfos.size();
        }

        public int getFooterCount() {
            return footerInfos.size();
        }

        @Override
        public boolean isEmpty() {
            // Empty only when there are no headers or footers and the wrapped adapter is missing
            // or empty.
            return (adapter == null || adapter.isEmpty()) && getHeaderCount() == 0 && getFooterCount() == 0;
        }

        public void setNumColumns(int numColumns) {
            // Rejects 0 and negative counts.
            if (numColumns < 1) {
                throw new IllegalArgumentException("Number of columns must be 1 or more");
            }
            // Notifies only on a real change, so the repeated calls from HeaderGridView.onMeasure
            // do not trigger a layout on every pass.
            if (this.numColumns != numColumns) {
                this.numColumns = numColumns;
                notifyDataChanged();
            }
        }

        private boolean areAllSelectable(ArrayList<HeaderViewInfo> infos) {
            // A null list counts as all selectable.
            if(null != infos){
                for (HeaderViewInfo info : infos) {
                    if (!info.selectable) {
                        return false;
                    }
                }
            }
            return true;
        }

        public boolean removeHeader(View v) {
            for (int i = 0; i < headerInfos.size(); i++) {
                HeaderViewInfo info = headerInfos.get(i);
                if (info.headerView == v) {
                    // Removing from the shared list also removes the entry from HeaderGridView's
                    // own list, since both point to the same object.
                    headerInfos.remove(i);

                    allSelectable = true;
                    if (!areAllSelectable(headerInfos) || !areAllSelectable(footerInfos)) {
                        allSelectable = false;
                    }

                    observable.notifyChanged();
                    return true;
                }
            }

            return false;
        }

        public boolean removeFooter(View v) {
            for (int i = 0; i < footerInfos.size(); i++) {
                HeaderViewInfo info = footerInfos.get(i);
                if (info.headerView == v) {
                    footerInfos.remove(i);

                    allSelectable = true;
                    if (!areAllSelectable(headerInfos) || !areAllSelectable(footerInfos)) {
                        allSelectable = false;
                    }

                    observable.notifyChanged();
                    return true;
                }
            }

            return false;
        }

        @Override
        public int getCount() {
            if (adapter != null) {
                // Each header and footer takes a full row of numColumns cells. With 3 columns, 2
                // headers, 1 footer and 5 items, the count is 2*3 + 1*3 + 5 = 14.
                return getHeaderCount() * numColumns + getFooterCount() * numColumns +
                        adapter.getCount();
            } else {
                return getHeaderCount() * numColumns + getFooterCount() * numColumns;
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            // True whenever there is no wrapped adapter. Otherwise every header and footer must be
            // selectable and the wrapped adapter must agree.
            return adapter == null || allSelectable && adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            // Header (negative positions will throw an
            // ArrayIndexOutOfBoundsException)
            int numHeadersAndPlaceholders = getHeaderCount() * numColumns;
            // Header rows cover positions 0 to headers*numColumns-1. Only the first cell of each
            // row is the header; the rest are placeholders and report disabled. With 3 columns,
            // position 3 is header 1 and position 4 is a placeholder.
            if (position < numHeadersAndPlaceholders) {
                return (position % numColumns == 0)
                        && headerInfos.get(position / numColumns).selectable;
            }

            // Adapter
            final int adjPosition = position - numHeadersAndPlaceholders;
            int adapterCount = 0;
            if (adapter != null) {
                adapterCount = adapter.getCount();
                // Positions after the header rows, up to the wrapped count, are delegated with the
                // header offset removed; anything later is treated as a footer cell.
                if (adjPosition < adapterCount) {
                    return adapter.isEnabled(adjPosition);
                }
            }

            // Footer (off-limits positions will throw an
            // ArrayIndexOutOfBoundsException)
            return (adjPosition % numColumns == 0)
                    && footerInfos.get((adjPosition - adapterCount) / numColumns).selectable;
        }

        @Override
        public Object getItem(int position) {
            // Header (negative positions will throw an
            // ArrayIndexOutOfBoundsException)
            int numHeadersAndPlaceholders = getHeaderCount() * numColumns;
            if (position < numHeadersAndPlaceholders) {
                // Placeholder cells return null; the first cell of a row returns the data given to
                // addHeaderView.
                if (position % numColumns == 0) {
                    return headerInfos.get(position / numColumns).data;
                }
                return null;
            }

            // Adapter
            final int adjPosition = position - numHeadersAndPlaceholders;
            int adapterCount = 0;
            if (adapter != null) {
                adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    return adapter.getItem(adjPosition);
                }
            }

            // Footer (off-limits positions will throw an
            // ArrayIndexOutOfBoundsException)
            return footerInfos.get((adjPosition - adapterCount) / numColumns).data;
        }

        @Override
        public long getItemId(int position) {
            int numHeadersAndPlaceholders = getHeaderCount() * numColumns;
            // Only items of the wrapped adapter get real ids; header, footer and placeholder
            // cells, and every cell when there is no adapter, get -1.
            if (adapter != null && position >= numHeadersAndPlaceholders) {
                int adjPosition = position - numHeadersAndPlaceholders;
                int adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    return adapter.getItemId(adjPosition);
                }
            }
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            // Without a wrapped adapter, ids are never stable.
            if (adapter != null) {
                return adapter.hasStableIds();
            }
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Header (negative positions will throw an
            // ArrayIndexOutOfBoundsException)
            int numHeadersAndPlaceholders = getHeaderCount() * numColumns;
            if (position < numHeadersAndPlaceholders) {
                // position / numColumns picks the header row. The first cell returns the
                // container, and the other cells return an invisible placeholder as tall as the
                // container's current height.
                View headerViewHolder = headerInfos.get(position / numColumns).container;
                return position % numColumns == 0 ? headerViewHolder : makePlaceHolderView(
                        convertView,
                        parent, headerViewHolder.getHeight());
            }

            // Adapter
            final int adjPosition = position - numHeadersAndPlaceholders;
            int adapterCount = 0;
            if (adapter != null) {
                adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    // convertView is passed through unchanged, so recycling for adapter items
                    // follows the wrapped adapter's view types.
                    return adapter.getView(adjPosition, convertView, parent);
                }
            }

            // Footer (off-limits positions will throw an
            // ArrayIndexOutOfBoundsException)

            View footerViewHolder = footerInfos.get((adjPosition - adapterCount) / numColumns).container;
            return position % numColumns == 0 ? footerViewHolder : makePlaceHolderView(
                    convertView,
                    parent, footerViewHolder.getHeight());
        }

        @Override
        public int getItemViewType(int position) {
            int numHeadersAndPlaceholders = getHeaderCount() * numColumns;

            // Header placeholders get the extra type index equal to the wrapped adapter's type
            // count, or 1 without an adapter. They are recycled among themselves, so their
            // convertView reaches makePlaceHolderView.
            if (position < numHeadersAndPlaceholders && (position % numColumns != 0)) {
                return adapter != null ? adapter.getViewTypeCount() : 1;
            }

            if (adapter != null && position >= numHeadersAndPlaceholders) {
                int adjPosition = position - numHeadersAndPlaceholders;
                int adapterCount = adapter.getCount();
                if (adjPosition < adapterCount) {
                    return adapter.getItemViewType(adjPosition);
                }
            }
            // Header cells and footer cells end here with AdapterView's header/footer type.
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public int getViewTypeCount() {
            if (adapter != null) {
                // One extra type for placeholders; with no adapter that gives 2 in total.
                return adapter.getViewTypeCount() + 1;
            }
            return 2;
        }

        private View makePlaceHolderView(View convertView, ViewGroup parent, int height) {
            // Reuses a recycled placeholder when one is given; otherwise builds a bare View.
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            // The cell stays invisible but at least as tall as the header so the row keeps the
            // header's height. The height is 0 before the container's first layout.
            convertView.setVisibility(View.INVISIBLE);
            convertView.setMinimumHeight(height);
            return convertView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The observer goes to both sources so it hears header/footer changes and wrapped-data
            // changes alike.
            observable.registerObserver(observer);
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public Filter getFilter() {
            if (filterable) {
                // Uses the flag captured in the constructor, so no cast is attempted when the
                // wrapped adapter is not Filterable.
                return ((Filterable) adapter).getFilter();
            }
            return null;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        public void notifyDataChanged() {
            // Called by HeaderGridView after it appends to the shared lists, since appending alone
            // tells no one.
            observable.notifyChanged();
        }
    }
    
    /**
     * Inner (non-static) so it can read the enclosing grid's measured width and padding.
     */
    class HeaderContainer extends FrameLayout{

        public HeaderContainer(Context context) {
            super(context);
        }
        
        @Override
        protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec){
            // Replaces the width offered by the grid cell with the grid's inner width, keeping the
            // offered measure mode, so a header spans the whole row. For example, a grid 720 wide
            // with 16 padding on each side gives 688.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
            
            super.onMeasure(widthMeasureSpec , heightMeasureSpec);
        }
    }
}
