package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touch events into down, up, tap, long press, scroll, fling and double-tap callbacks.
 * Delayed handler messages drive the timing of show-press, long-press and the confirmed single
 * tap.
 */
public class GestureDetector2 {
    private static final String TAG = GestureDetector2.class.getSimpleName();

    /**
     * The listener that is used to notify when gestures occur.
     * If you want to listen for all the different gestures then implement
     * this interface. If you only want to listen for a subset it might
     * be easier to extend {@link GestureListener}.
     */
    public interface GestureListener2 {

        /**
         * Notified when a tap occurs with the up {@link MotionEvent}
         * that triggered it. Only called if the finger stayed within
         * the touch slop and the gesture was neither a long press nor a double tap.
         *
         * @param e The motion event that occurred.
         * @return true if the event is consumed, false if
         * the event should continue to propagate: considered
         * by the detector as consumed or not.
         */
        boolean onSingleTapUp(MotionEvent e);

        /**
         * Notified when a long press occurs with the initial on down
         * {@link MotionEvent} that triggered it.
         *
         * @param e The motion event that occurred.
         */
        void onLongPress(MotionEvent e);

        /**
         * Notified when a scroll occurs with the initial on down {@link MotionEvent}
         * and the current move {@link MotionEvent}. The distance in x and y is
         * also supplied for convenience.
         *
         * @param e1        The first down motion event that started the scrolling.
         * @param e2        The move motion event that triggered the current onScroll.
         * @param distanceX The distance along the X axis that has been scrolled since the last
         *                  call to onScroll. This is NOT the distance between {@code e1}
         *                  and {@code e2}.
         * @param distanceY The distance along the Y axis that has been scrolled since the last
         *                  call to onScroll. This is NOT the distance between {@code e1}
         *                  and {@code e2}.
         * @return true if the event is considered as consumed, false otherwise.
         */
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                         float distanceY);

