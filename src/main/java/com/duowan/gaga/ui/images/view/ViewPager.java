package com.duowan.gaga.ui.images.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PagerAdapterBase;

/**
 * Pager of the image browsers: the support pager, fed by a PagerAdapterBase, whose page-change
 * callback also tells which page was left.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    /**
     * Page callbacks; onPageSelected gets the page left and the page shown.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int oldPosition, int newPosition);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter clears the support pager's adapter. Otherwise every call wraps the adapter in
     * a new bridge.
     */
    public void setAdapter(PagerAdapterBase adapter) {
        setAdapter(adapter == null ? null : new AdapterBridge(adapter));
    }

    /**
     * A null listener clears the support pager's listener. A new bridge starts from the item
     * current at the time of this call.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        setOnPageChangeListener(listener == null ? null : new ListenerBridge(listener));
    }

    /**
     * Hands the support pager's calls to the project adapter, which works on the container view.
     */
    private static class AdapterBridge extends PagerAdapter {
        private final PagerAdapterBase adapter;

        AdapterBridge(PagerAdapterBase adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(View container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(View container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }

    /**
     * Remembers the selected page so each selection reports the page it replaces.
     */
    private class ListenerBridge implements android.support.v4.view.ViewPager.OnPageChangeListener {
        private final OnPageChangeListener listener;
        /**
         * This is set when the bridge is built, so it needs the enclosing pager, which is why the
         * class is not static. The first selection after setOnPageChangeListener reports this item
         * as the page left.
         */
        private int current = getCurrentItem();

        ListenerBridge(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // The old value is read before current is overwritten. Swapping these lines would
            // report the new page as both old and new.
            int old = current;
            current = position;
            listener.onPageSelected(old, position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
