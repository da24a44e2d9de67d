package com.duowan.gaga.ui.contact.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.gagax.R;

/**
 * The letter bar of the contact list: "★" (public accounts), A to Z and "#" (everyone else), laid
 * along the bar's longer side. Touching a letter selects it, and lifting the finger ends the
 * selection.
 */
public class ContactListSideBar extends View {

    public interface OnSelectListener {
        void onSelect(String letter);

        void onDisSelect();
    }

    /**
     * The array holds 28 entries: the star, the 26 letters A to Z, and "#".
     */
    private final String[] mLetters = new String[28];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener mListener;
    private int mSelected = -1;

    public ContactListSideBar(Context context) {
        this(context, null);
    }

    public ContactListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetters[0] = context.getString(R.string.symbol_five_star);
        for (int i = 0; i < 26; i++) {
            mLetters[i + 1] = String.valueOf((char) ('A' + i));
        }
        mLetters[27] = context.getString(R.string.symbol_well);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF666666);
    }

    public void setOnSideBarTouchListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Unless told its height, the bar is one letter high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // One line is twice the text size. For example, 11 sp at a scale of 2 gives 22 px text and
        // a 44 px line.
        int line = (int) (mPaint.getTextSize() * 2);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // AT_MOST takes the smaller of one line and the limit; UNSPECIFIED takes one line.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(line, height) : line;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = line;
        }
        setMeasuredDimension(width, height);
    }

    private boolean isVertical() {
        // Orientation comes from the laid-out size, and a square bar counts as vertical.
        return getHeight() >= getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every entry gets an equal cell. For example, a 560 px tall bar gives 20 px per entry.
        float cell = (isVertical() ? getHeight() : getWidth()) / (float) mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setFakeBoldText(i == mSelected);
            float along = cell * i + cell / 2;
            float x = isVertical() ? getWidth() / 2f : along;
            // Subtracting half of ascent plus descent (ascent is negative) centres the glyph
            // vertically on its point instead of sitting it on the baseline.
            float y = (isVertical() ? along : getHeight() / 2f) - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(mLetters[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = isVertical() ? event.getY() / getHeight() : event.getX() / getWidth();
        // The index is clamped so a finger dragged past either end keeps the first or last entry.
        // For example, halfway along gives 0.5 × 28 = 14, which is "N".
        int index = Math.max(0, Math.min(mLetters.length - 1, (int) (pos * mLetters.length)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // onSelect fires only when the entry changes, not on every move event.
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelect(mLetters[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onDisSelect();
                }
                return true;
            default:
                // Every event is claimed so the bar keeps getting the rest of the gesture.
                return true;
        }
    }
}
