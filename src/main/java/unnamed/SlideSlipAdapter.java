/*
 * A list adapter whose rows are GSideSlipLayout views that can be slipped open, tracking one
 * slipped row by position and item. Each bound view is cached by position, and the gesture methods
 * find the row there to start, move, finish, expand or collapse it. Binding restores each row's
 * slipped state.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.duowan.gaga.ui.base.GSideSlipLayout;

public abstract class SlideSlipAdapter<T> extends ItemAdapter<T> {
    /**
     * -1 means none; slipedItem records the item there so a changed item at that position can be
     * detected.
     */
    private int slipedPosition = -1;
    private T slipedItem = null;
    /**
     * When false, setSlipedItem does nothing, new rows skip setup and binding leaves the slip
     * state untouched.
     */
    private boolean slipable = true;
    /**
     * Maps a position to its last bound view. Entries are replaced on each bind, and the map is
     * cleared in release.
     */
    private SparseArray<View> viewCache;

    public SlideSlipAdapter(Context context, Class<? extends View>... viewClasses) {
        super(context, viewClasses);
        viewCache = new SparseArray<View>();
    }

    @Override
    public void release() {
        super.release();

        viewCache.clear();
    }

    public void setSlipedItem(int position) {
        if (!slipable || slipedPosition == position) return;
        // Collapses the cached view of the old position and expands that of the new one; positions
        // without a cached slip view are only recorded.
        View slipedView = viewCache.get(slipedPosition);
        if (slipedView != null && slipedView instanceof GSideSlipLayout) ((GSideSlipLayout) slipedView).collapse();

        View newSlipedView = viewCache.get(position);
        if (newSlipedView != null && newSlipedView instanceof GSideSlipLayout) ((GSideSlipLayout) newSlipedView).expand();

        slipedPosition = position;
        slipedItem = position == -1 ? null : getItem(position);
    }

    public void finishSlipAt(int position, int distance, int speed) {
        View contentView = viewCache.get(position);

        // Cleared first, so a missing view leaves nothing slipped; restored only if finishSliping
        // returns true.
        slipedPosition = -1;
        slipedItem = null;

        if (contentView == null || !(contentView instanceof GSideSlipLayout)) return;

        boolean slipToExpand = ((GSideSlipLayout) contentView).finishSliping(distance, speed);

        if (slipToExpand) {
            slipedPosition = position;
            slipedItem = position == -1 ? null : getItem(position);
        }
    }

    public void slipItemBy(int position, int delta) {
        View contentView = viewCache.get(position);
        if (contentView == null || !(contentView instanceof GSideSlipLayout)) return;

        ((GSideSlipLayout) contentView).slipBy(delta);
    }

    public void startSlipAt(int position, int x, int y) {
        View contentView = viewCache.get(position);
        if (contentView == null || !(contentView instanceof GSideSlipLayout)) return;

        ((GSideSlipLayout) contentView).startSliping(x, y);
    }

    public int getSlipedPosition() {
        return slipedPosition;
    }

    public void setSlipable(boolean on) {
        this.slipable = on;
    }

    public void onSlideSlipItemCreated(GSideSlipLayout item) {
    }

    @Override
    final public void onItemCreated(int position, View convertView) {
        // Checked here because bindView casts every row to GSideSlipLayout.
        if (!(convertView instanceof GSideSlipLayout))
            throw new ClassCastException("the item type must be GSideSlipLayout in GSideSlipListAdapter");
        super.onItemCreated(position, convertView);
        
        // Rows created while slipping is off are never set up by this class.
        if (slipable) ((GSideSlipLayout) convertView).setup();
        onSlideSlipItemCreated((GSideSlipLayout) convertView);
    }

    @Override
    final public void bindView(View view, int position) {
        if (slipable) {
            if (position == slipedPosition) {
                // Same item (by reference) still there: keep it slipped; a different item clears
                // the record and shows the row closed.
                if (getItem(position) == slipedItem)
                    ((GSideSlipLayout) view).setSliped(true);
                else {
                    setSlipedItem(-1);
                    ((GSideSlipLayout) view).setSliped(false);
                }
            } else
                ((GSideSlipLayout) view).setSliped(false);
        }
        viewCache.put(position, view);
        bindSlipItem((GSideSlipLayout) view, position);
    }

    public abstract void bindSlipItem(GSideSlipLayout view, int positon);
}
