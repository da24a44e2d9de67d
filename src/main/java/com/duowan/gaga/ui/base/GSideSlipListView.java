/*
 * A ListView that lets a row be swiped sideways while keeping normal scrolling and its own tap
 * handling. onInterceptTouchEvent starts each gesture on ACTION_DOWN, then both it and
 * onTouchEvent drive one state machine through handleTouchMove and finishTouch. A press enters
 * STATE_DOWN, vertical travel hands the gesture back to the ListView, horizontal travel locks onto
 * a row in STATE_SLIPING and reports start, progress and release to the SlipItemListener, and a
 * short tap goes to the ItemClickListener. Which row stays slipped is kept in the adapter and
 * survives recreation through SavedState.
 */
package com.duowan.gaga.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.Logger;
import unnamed.SavedStateCreator2;
import unnamed.SideSlipListener;
import unnamed.SlideSlipAdapter;
import com.duowan.gagax.R;

public class GSideSlipListView extends ListView {
    /**
     * NORMAL lets ListView handle everything, DOWN means a press is being watched for a tap or a
     * swipe, and SLIPING means a horizontal swipe owns the gesture.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_DOWN = 1;
    static final int STATE_SLIPING = 2;

    /**
     * Pixel thresholds on travel since the press: moving past 30 px decides the gesture, while a
     * tap must stay strictly under 30 px on both axes, so exactly 30 px neither starts a swipe nor
     * counts as a tap.
     */
    static final int VERTICAL_DELTA = 30;
    static final int HORIZONTAL_DELTA = 30;

    static final int TRIGGER_CLICKED = VERTICAL_DELTA;

    public interface SlipItemListener {
        void onStartSliping(int position, int deltaX, int velocityX);
        void onSliping(int position, int deltaX);
        void onSlipItem(int position, int deltaX, int velocityX);
    }
    public interface ItemClickListener {
        void onItemClicked(int pos);
    }

    private SlipItemListener mSlipListener;
    private boolean mShowSliping = true;
    /**
     * Press coordinates recorded on ACTION_DOWN; NaN until the first tracked press.
     */
    float mStartX = Float.NaN;
    float mStartY = Float.NaN;
    private ItemClickListener mClickListener;
    /**
     * False when a row was already open at the press, so that tap only closes the open row and
     * does not also report a click.
     */
    private boolean mClickable = true;
    /**
     * Row locked when the swipe began; reset to -1 once the release has been dispatched.
     */
    private int mSlipingItem = -1;

    private int mState = STATE_NORMAL;
    /**
     * Width in pixels of the strip at the right edge of an open row that keeps it open when
     * pressed; 200 unless the layout attribute overrides it.
     */
    private int mSlipWidth = 200;
    /**
     * Pointer index of the press; onTouchEvent ends the gesture on an up or pointer-up only for
     * this index.
     */
    private int mMotionEventIndex = 0;
    /**
     * Obtained or cleared on each tracked press and recycled in finishTouch, so it is non-null
     * only while a gesture is in DOWN or SLIPING.
     */
    private VelocityTracker mVTracker = null;

    public static boolean isShowSliping(GSideSlipListView view) {
        return view.mShowSliping;
    }

    public GSideSlipListView(Context context) {
        super(context);
    }

