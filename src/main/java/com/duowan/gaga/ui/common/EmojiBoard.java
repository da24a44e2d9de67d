/*
 * Shows emoji in a swipeable pager of grids. EmojiPagerAdapter adds three pages that use one
 * fragment class and differ only by an index argument. Each page fragment takes a slice of
 * SmileManager's names for its index and shows it in a grid whose adapter appends a delete cell.
 * The fragment gives the adapter a selector listener built on itself, and the board exposes
 * sendEmoji and removeEmoji, which forward to the EmojiBoardListener set by the owner.
 */
package com.duowan.gaga.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.gaga.ui.images.ImageGridView;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.BundleFragmentAdapter;
import unnamed.DensityUtils;
import unnamed.ImageGridAdapter;
import unnamed.NetStateFragment;
import unnamed.SmileManager;

public class EmojiBoard extends ViewPager {

    private EmojiPagerAdapter mAdapter;
    private EmojiBoardListener mListener;

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public EmojiBoard(Context context) {
        super(context);
        initAdapter();
    }

    private void initAdapter() {
        // The view's context must be a FragmentActivity, or this cast throws.
        mAdapter = new EmojiPagerAdapter((FragmentActivity) getContext());
        setAdapter(mAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event asks the parent not to intercept, so horizontal swipes stay in the pager even
        // inside a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setEmojiBoardListener(EmojiBoardListener l) {
        mListener = l;
    }

    /**
     * Both forwarders drop the event silently when no listener has been set.
     */
    public void sendEmoji(String code) {
        if (mListener != null) {
            mListener.onSendEmoji(code);
        }
    }

    public void removeEmoji() {
        if (mListener != null) {
            mListener.onRemoveEmoji();
        }
    }

    public interface EmojiBoardListener {
        public void onSendEmoji(String code);
        public void onRemoveEmoji();
    }

    public static class EmojiPageFragment extends NetStateFragment {

        private ImageGridView gridView;
        private EmojiGridAdapter adapter;
        private List<String> emojiCodes;
        private EmojiBoard board;

        public EmojiPageFragment () {
        }

        // Accessor used by the listener classes.
        public static EmojiBoard getBoard(EmojiPageFragment fragment) {
            return fragment.board;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.emoji_grid_view, container, false);
            gridView = (ImageGridView) v;
            // The fragment's view is added to the pager, so the container is the board itself;
            // this cast depends on that.
            board = (EmojiBoard) container;
            return v;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Stays -1 when no arguments or no index were given, which leaves the page without
            // codes.
            int index = -1;
            if (getArguments() != null) {
                index = getArguments().getInt("emoji.index", -1);
            }
            if (index != -1) {
                // Index 0 gives subList(0, 20), index 1 gives (20, 40), and index 2 has limit 60,
                // capped by min to 47, giving (40, 47) with seven names.
                int limit = (index + 1) * 20;
                int len = Math.min(47, limit);
                emojiCodes = SmileManager.getSmileNames().subList(index * 20, len);
            }else {
                emojiCodes = null;
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            adapter = new EmojiGridAdapter(getActivity());
            // The grid adapter is created here, once getActivity is available, and receives this
            // page's slice.
            adapter.setDatas(emojiCodes);
            gridView.setAdapter(adapter);
            adapter.setImageSelecorListener(new unnamed.EmojiBoardListener(this));
        }

        public static class EmojiGridAdapter extends ImageGridAdapter {

            public EmojiGridAdapter(Context context) {
                super(context, R.layout.emoji_grid_item);
                setAutoAddLastItem(true);
            }

            @Override
            public Object getItem(int position) {
                return getImagePath(position);
            }

            // 20 emoji cells plus the trailing delete button
            @Override
            public int getCount() {
                return 21;
            }

            @Override
            public String getImagePath(int position) {
                // Positions past the real count, such as 7 to 20 on the last page, return null, so
                // bindView sets no bitmap for them.
                return position < getRealCount() ? super.getImagePath(position) : null;
            }

            @Override
            public void bindView(View view, int position) {
                super.bindView(view, position);
                String code = getImagePath(position);
                if (code != null) {
                    // The bitmap is requested at 34dp, converted to pixels for the device density.
                    Bitmap bitmap = SmileManager.getSmileBitmap(code, DensityUtils.dpToPx(getContext(), 34.0F));
                    ((ImageView) view).setImageBitmap(bitmap);
                }
            }

            @Override
            public int getAddIconRes() {
                return R.drawable.selector_emoji_delete_btn;
            }
        }
    }

    static class EmojiPagerAdapter extends BundleFragmentAdapter {

        public EmojiPagerAdapter(FragmentActivity activity) {
            super(activity);

            // Adds one page per index 0, 1 and 2, each given as an int argument under
            // "emoji.index".
            for (int i = 0; i <= 2; ++i) {
                addInt("emoji.index", i);
            }
        }

        @Override
        public Class<?>[] getPageClasses() {
            // A single class serves every page; only the bundle from addInt sets each page apart.
            return new Class<?>[]{EmojiPageFragment.class};
        }
    }
}
