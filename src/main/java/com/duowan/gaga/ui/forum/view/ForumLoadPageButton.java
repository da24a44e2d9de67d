/*
 * Button row that requests the next or previous page of forum topics and shows its load state. A
 * click goes from the inner text view through ForumLoadPageButtonClickListener, which can reach
 * mListener and mIsNext. setLoading shows a rotating drawable and restarts a countdown of 15000 ms
 * with 30 ms ticks. Each setText method cancels that countdown, removes the drawable and sets the
 * final label.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.ForumLoadPageButtonClickListener;
import unnamed.ForumLoadPageCountdownTimer;

public class ForumLoadPageButton extends RelativeLayout {
    private TextView mText;
    public ClickListener mListener;
    /**
     * Created once with a 15000 ms span and a 30 ms interval, then restarted by each setLoading.
     */
    private CountDownTimer mTimer = new ForumLoadPageCountdownTimer(this , 15000, 30);
    /**
     * Stays null until the first setLoading, which builds it and then reuses it.
     */
    public RotateDrawable mRotateDrawable;
    /**
     * True for a next-page button; it also selects the bottom padding and the initial label.
     */
    public boolean mIsNext;

    public static interface ClickListener {
        public void onClicked(boolean isNext);
    }

    public ForumLoadPageButton(Context context, ClickListener listener, boolean isNext) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.forum_load_page_btn, this, true);

        setBackgroundColor(getResources().getColor(R.color.forum_list_item_bg_color));
        // Next-page buttons use the bottom_padding dimension, and previous-page buttons use
        // bottom_padding2.
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.forum_main_load_btn_top_padding), 0,
                isNext ? getResources().getDimensionPixelSize(R.dimen.forum_main_load_btn_bottom_padding) :
                        getResources().getDimensionPixelSize(R.dimen.forum_main_load_btn_bottom_padding2));

        mListener = listener;
        mIsNext = isNext;
        mText = (TextView)findViewById(R.id.forum_load_page_btn);
        mText.setOnClickListener(new ForumLoadPageButtonClickListener(this));

        // Next-page buttons keep the label from the layout.
        if(!isNext) {
            mText.setText(R.string.forum_load_previous_page);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // The click listener sits on mText, so its clickability is switched together with the
        // container's.
        mText.setClickable(clickable);
        super.setClickable(clickable);
    }

    public void setTextEnd() {
        mTimer.cancel();
        mText.setCompoundDrawables(null, null, null, null);
        mText.setText(R.string.forum_load_no_more);
    }

    public void setTextNext() {
        mTimer.cancel();
        mText.setCompoundDrawables(null, null, null, null);
        mText.setText(R.string.forum_load_next_page);
    }

    public void setTextPrevious() {
        mTimer.cancel();
        mText.setCompoundDrawables(null, null, null, null);
        mText.setText(R.string.forum_load_previous_page);
    }

    public void setLoading() {
        if(mRotateDrawable == null) {
            mRotateDrawable = (RotateDrawable)getResources().getDrawable(R.drawable.forum_loading_rotate);
            int size = getResources().getDimensionPixelSize(R.dimen.forum_rotate_width);
            int left = getResources().getDimensionPixelSize(R.dimen.forum_rotate_left);
            // Bounds are set by hand because setCompoundDrawables uses the drawable's own bounds:
            // the icon is placed left pixels in and is size pixels square.
            mRotateDrawable.setBounds(left, 0, left + size, size);
        }
        // Level 0 resets the rotation to its starting angle before each load.
        mRotateDrawable.setLevel(0);
        mText.setCompoundDrawables(mRotateDrawable, null, null, null);
        mText.setText(R.string.forum_loading_topic);
        // Cancelling before starting restarts the countdown from the full 15000 ms, even when a
        // load is already showing.
        mTimer.cancel();
        mTimer.start();
    }
}
