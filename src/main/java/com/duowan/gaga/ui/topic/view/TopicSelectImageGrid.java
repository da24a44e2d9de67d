/*
 * Three-column grid for picking a topic's images, where a null entry in the adapter's list is an
 * add-image slot. Item clicks and long clicks go to GridItemClickListener and
 * GridItemLongClickListener. removeImage asks for confirmation, and the OK button hands the
 * position to ImageRemoveListener. getList returns the picked paths without the add slot, and
 * detaching clears the items and drops the adapter.
 */
package com.duowan.gaga.ui.topic.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.GridDialogClickListener;
import unnamed.GridItemClickListener;
import unnamed.GridItemLongClickListener;
import unnamed.ImageRemoveListener;

public class TopicSelectImageGrid extends GridView {

    private ImageAdapter mAdapter;

    public static ImageAdapter getImageAdapter(TopicSelectImageGrid topicImageGrid) {
        return topicImageGrid.mAdapter;
    }

    public static void removeImageAt(TopicSelectImageGrid topicImageGrid, int position) {
        topicImageGrid.removeImage(position);
    }

    public TopicSelectImageGrid(Context context) {
        super(context);

        init();
    }

    public TopicSelectImageGrid(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public TopicSelectImageGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        initAdapter();
        initListeners();
    }

    private void initAdapter() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setNumColumns(3);
        setSelector(new ColorDrawable(0));
        setCacheColorHint(0);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        mAdapter = new ImageAdapter(getContext());
        setAdapter(mAdapter);
    }

    private void initListeners() {
        setOnItemClickListener(new GridItemClickListener(this));
        setOnItemLongClickListener(new GridItemLongClickListener(this));
    }

    /**
     * Hard-coded English strings; Cancel is handled by GridDialogClickListener, OK by
     * ImageRemoveListener with this position.
     */
    private void removeImage(int position) {
        new AlertDialog.Builder(getContext())
                .setTitle("Delete")
                .setMessage("Delete Image ?")
                .setPositiveButton("OK", new ImageRemoveListener(this, position))
                .setNegativeButton("Cancel", new GridDialogClickListener(this))
                .create().show();
    }

    /**
     * Copies only non-null entries, so [a, b, null] returns [a, b]; the adapter's own list is not
     * changed.
     */
    public List<String> getList() {
        List<String> list = new ArrayList<String>();

        List<String> items = mAdapter.getItems();
        for (String item : items) {
            if (item != null) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * After this the grid has no adapter and mAdapter is null.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mAdapter.clearItems();
        setAdapter(null);
        mAdapter = null;
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to fit
     * the remaining 30 bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the grid measure all of its rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Holds the image paths plus null add-image slots, and keeps its context through a weak
     * reference.
     */
    public static class ImageAdapter extends BaseAdapter {
        private ArrayList<String> items = new ArrayList<String>(7);
        private WeakReference<Context> contextRef;

        public ImageAdapter(Context context) {
            // Starts with a single null entry, so an empty grid shows one add-image cell.
            items.add(null);

            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public Object getItem(int position){
            return getItemAt(position);
        }

        public ArrayList<String> getItems() {
            return items;
        }

        /**
         * If removal leaves five entries with a non-null last one, the add slot is put back. For
         * example, six images and no slot becomes five images, and then a null is appended. With
         * [a, b, c, d, e, null], removing a leaves the slot last, so nothing is added.
         */
        public void removeItem(int position) {
            items.remove(position);

            if (items.size() == 5 && items.get(items.size() - 1) != null) {
                items.add(null);
            }

            notifyDataSetChanged();
        }

        /**
         * Also removes the add slot and does not notify the grid.
         */
        public void clearItems() {
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * New cells are 70 dp square views with FIT_XY scaling, and recycled cells are reused as
         * they are. A null item gets the add-image drawable as its placeholder images, and any
         * other item gets the default grid icon before its URI is set.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AsyncImageView imageView;
            if (convertView == null) {
                imageView = new AsyncImageView(contextRef.get());

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        DensityUtils.dpToPx(contextRef.get(), 70), DensityUtils.dpToPx(contextRef.get(), 70));
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = (AsyncImageView)convertView;
            }

            if (getItemAt(position) == null) {
                imageView.setTempImages(R.drawable.create_topic_add_image_normal, R.drawable.create_topic_add_image_normal);

            } else {
                imageView.setTempImages(R.drawable.create_topic_grid_default_icon, R.drawable.create_topic_grid_default_icon);
            }

            imageView.setImageURI(getItemAt(position));
            return imageView;
        }
    }
}