    public GSideSlipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public GSideSlipListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The check runs on the adapter passed in, before ListView wraps it; getSideSlipAdapter
        // unwraps it again later.
        if (adapter instanceof SlideSlipAdapter || adapter == null) {
            super.setAdapter(adapter);
        } else {
            throw new IllegalArgumentException("Your SideSlipListView must set SideSlipAdapter");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        // In NORMAL the list handles the event as usual, including scrolling after a vertical move
        // has released the gesture.
        if (mState == STATE_NORMAL) {
            handled = super.onTouchEvent(ev);
        } else {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a swipe has started the move is consumed here and ListView never sees it,
                // so the list does not scroll under the finger.
                if (handleTouchMove(ev)) {
                    return handled;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger lifting does not end a gesture started by the first; only the
                // recorded pointer index finishes it.
                if (ev.getActionIndex() == mMotionEventIndex) {
                    if (finishTouch(ev)) {
                        return handled;
                    }
                }
                break;
            default:
                break;
            }
            // Events not consumed still reach ListView so its own pressed-row and scroll state
            // stays in step.
            handled = super.onTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = true;
        // getAction is compared unmasked, so a secondary pointer going down while in NORMAL goes
        // straight to ListView.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || mState != STATE_NORMAL) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Read before the open row is cleared below; otherwise a press that closes an open
                // row would also count as a tap.
                mClickable = (getSideSlipAdapter().getSlipedPosition() == -1);
                // A press on the open row leaves tracking off so the row's own views get the
                // touch, but a press left of the mSlipWidth strip still closes it: with width 720
                // and the default 200, x below 520 closes the row.
                if (isSlipItemTouched(ev)) {
                    mState = STATE_NORMAL;
                    if (ev.getX() < getWidth() - mSlipWidth) {
                        clearSlipedItem();
                    }
                    break;
                }
                // Any other press closes the open row first and starts tracking from this point.
                clearSlipedItem();
                mState = STATE_DOWN;
                mMotionEventIndex = ev.getActionIndex();
                mStartX = ev.getX();
                mStartY = ev.getY();
                if (mVTracker == null) {
                    mVTracker = VelocityTracker.obtain();
                } else {
                    mVTracker.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from child views once a swipe begins or
                // continues; later events then arrive through onTouchEvent.
                if (handleTouchMove(ev)) {
                    return handled;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (finishTouch(ev)) {
                        return handled;
                }
                break;
            default:
                break;
            }
            handled = super.onInterceptTouchEvent(ev);
        } else {
            handled = super.onInterceptTouchEvent(ev);
        }
        return handled;
    }

    public SlideSlipAdapter getSideSlipAdapter() {
        // Assumes ListView has wrapped the adapter in a HeaderViewListAdapter, which it does once
        // header or footer views are added; a bare adapter makes the cast throw
        // ClassCastException.
        return (SlideSlipAdapter)((HeaderViewListAdapter)getAdapter()).getWrappedAdapter();
    }

    public void setOnListItemClickedListener(ItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnSlipItemListener(SlipItemListener listener) {
        mSlipListener = listener;
    }

    public void setDefaultOnSlipListener() {
        setOnSlipItemListener(new SideSlipListener(this));
    }

    private void loadAttributes(AttributeSet attrs) {
        // Reads the dimension at index 0 of the styleable, keeping 200 px when it is absent; the
        // one-argument constructor never calls this.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GSideSlipListView);
        mSlipWidth = ta.getDimensionPixelSize(0, mSlipWidth);
        ta.recycle();
    }

    /**
     * pointToPosition gives -1 off any row, which becomes -2 here, and the header row becomes -1;
     * a touch on list position 3 yields row 2. Every dispatch ignores negative rows.
     */
    private int getSlipPosition(float x, float y) {
        // shift by one row for the list header
        return pointToPosition((int)x, (int)y) - 1;
    }

    private void dispatchSlipItem(int position, int deltaX) {
        if (position >= 0 && mSlipListener != null) {
            // Velocity is in pixels per second from the units of 1000 used in handleTouchMove; it
            // is read here before finishTouch recycles the tracker.
            mSlipListener.onSlipItem(position, deltaX, (int)mVTracker.getXVelocity());
        }
    }

    private boolean isSlipItemTouched(MotionEvent ev) {
        int current = getSideSlipAdapter().getSlipedPosition();
        // Both values use the header-adjusted numbering of getSlipPosition; -1 from the adapter
        // means no row is open.
        return (current != -1 && current == getSlipPosition(ev.getX(), ev.getY()));
    }

    private void clearSlipedItem() {
        getSideSlipAdapter().setSlipedItem(-1);
    }

    private boolean finishTouch(MotionEvent ev) {
        boolean handled = false;
        // Each coordinate is truncated before subtracting, so a start of 10.9 and an end of 40.2
        // give 40 - 10 = 30, not 29.3.
        int deltaX = (int)ev.getX() - (int)mStartX;
        int deltaY = (int)ev.getY() - (int)mStartY;
        int touchedPos = getSlipPosition(ev.getX(), ev.getY());
        switch (mState) {
        case STATE_NORMAL:
            break;
        case STATE_DOWN:
            // A tap needs ACTION_UP with both deltas in -29..29; a cancel or pointer-up never
            // clicks. deltaX 29 clicks, deltaX 30 does not.
            if (ev.getAction() == MotionEvent.ACTION_UP &&
                    deltaY < VERTICAL_DELTA && deltaY > -VERTICAL_DELTA &&
                    deltaX < HORIZONTAL_DELTA && deltaX > -HORIZONTAL_DELTA) {
                handled = performItemClick(touchedPos);
            }
            break;
        case STATE_SLIPING:
            // The listener receives the final horizontal travel and the last computed velocity.
            dispatchSlipItem(mSlipingItem, deltaX);
            mSlipingItem = -1;
            handled = true;
            break;
        }
        // Every path resets the gesture and recycles the tracker, so the next press starts from
        // NORMAL with a fresh tracker.
        mState = STATE_NORMAL;
        mMotionEventIndex = 0;
        if (mVTracker != null) {
            mVTracker.recycle();
            mVTracker = null;
        }
        return handled;
    }

    private boolean handleTouchMove(MotionEvent ev) {
        boolean handled = false;
        // Each move feeds the tracker before velocity is read.
        mVTracker.addMovement(ev);
        mVTracker.computeCurrentVelocity(1000);
        int deltaX = (int)ev.getX() - (int)mStartX;
        int deltaY = (int)ev.getY() - (int)mStartY;
        switch (mState) {
        case GSideSlipListView.STATE_NORMAL:
            break;
        case GSideSlipListView.STATE_DOWN:
            // Vertical travel is tested first, so a diagonal move with deltaY 31 and deltaX 50
            // becomes a scroll, not a swipe.
            if (deltaY > VERTICAL_DELTA || deltaY < -VERTICAL_DELTA) {
                mState = STATE_NORMAL;
            } else if (deltaX < -HORIZONTAL_DELTA || deltaX > HORIZONTAL_DELTA) {
                // The swiped row is taken at the current finger position, not the press point; a
                // negative row still enters SLIPING but every dispatch is skipped.
                mSlipingItem = getSlipPosition(ev.getX(), ev.getY());
                dispatchStartSliping(mSlipingItem, deltaX, (int)mVTracker.getXVelocity());
                mState = STATE_SLIPING;
                handled = true;
            }
            break;
        case GSideSlipListView.STATE_SLIPING:
            dispatchSliping(mSlipingItem, deltaX);
            handled = true;
            break;
        default:
            break;
        }
        return handled;
    }

    private void dispatchStartSliping(int position, int deltaX, int velocityX) {
        if (position >= 0 && mSlipListener != null) {
            mSlipListener.onStartSliping(position, deltaX, velocityX);
        }
    }

    private void dispatchSliping(int position, int deltaX) {
        if (position >= 0 && mSlipListener != null) {
            mSlipListener.onSliping(position, deltaX);
        }
    }

    private boolean performItemClick(int pos) {
        boolean handled = false;
        // Clicks are reported only when no row was open at the press and the touch landed on a
        // data row.
        if (mClickable && mClickListener != null && pos >= 0) {
            mClickListener.onItemClicked(pos);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState)state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // With no adapter set yet, the saved row is dropped, since it lives in the adapter and
            // not in the view.
            SlideSlipAdapter adapter = getAdapter() != null ? getSideSlipAdapter() : null;
            if (adapter != null) {
                adapter.setSlipedItem(savedState.slipedItem);
            }
            if (savedState.message != null) {
                Logger.e(this, savedState.message.toString());
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        SavedState savedState = new SavedState(state);
        SlideSlipAdapter adapter = getAdapter() != null ? getSideSlipAdapter() : null;
        // -1 is saved when no adapter is set, the same value the adapter uses for no open row.
        savedState.slipedItem = adapter != null ? adapter.getSlipedPosition() : -1;
        return savedState;
    }

    /**
     * The parcel holds the superclass state, the row int, a 0/1 flag, then the CharSequence only
     * when the flag is 1; the private Parcel constructor reads them in the same order.
     */
    public static class SavedState extends BaseSavedState {
        int slipedItem;
        CharSequence message;

        // reads from the parcel; the second argument is not used
        public SavedState(Parcel in, SideSlipListener ignored) {
            this(in);
        }

        SavedState(Parcelable state) {
            super(state);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(slipedItem);
            if (message == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                TextUtils.writeToParcel(message, out, flags);
            }
        }

        @Override
        public String toString() {
            return "GSideSlipListView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + "}";
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild SavedState from a
         * parcel.
         */
        public static final Creator<SavedState> CREATOR = new SavedStateCreator2();

        private SavedState(Parcel in) {
            super(in);
            slipedItem = in.readInt();
            // Reading the flag keeps the parcel position aligned with writeToParcel whether or not
            // a message was written.
            if (in.readInt() != 0) {
                message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            }
        }
    }
}
