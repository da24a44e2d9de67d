package com.duowan.gaga.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

/**
 * Round loading indicator: a faint ring with an arc over it that grows clockwise from the top with
 * the progress, given in percent, and the percentage written in the middle.
 */
public class ProgressWheel extends View {

    /**
     * ARGB. The rim is white at 0x44 of 0xFF alpha, about a quarter opacity. The bar and text are
     * opaque white.
     */
    private static final int RIM_COLOR = 0x44FFFFFF;
    private static final int BAR_COLOR = 0xFFFFFFFF;

    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mProgress = 0;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Rim and bar share one 3 dp width, so the arc lies exactly over the ring.
        float width = DensityUtils.dpToPx(getContext(), 3);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(width);
        mRimPaint.setColor(RIM_COLOR);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(width);
        mBarPaint.setColor(BAR_COLOR);
        mTextPaint.setColor(BAR_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(DensityUtils.dpToPx(getContext(), 12));
    }

    /**
     * Progress in percent; values outside 0 to 100 are held to those ends.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so insetting by a whole stroke width leaves a
        // half-stroke margin inside the view.
        float inset = mRimPaint.getStrokeWidth();
        // The wheel is a circle sized to the smaller side and centred in the other: a 100 x 60
        // view gives a 60 px square starting at x = 20.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        mBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        // -90 degrees is the top. At 25 percent the arc sweeps 90 degrees clockwise.
        canvas.drawArc(mBounds, -90, mProgress * 360 / 100f, false, mBarPaint);
        // ascent is negative, so subtracting half of descent + ascent lowers the baseline until
        // the text is centred vertically.
        float textY = mBounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mProgress + "%", mBounds.centerX(), textY, mTextPaint);
    }
}
