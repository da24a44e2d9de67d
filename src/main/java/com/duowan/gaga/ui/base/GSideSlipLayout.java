/*
 * A FrameLayout that slides one child sideways to reveal another, mostly by changing the right
 * margin of the sliding child. It needs children with ids content_view and expand_view, and
 * setup() must be called once they exist. setup() picks the sliding view for the mode: the content
 * view in SLIP_CONTENT_VIEW, which is the default, or the expand view in SLIP_EXPAND_VIEW. A drag
 * runs startSliping, then slipBy for each move, then finishSliping, which snaps to an end with an
 * animation. expand, collapse and setSliped change the state directly and notify the listener.
 */
package com.duowan.gaga.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.duowan.gagax.R;

import unnamed.FactorInterpolator;
import unnamed.RightMarginAnimation;
import unnamed.SlipStateUpdater;
import unnamed.ViewUtils;

public class GSideSlipLayout extends FrameLayout {
    static final int SLIP_CONTENT_VIEW = 0;
    static final int SLIP_EXPAND_VIEW = 1;
    /**
     * Duration in milliseconds of a slide across the full range; shorter moves get a proportional
     * share.
     */
    private static final long ANIM_MAX_DURATION = 330;

    public interface SlipListener {
        public void onSlipChanged(boolean sliped);
    }

    private View mContentView;
    private View mExpandView;
    private int mMeasureWidth = 0;
    private int mSlipMode = 0;
    /**
     * Right-margin values for the collapsed and expanded ends of the current slide, set by
     * computeSlipRange; mPos is the current margin and is kept between them.
     */
    private int mStartPos = 0;
    private int mEndPos = 0;
    private int mPos = 0;
    private boolean mSliped = false;
    private boolean mSliping = false;
    /**
     * Set by setSliped so that the next measure pass in content mode applies the right margin
     * again from the expand view's measured width.
     */
    private boolean mContentViewInvalidate = false;
    private SlipListener mListener;
    private View mSlipedView;

    public GSideSlipLayout(Context context) {
        this(context, null);
    }

