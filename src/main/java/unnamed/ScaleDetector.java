/*
 * Detects a two-finger pinch. A second finger going down records a copy of the event and checks
 * that both points lie inside the screen minus the edge slop. Only then does the listener's
 * onScaleBegin decide whether the gesture starts; otherwise later moves repeat the check. During a
 * gesture each move recomputes the span vectors from the saved and current copies and reports the
 * focus midpoint to onScale. A pointer up or cancel ends the gesture and recycles both copies. The
 * span and factor getters compute lazily and cache their results, using -1 as the not-yet-computed
 * mark.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ScaleDetector {

    public static interface ScaleListener {

        public boolean onScale(ScaleDetector detector, float x, float y);

        public boolean onScaleBegin(ScaleDetector detector);

        public void onScaleEnd(ScaleDetector detector);
    }

    /**
     * Listener with default answers: onScaleBegin accepts every gesture, onScale never consumes a
     * step, and onScaleEnd does nothing.
     */
    public static class SimpleScaleListener implements ScaleListener {

        @Override
        public boolean onScale(ScaleDetector detector, float x, float y) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleDetector detector) {
        }
    }

    public final static String TAG = ScaleDetector.class.getSimpleName();
    private float focusX;
    private float focusY;
    private float prevSpanVectorX;
    private float prevSpanVectorY;
    private float currSpanVectorX;
    private float currSpanVectorY;
    private float currSpan;
    private float prevSpan;
    private float scaleFactor;
    private float currPressure;
    private float prevPressure;
    private long timeDelta;
    private boolean inProgress;
    private boolean outOfBounds;
    /**
     * System edge slop in pixels; points closer than this to any screen edge count as out of
     * bounds.
     */
    private final float edgeSlop;
    /**
     * Set on each second-finger down from the display size minus the edge slop.
     */
    private float rightBound;
    private float bottomBound;
    /**
     * Copies obtained from the pool; the detector owns them and must recycle them.
     */
    private MotionEvent prevEvent;
    private MotionEvent currEvent;
    private final Context context;
    private final ScaleListener listener;

    public ScaleDetector(Context context, ScaleListener listener) {
        ViewConfiguration config = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * Accepts MotionEvents and dispatches events to a {@link ScaleListener}
     * when appropriate.
     * 
     * <p>
     * Applications should pass a complete and consistent event stream to this
     * method. A complete and consistent event stream involves all MotionEvents
     * from the initial ACTION_DOWN to the final ACTION_UP or ACTION_CANCEL.
     * 
     * @param event
     *            The event to process.
     * @return true if the event was processed and the detector wants to receive
     *         the rest of the MotionEvents in this event stream.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (!inProgress) {
            switch (action & MotionEvent.ACTION_MASK) {
             // movement
            case MotionEvent.ACTION_MOVE:
                // Only a gesture that began with a point near an edge is rechecked on move;
                // otherwise moves before a start are ignored.
                if (outOfBounds) {
                    final float edgeSlop = this.edgeSlop;
                    final float rightSlop = rightBound;
                    final float bottomSlop = bottomBound;
                    final float x0 = event.getRawX();
                    final float y0 = event.getRawY();
                    // Pointer 1 has no raw coordinate of its own, so it is converted to screen
                    // space through pointer 0.
                    final float x1 = getAdjustedX(event, 1);
                    final float y1 = getAdjustedY(event, 1);
                    final boolean p0sloppy = x0 < edgeSlop || y0 < edgeSlop
                            || x0 > rightSlop || y0 > bottomSlop;
                    final boolean p1sloppy = x1 < edgeSlop || y1 < edgeSlop
                            || x1 > rightSlop || y1 > bottomSlop;
                    // The three branches cover every case where at least one point is near an
                    // edge, so the gesture waits until both points are inside the bounds.
                    if ((p0sloppy && p1sloppy) || (p0sloppy && p1sloppy == false) || // point stop
                            (p0sloppy == false && p1sloppy)) { // point stop
                        // Still out of bounds
                    } else {
                        outOfBounds = false;
                        // The listener may still decline, leaving inProgress false.
                        inProgress = listener.onScaleBegin(this);
                    }
                }
                break;
            // two finger down, outside bounds of screen or not
            case MotionEvent.ACTION_POINTER_DOWN:
                // figure out minimum
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // For example a width of 1080 and a slop of 24 give a right bound of 1056.
                this.rightBound = displayMetrics.widthPixels - edgeSlop;
                this.bottomBound = displayMetrics.heightPixels - edgeSlop;
                // Releases copies from any earlier gesture before new ones are taken.
                resetState();
                prevEvent = MotionEvent.obtain(event);
                timeDelta = 0;
                // Prev and curr are the same event here, so the first scale factor is 1 when the
                // span is not zero.
                updateStateByEvent(event);

                // default = out of bounds(perhaps the touch point are out of
                // screen)
                final float edgeSlop = this.edgeSlop;
                final float rightSlop = rightBound;
                final float bottomSlop = bottomBound;
                final float x0 = event.getRawX();
                final float y0 = event.getRawY();
                final float x1 = getAdjustedX(event, 1);
                final float y1 = getAdjustedY(event, 1);
                final boolean p0sloppy = x0 < edgeSlop || y0 < edgeSlop
                        || x0 > rightSlop || y0 > bottomSlop;
                final boolean p1sloppy = x1 < edgeSlop || y1 < edgeSlop
                        || x1 > rightSlop || y1 > bottomSlop;
                // Any point near an edge defers the start to later moves.
                if (p0sloppy && p1sloppy) {
                    outOfBounds = true;
                } else if (p0sloppy) {
                    outOfBounds = true;
                } else if (p1sloppy) {
                    outOfBounds = true;
                } else {
                    inProgress = listener.onScaleBegin(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetState();
                break;
            }
        } else {
            switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);
                // The focus is the midpoint of the first two pointers in view coordinates.
                focusX = (event.getX(0) + event.getX(1)) / 2;
                focusY = (event.getY(0) + event.getY(1)) / 2;
                
                // If the summed pressure drops to 0.67 of the saved value or less, onScale is
                // skipped by short-circuit; for example 0.6 against 1.0 fails. The saved event is
                // then kept, so the next factor is measured against it.
                if ((currPressure / prevPressure > 0.67f)
                        && listener.onScale(this, focusX, focusY)) {
                    // The saved copy is replaced only when the listener consumes the step, so
                    // factors then measure from the last accepted event.
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!outOfBounds)
                    listener.onScaleEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Spans are refreshed before onScaleEnd so the listener can read them for the
                // lifting event.
                updateStateByEvent(event);
                if (!outOfBounds)
                    listener.onScaleEnd(this);
                resetState();
                break;
            }
        }
        // Always true, so the caller keeps sending events.
        return true;
    }

    private static float getAdjustedX(final MotionEvent event, int id) {
        // Screen offset of the view plus the pointer's local x; for example raw 300, local 100 and
        // pointer x 150 give 350.
        return event.getRawX() - event.getX() + event.getX(id);
    }

    private static float getAdjustedY(final MotionEvent event, int id) {
        return event.getRawY() - event.getY() + event.getY(id);
    }

    /**
     * Requires a saved prevEvent, and both events must carry two pointers.
     */
    private void updateStateByEvent(MotionEvent curr) {

        if (currEvent != null)
            currEvent.recycle();

        final MotionEvent prev = prevEvent;

        currEvent = MotionEvent.obtain(curr);

        // Clears the cached values so the getters compute them from the new vectors.
        currSpan = prevSpan = scaleFactor = -1f;

        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        final float cx0 = curr.getX(0);
        final float cy0 = curr.getY(0);
        final float cx1 = curr.getX(1);
        final float cy1 = curr.getY(1);
        prevSpanVectorX = px1 - px0;
        prevSpanVectorY = py1 - py0;
        currSpanVectorX = cx1 - cx0;
        currSpanVectorY = cy1 - cy0;

        timeDelta = curr.getEventTime() - prev.getEventTime();
        currPressure = curr.getPressure(0) + curr.getPressure(1);
        prevPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    private void resetState() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }

        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        outOfBounds = false;
        inProgress = false;
    }

    /**
     * Returns {@code true} if a scale gesture is in progress.
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Get the current span...the distance between the two touch points.
     * 
     */
    public float getCurrentSpan() {
        // A real span is never negative, so -1 only marks a value not yet computed.
        if (currSpan == -1) {
            final float sum_x = currSpanVectorX * currSpanVectorX;
            final float sum_y = currSpanVectorY * currSpanVectorY;
            // For example a vector of (30,40) gives a span of 50.
            currSpan = FloatMath.sqrt(sum_x + sum_y);
        }
        return currSpan;
    }

    /**
     * Get the previous span...the distance between the two touch points.
     * 
     */
    public float getPreviousSpan() {
        if (prevSpan == -1) {
            final float sum_x = prevSpanVectorX * prevSpanVectorX;
            final float sum_y = prevSpanVectorY * prevSpanVectorY;
            prevSpan = FloatMath.sqrt(sum_x + sum_y);
        }
        return prevSpan;
    }

    /**
     * Return the scaling factor from the previous scale event to the current
     * event.
     * 
     */
    public float getScaleFactor() {
        if (scaleFactor == -1) {
            // For example a current span of 50 against a previous span of 40 gives 1.25.
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }

}
