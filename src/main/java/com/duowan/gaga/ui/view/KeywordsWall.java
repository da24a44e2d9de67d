/*
 * A layout of line layouts that wraps clickable keyword TextViews like flowing text, filling each
 * line until the next keyword would not fit. Wrapping needs the measured width, so setKeywords
 * rebuilds at once only after a width is known and otherwise leaves a flag for onMeasure.
 * onSizeChanged rebuilds again whenever the width changes. Clicks pass the keyword text to the
 * listener.
 */
package com.duowan.gaga.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;

/**
 * 关键字界面
 *
 */
public class KeywordsWall extends LinearLayout implements View.OnClickListener {
    /**
     * Measured width of this view, 0 until first measured; each new line starts with this full
     * width.
     */
    private int mTotalWidth = 0;
    private int mRemainWidth; // 一行中剩余的宽度
    /**
     * Height passed when measuring each keyword view.
     */
    private int mLineHeight = 200;
    private boolean mDataChanged = false; // 数据是否被改变
    private int mHorizitionMargin = 30; // 横向间隔
    private List<String> mKeywords;
    private OnKeywordClickedListener mListener;

    public KeywordsWall(Context context) {
        super(context);
    }

    public KeywordsWall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mTotalWidth = getMeasuredWidth();
        // Deferred rebuild for keywords set before the width was known.
        if (mDataChanged) {
            refreshKeywords();
            mDataChanged = false;
        }
    }

    public void setKeywords(ArrayList<String> list) {
        mKeywords = list;

        if (mTotalWidth == 0) {
            // 宽度未知，先设置标志位，在测量后刷新
            mDataChanged = true;
        } else {
            refreshKeywords();
        }
        requestLayout();
    }

    public void setOnKeywordClickedListener(OnKeywordClickedListener l) {
        mListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only width affects wrapping, so height-only changes skip the rebuild; clearing the flag
        // stops onMeasure from rebuilding the same keywords again.
        if (w != oldw) {
            // 宽度变化了，重新刷新界面
            refreshKeywords();
            mDataChanged = false;
        }
    }

    private void refreshKeywords() {
        // Each rebuild discards all previous lines; with no keywords the view is left empty.
        this.removeAllViews();
        if (null == mKeywords) {
            invalidate();
            return;
        }
        LinearLayout lineLayout = getLineLayout();

        // 为每个关键字构造一个textView
        for (String keyword : mKeywords) {
            TextView keywordView = createKeywordView(keyword);
            keywordView.measure(mTotalWidth, mLineHeight);
            int keywordWidth = keywordView.getMeasuredWidth();
            // A keyword starts a new line when it exceeds the remaining width, but never on an
            // empty line. With width 300, margin 30 and keywords 100, 120 and 90 wide: after the
            // first 170 remains, the second fits leaving 20, and the third moves to a new line.
            if (keywordWidth > mRemainWidth && lineLayout.getChildCount() > 0) {
                // 当前行已经放不下了
                addView(lineLayout);
                lineLayout = getLineLayout();
            }
            // Keywords at least as wide as the whole view are skipped, though a non-empty line may
            // already have been closed for them.
            if (keywordWidth < mTotalWidth) {
                // 可以放入该关键字
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.WRAP_CONTENT,
                        ViewUtils.WRAP_CONTENT);
                if (lineLayout.getChildCount() > 0) {
                    params.leftMargin = mHorizitionMargin;
                }
                lineLayout.addView(keywordView, params);
                // Each placed keyword uses up its width plus one margin.
                mRemainWidth -= (keywordWidth + mHorizitionMargin);
            }
        }
        // The last line is added only if it holds a keyword, so an empty list adds no lines.
        if (lineLayout.getChildCount() > 0) {
            addView(lineLayout);
        }
        invalidate();
        requestLayout();
        refreshDrawableState();
    }

    private LinearLayout getLineLayout() {
        LinearLayout layout = createLineLayout();
        // Each new line restarts the remaining width at the full width.
        mRemainWidth = mTotalWidth;

        return layout;
    }

    private LinearLayout createLineLayout() {
        return (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.keywords_line_layout, null);
    }

    private TextView createKeywordView(String keywordText) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(
                R.layout.keywords_view, null);
        tv.setOnClickListener(this);
        tv.setText(keywordText);

        return tv;
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // The clicked view is one of the keyword TextViews, so its text is the keyword itself.
            String keyword = ((TextView) v).getText().toString();
            mListener.onKeywordClicked(keyword);
        }
    }

    public interface OnKeywordClickedListener {
        public void onKeywordClicked(String keyword);
    }
}