    public GSideSlipLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GSideSlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mContentView == null) {
            mContentView = findViewById(R.id.content_view);
            mExpandView = findViewById(R.id.expand_view);
        }

        ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams)mContentView.getLayoutParams();
        if (mSlipMode == SLIP_CONTENT_VIEW && mContentView != null && contentLp != null) {
            // change content view width
            mMeasureWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (contentLp.width != mMeasureWidth) {
                contentLp.width = mMeasureWidth;
            }

            if (mContentViewInvalidate) {
                contentLp.rightMargin = mSliped ? mExpandView.getMeasuredWidth() : 0;
                mContentViewInvalidate = false;
            }
        }
    }

    public void setup() {
        // make sure content view and expand view exist
        mContentView = findViewById(R.id.content_view);
        if (mContentView == null) {
            throw new IllegalArgumentException("Your SideSlipLayout must have a View whose id attribute is'R.id.content_view'");
        }
        mExpandView = findViewById(R.id.expand_view);
        if (mExpandView == null) {
            throw new IllegalArgumentException("Your SideSlipLayout must have a View whose id attribute is'R.id.expand_view'");
        }
        // Required before expand, collapse or any drag, because they all act on mSlipedView.
        updateSlipedView();
    }

    public void setSliped(boolean sliped) {
        if (mSliped == sliped) {
            return;
        }

        mSliped = sliped;
        if (mSlipMode == SLIP_EXPAND_VIEW) {
            mExpandView.setVisibility(ViewUtils.toVisibility(mSliped));
        }

        // A slide animation that is still running is cancelled and removed, so the state jumps
        // straight to the new margin.
        if (mContentView.getAnimation() != null && !mContentView.getAnimation().hasEnded()) {
            mContentView.getAnimation().cancel();
            mContentView.setAnimation(null);
        }
        ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams)mContentView.getLayoutParams();
        contentLp.rightMargin = mSliped ? mExpandView.getMeasuredWidth() : 0;
        mContentViewInvalidate = true;
        mExpandView.setVisibility(ViewUtils.toVisibility(mSliped));

        notifyListener(sliped);
    }

    public boolean isSliped() {
        return mSliped;
    }


    /**
     * Equal modes return early, so while the mode stays at its default, setup() is still what
     * picks the sliding view.
     */
    public void setSlipMode(int mode) {
        if (mSlipMode == mode) {
            return;
        }

        mSlipMode = mode;
        updateSlipedView();
    }

    public int getSlipMode() {
        return mSlipMode;
    }

    private void postSlip(boolean sliped) {
        // Posts a SlipStateUpdater carrying the target state, to run on this view 10 ms later.
        postDelayed(new SlipStateUpdater(this, sliped), 10);
    }

    @Override
    public boolean performClick() {
        // While slipped, a click schedules a collapse, since the posted state is false, and is
        // reported as handled, so the normal click handling does not run.
        if (mSliped) {
            scheduleSlip(!mSliped);
            return true;
        } else {
            return super.performClick();
        }
    }

    private void scheduleSlip(boolean toExpand) {
        postSlip(toExpand);
    }

    /**
     * Always shows and measures the expand view first, because its width w sets the range. Expand
     * mode goes from -w to 0 when expanding and from 0 to -w when collapsing; content mode goes
     * from 0 to w and from w to 0. mPos starts at the start end.
     */
    private void computeSlipRange(boolean toExpand) {
        mExpandView.setVisibility(View.VISIBLE);
        mExpandView.measure(getWidth(), getHeight());
        if (toExpand && mSlipMode == SLIP_EXPAND_VIEW) {
            mStartPos = -mExpandView.getMeasuredWidth();
            mEndPos   = 0;
        } else if (!toExpand && mSlipMode == SLIP_EXPAND_VIEW) {
            mStartPos = 0;
            mEndPos   = -mExpandView.getMeasuredWidth();
        } else if (toExpand && mSlipMode == SLIP_CONTENT_VIEW) {
            mStartPos = 0;
            mEndPos   = mExpandView.getMeasuredWidth();
        } else {
            mStartPos = mExpandView.getMeasuredWidth();
            mEndPos   = 0;
        }

        mPos = mStartPos;
    }

    public void expand() {
        if (!mSliped) {
            computeSlipRange(true);
            animateToEnd(mSlipedView);
            // mSliped and the listener change as soon as the animation starts, not when it ends.
            mSliped = true;

            notifyListener(true);
        }
    }

    public void collapse() {
        if (mSliped) {
            computeSlipRange(false);
            animateToEnd(mSlipedView);
            mSliped = false;

            notifyListener(false);
        }
    }

    public void startSliping(int dx, int dy) {
        // Only a zero or leftward dx starts a drag, and only once until an animation ends it; the
        // range is always the expanding one, and dy is ignored.
        if (!mSliping && dx <= 0) {
            computeSlipRange(true);
            mSliping = true;
            slipBy(dx);
        }
    }

    public boolean finishSliping(int vx, int vy) {
        boolean expand = false;
        if (mSliping) {
            // a fast fling decides directly, otherwise snap to the nearer end
            if (vy < -50) {
                expand = true;
            } else if (vy > 50) {
                expand = false;
            } else {
                // Example: with start 0, end 200 and position 120, 120 >= 80, so it expands; a tie
                // also expands. Only vy is compared with the ±50 thresholds.
                expand = Math.abs(mPos - mStartPos) >= Math.abs(mPos - mEndPos);
            }
            // toStart is !expand, so the view animates back to the collapsed end when not
            // expanding. Returns false if no drag was active, and unlike expand and collapse it
            // does not notify the listener.
            animateSlipView(mSlipedView, !expand);
            mSliped = expand;
        }
        return expand;
    }


    public void slipBy(int dx) {
        if (mSliping) {
            mSlipedView.setVisibility(View.VISIBLE);
            // dx is the offset from the drag start, negative for leftward moves. For example, with
            // w 200 and dx -40, content mode gives 40 and expand mode gives -160, both inside the
            // range.
            mPos = mStartPos - dx;
            clampPos();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mSlipedView.getLayoutParams();
            params.rightMargin = mPos;
            mSlipedView.requestLayout();
        }
    }

    private void updateSlipedView() {
        if (mSlipMode == SLIP_CONTENT_VIEW) {
            mSlipedView = mContentView;
        } else {
            mSlipedView = mExpandView;
        }
    }

    /**
     * Orders the two ends, since the start can exceed the end; for example, start 200 and end 0
     * give the range 0 to 200.
     */
    private void clampPos() {
        int min = mStartPos;
        int max = mEndPos;
        if (mStartPos > mEndPos) {
            min = max;
            max = mStartPos;
        }
        if (mPos < min) {
            mPos = min;
        } else if (mPos > max) {
            mPos = max;
        }
    }

    private void notifyListener(boolean sliped) {
        if (mListener != null) {
            mListener.onSlipChanged(sliped);
        }
    }

    private void animateToEnd(View slipedView) {
        animateSlipView(slipedView, false);
    }

    private void animateSlipView(View slipedView, boolean toStart) {
        int endRightMargin = toStart ? mStartPos : mEndPos;
        Animation anim = new RightMarginAnimation(slipedView, mPos, endRightMargin);
        // Duration scales with the distance left to mEndPos. With start 0 and end 200, a slide
        // from 0 takes 330 ms, and one from 150 takes 330*50/200 = 82 ms after long division.
        anim.setDuration(ANIM_MAX_DURATION * Math.abs(mPos - mEndPos) / Math.abs(mEndPos - mStartPos));
        anim.setInterpolator(new FactorInterpolator(2.5f));
        slipedView.startAnimation(anim);
        // Clearing mSliping here ends any drag, so a later startSliping can begin a new one.
        mSliping = false;
    }

    public void setOnSlipListener(SlipListener listener) {
        this.mListener = listener;
    }
}