        /**
         * Notified of a fling event when it occurs with the initial on down {@link MotionEvent}
         * and the matching up {@link MotionEvent}. The calculated velocity is supplied along
         * the x and y axis in pixels per second.
         *
         * @param e1        The first down motion event that started the fling.
         * @param e2        The up motion event that triggered the current onFling.
         * @param velocityX The velocity of this fling measured in pixels per second
         *                  along the x axis.
         * @param velocityY The velocity of this fling measured in pixels per second
         *                  along the y axis.
         * @return true if the event is consumed, false otherwise.
         */
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                        float velocityY);

        /**
         * The user has performed a down {@link MotionEvent} and not performed a move or up yet. This
         * event is commonly used to provide visual feedback to the user to let them
         * know that their action has been recognized i.e. highlight an element.
         *
         * @param e The motion event that occurred.
         */
        void onShowPress(MotionEvent e);

        /**
         * Notified when a down {@link MotionEvent} occurs.
         * This will be triggered immediately for every down event.
         *
         * @param e The down motion event.
         */
        boolean onDown(MotionEvent e);

        /**
         * Notified when the gesture ends with an up {@link MotionEvent}.
         * This will be triggered immediately for every up event.
         *
         * @param e The down motion event that started the gesture.
         */
        boolean onUp(MotionEvent e);
    }

    /**
     * The listener that is used to notify when a double-tap or a confirmed
     * single-tap occurs.
     */
    public interface DoubleTapListener {
        /**
         * Notified when a single-tap occurs.
         * <p>
         * Unlike {@link GestureListener2#onSingleTapUp(MotionEvent)}, this
         * will only be called after the detector is confident that the user's
         * first tap is not followed by a second tap leading to a double-tap
         * gesture.
         *
         * @param e The down motion event of the single-tap.
         * @return true if the event is consumed, false otherwise.
         */
        boolean onSingleTapConfirmed(MotionEvent e);

        /**
         * Notified when a double-tap occurs.
         *
         * @param e The down motion event of the first tap of the double-tap.
         * @return true if the event is consumed, false otherwise.
         */
        boolean onDoubleTap(MotionEvent e);

        /**
         * Notified when an event within a double-tap gesture occurs, including
         * the down, move, and up events.
         *
         * @param e The motion event that occurred during the double-tap gesture.
         * @return true if the event is consumed, false otherwise.
         */
        boolean onDoubleTapEvent(MotionEvent e);
    }

    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    /**
     * Max time between the first up and the second down of a double tap
     */
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Time a press must be held, after the tap timeout, to become a long press
     */
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    /**
     * This is an unscaled pixel distance, used as the double-tap slop only when no Context is
     * given.
     */
    private static final int DOUBLE_TAP_SLOP = 100;

    /**
     * Codes of the delayed messages posted to the handler. Each one is removed once the gesture
     * rules that event out.
     */
    private static final int SHOW_PRESS = 1;
    private static final int LONG_PRESS = 2;
    private static final int TAP = 3;

    private int touchSlopSquare;
    private int doubleTapTouchSlopSquare;
    private int doubleTapSlopSquare;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;

    private final Handler handler;
    private final GestureListener2 listener;
    private GestureDetector2.DoubleTapListener doubleTapListener;

    /**
     * Whether long press is enabled.
     */
    private boolean longpressEnabled;

    /**
     * Set when the long-press message fires. While it is true, moves are ignored and the up
     * produces no tap and no fling.
     */
    private boolean inLongPress;
    /**
     * Stays true from down until the finger leaves the double-tap touch slop. A double tap is
     * recognised only if the first tap never left it.
     */
    private boolean inDoubleTapSlop;

    /**
     * Whether the finger is still down: set on down, cleared on up and cancel.
     */
    private boolean alwaysInTapRegion;

    /**
     * These are copies owned by the detector. A stored copy is recycled before a new one replaces
     * it.
     */
    private MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;

    /**
     * Determines speed during touch scrolling
     */
    private VelocityTracker velocityTracker;
    /**
     * Position of the last reported scroll, starting at the down point. Measuring from here makes
     * onScroll get the distance since its previous call.
     */
    private float downFocusX;
    private float downFocusY;

    /**
     * Whether double tap is in progress.
     */
    private boolean doubleTapInProgress;

    /**
     * Whether the finger has stayed within the touch slop since the down event.
     */
    private boolean stillDown;

    /**
     * Runs the delayed messages on the given handler's looper, or on the current thread's looper
     * when no handler is given.
     */
    class GestureHandler extends Handler {
        GestureHandler() {
            super();
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PRESS:
                    listener.onShowPress(currentDownEvent);
                    break;

                case LONG_PRESS:
                    dispatchLongPress();
                    break;

                // TAP fires DOUBLE_TAP_TIMEOUT after a first down. It confirms a single tap only
                // if the finger is up by then, so a finger still held gets no confirmation.
                case TAP:
                    // If the user's finger is already up, the single tap is confirmed.
                    if (doubleTapListener != null && !alwaysInTapRegion) {
                        doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                        //trig single tap event
                    }
                    break;

                default:
                    // This class posts only the three codes above.
                    throw new RuntimeException("Unknown message " + msg); // never
            }
        }
    }

    /**
     * @param listener The listener invoked for all the callbacks, this must
     *                 not be null.
     * @throws NullPointerException if {@code listener} is null.
     */
    public GestureDetector2(Context context, GestureListener2 listener) {
        this(context, listener, null);
    }

    /**
     * @param listener The listener invoked for all the callbacks, this must
     *                 not be null.
     * @param handler  The handler in which the callbacks will be executed, or null.
     * @throws NullPointerException if {@code listener} is null.
     */
    public GestureDetector2(Context context, GestureListener2 listener, Handler handler) {
        this(context, listener, handler, true);
    }

    /**
     * @param listener        The listener invoked for all the callbacks, this must
     *                        not be null.
     * @param handler         The handler in which the callbacks will be executed, or null.
     * @param longpressEnabled Not used; long press starts enabled, see {@link #setIsLongpressEnabled(boolean)}.
     * @throws NullPointerException if {@code listener} is null.
     */
    public GestureDetector2(Context context, GestureListener2 listener, Handler handler, boolean longpressEnabled) {
        if (handler != null) {
            this.handler = new GestureHandler(handler);
        } else {
            this.handler = new GestureHandler();
        }
        this.listener = listener;
        // A listener that also implements DoubleTapListener gets double-tap callbacks without a
        // separate setter call.
        if (listener instanceof GestureDetector2.DoubleTapListener) {
            setOnDoubleTapListener((GestureDetector2.DoubleTapListener)listener);
        }
        init(context, longpressEnabled);
    }

    private void init(Context context, boolean longpressEnabled) {
        if (listener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        }
        this.longpressEnabled = true;

        int touchSlop;
        int doubleTapTouchSlop;
        int doubleTapSlop;
        // Without a Context, unscaled defaults are used and the double-tap touch slop is the touch
        // slop plus 2. With one, slops and fling speeds are scaled for the display, but the
        // double-tap touch slop is a fixed 18.
        if (context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapTouchSlop = touchSlop + 2;
            doubleTapSlop = DOUBLE_TAP_SLOP;
            minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        } else {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            doubleTapTouchSlop = 18;
            doubleTapSlop = configuration.getScaledDoubleTapSlop();
            minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }
        // Slops are kept squared so that distance checks need no square root. A touch slop of 8
        // gives 64, and a move of 5 by 6 pixels (61) still counts as a tap.
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapTouchSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    /**
     * Sets the listener which will be called for double-tap and related
     * gestures.
     *
     * @param onDoubleTapListener the listener invoked for all the callbacks, or
     *                            null to stop listening for double-tap gestures.
     */
    public void setOnDoubleTapListener(GestureDetector2.DoubleTapListener onDoubleTapListener) {
        this.doubleTapListener = onDoubleTapListener;
    }

    /**
     * Set whether longpress is enabled, if this is enabled when a user
     * presses and holds down you get a longpress event and nothing further.
     * If it's disabled the user can press and hold down and then later
     * moved their finger and you will get scroll events. By default
     * longpress is enabled.
     *
     * @param isLongpressEnabled whether longpress should be enabled.
     */
    public void setIsLongpressEnabled(boolean isLongpressEnabled) {
        this.longpressEnabled = isLongpressEnabled;
    }

    /**
     * Analyzes the given motion event and if applicable triggers the
     * appropriate callbacks on the {@link GestureListener2} supplied.
     *
     * @param ev the current motion event.
     * @return true if the {@link GestureListener2} consumed the event,
     * else false.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float y = ev.getY();
        final float x = ev.getX();

        // The tracker is created on the first event after an up or a cancel, since both release
        // it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        boolean handled = false;

        // Masking drops the pointer index, so pointer-down and pointer-up of extra fingers fall
        // through unhandled. Positions are those of the first pointer.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // If monitor double-tap, process the double tap
                if (doubleTapListener != null) {
                    // A pending TAP means the previous tap's timeout has not elapsed. It is
                    // removed in either case, so no single-tap confirmation follows this down.
                    boolean hadTapMessage = handler.hasMessages(TAP);
                    if (hadTapMessage) {
                        handler.removeMessages(TAP);
                    }
                    // Without a pending TAP, a second down counts as a first tap even when it is
                    // close in time and place.
                    if ((currentDownEvent != null) && (previousUpEvent != null) && hadTapMessage
                            && isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
                        // This is a second tap
                        doubleTapInProgress = true;
                        // Give a callback with the first tap of the double-tap
                        handled |= doubleTapListener.onDoubleTap(currentDownEvent);
                        // Give a callback with down event of the double-tap
                        handled |= doubleTapListener.onDoubleTapEvent(ev);
                    } else {
                        // This is a first tap
                        handler.sendEmptyMessageDelayed(TAP, DOUBLE_TAP_TIMEOUT);
                    }
                }

                downFocusX = x;
                downFocusY = y;
                // The previous down copy is recycled only here, after the double-tap check above
                // has used it.
                if (currentDownEvent != null) {
                    currentDownEvent.recycle();
                }
                currentDownEvent = MotionEvent.obtain(ev);

                stillDown = true;
                alwaysInTapRegion = true;
                inLongPress = false;
                inDoubleTapSlop = true;

                // Long press fires at downTime + TAP_TIMEOUT + LONGPRESS_TIMEOUT. With 100 ms and
                // 500 ms timeouts that is 600 ms after the down.
                if (longpressEnabled) {
                    // Removing first keeps at most one pending long press.
                    handler.removeMessages(LONG_PRESS);
                    handler.sendEmptyMessageAtTime(LONG_PRESS, currentDownEvent.getDownTime()
                            + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
                }
                // Show-press is posted even when long press is disabled.
                handler.sendEmptyMessageAtTime(SHOW_PRESS, currentDownEvent.getDownTime() + TAP_TIMEOUT);
                handled |= listener.onDown(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // After a long press, moves report no scroll until the next down.
                if (inLongPress) {
                    Log.d(TAG, "gesture move break");
                    break;
                }
                float scrollX = downFocusX - x;
                float scrollY = downFocusY - y;
                // During the second tap of a double tap, every move goes to onDoubleTapEvent and
                // none of them scrolls.
                if (doubleTapInProgress) {
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                    break;
                }
                // No scroll is reported until the finger leaves the touch slop. The first move
                // beyond it cancels tap, show-press and long-press.
                if (stillDown) {
                    // Deltas are truncated to int before squaring, so movement under a pixel does
                    // not count.
                    int deltaX = (int)(x - currentDownEvent.getX());
                    int deltaY = (int)(y - currentDownEvent.getY());
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);

                    if (distance > touchSlopSquare) {
                        // This first scroll covers the whole way from the down point. A down at x
                        // 100 and a move to x 120 give distanceX -20.
                        handled = listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                        downFocusX = x;
                        downFocusY = y;
                        stillDown = false;
                        handler.removeMessages(TAP);
                        handler.removeMessages(SHOW_PRESS);
                        handler.removeMessages(LONG_PRESS);
                    }
                    // Leaving this slop rules the touch out as the first half of a double tap,
                    // even when it still counts as a tap.
                    if (distance > doubleTapTouchSlopSquare) {
                        inDoubleTapSlop = false;
                    }
                    break;
                }
                // Once the slop is crossed, moves under one pixel on both axes are not reported.
                // The focus stays put, so small moves add up until one reaches a pixel.
                if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                    handled = listener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                    downFocusX = x;
                    downFocusY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Cleared first, so a TAP message firing after this up confirms the single tap.
                alwaysInTapRegion = false;
                // Copied before the branches because it becomes previousUpEvent for the next
                // double-tap check.
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                if (doubleTapInProgress) {
                    handled |= doubleTapListener.onDoubleTapEvent(ev); // up event of the double tap
                } else if (inLongPress) {
                    handler.removeMessages(TAP);
                    inLongPress = false;
                } else if (stillDown) {
                    handled = listener.onSingleTapUp(ev);
                } else {
                    // A fling must travel the minimum tap distance touchSlopSquare
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // The argument 1000 gives pixels per second, and each axis is clamped to the
                    // maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    final float velocityY = velocityTracker.getYVelocity();
                    final float velocityX = velocityTracker.getXVelocity();
                    // One axis over the minimum speed is enough, and the other may be zero.
                    if ((Math.abs(velocityY) > minimumFlingVelocity)
                            || (Math.abs(velocityX) > minimumFlingVelocity)) {
                        // trig fling event
                        handled = listener.onFling(currentDownEvent, ev, velocityX, velocityY);
                    }
                }
                // onUp gets the down event on every up, after any tap, fling or double-tap
                // callback. Its return value does not change handled.
                listener.onUp(currentDownEvent);
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                previousUpEvent = currentUpEvent;
                // The tracker is released on every up, so the next gesture starts a fresh velocity
                // history.
                velocityTracker.recycle();
                velocityTracker = null;
                doubleTapInProgress = false;
                // The pending TAP is kept on up so that it can confirm a single tap or be matched
                // by a second down.
                handler.removeMessages(SHOW_PRESS);
                handler.removeMessages(LONG_PRESS);
                break;

            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }
        return handled;
    }

    /**
     * Drops all pending messages, so after a cancel no single tap is confirmed and no long press
     * fires. The stored down and up events are kept.
     */
    private void cancel() {
        handler.removeMessages(SHOW_PRESS);
        handler.removeMessages(LONG_PRESS);
        handler.removeMessages(TAP);
        velocityTracker.recycle();
        velocityTracker = null;
        doubleTapInProgress = false;
        alwaysInTapRegion = false;
        if (inLongPress) {
            inLongPress = false;
        }
    }

    /**
     * Checks whether the second down completes a double tap: the first tap stayed
     * within the double-tap touch slop, the second down came within the double-tap
     * timeout after the first up, and both downs are close together.
     *
     * @param firstDown  the first down MotionEvent
     * @param firstUp    the first up MotionEvent
     * @param secondDown the second down MotionEvent
     * @return whether the two down events is regarded as one double tap.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        if (!inDoubleTapSlop) {
            return false;
        }
        // With a 300 ms timeout, a first up at 1000 ms and a second down at 1250 ms pass this
        // check.
        if ((secondDown.getEventTime() - firstUp.getEventTime()) > DOUBLE_TAP_TIMEOUT) {
            return false;
        }
        // Only the two down positions are compared, and the first up is used only for its time.
        // The squared distance must be strictly below the slop squared.
        int deltaX = ((int)firstDown.getX()) - ((int)secondDown.getX());
        int deltaY = ((int)firstDown.getY()) - ((int)secondDown.getY());
        return ((deltaX * deltaX) + (deltaY * deltaY) < doubleTapSlopSquare);
    }

    private void dispatchLongPress() {
        // Removing TAP means a held press is never confirmed as a single tap.
        handler.removeMessages(TAP);
        inLongPress = true;
        listener.onLongPress(currentDownEvent);
    }

    /**
     * A convenience class to extend when you only want to listen for a subset
     * of all the gestures. This implements all methods in
     * {@link GestureListener2} and {@link DoubleTapListener} but does nothing;
     * every method that returns a value returns false.
     */
    public static class GestureListener implements GestureDetector2.DoubleTapListener, GestureDetector2.GestureListener2 {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }
}
