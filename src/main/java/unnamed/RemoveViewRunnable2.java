/*
 * Runnable that detaches the AttendAnimationListener's view from its parent ViewGroup; the view
 * must still have a parent when it runs.
 */
package unnamed;

import android.view.ViewGroup;

class RemoveViewRunnable2 implements Runnable {
    
    final AttendAnimationListener holder;
    
    RemoveViewRunnable2(AttendAnimationListener holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        ((ViewGroup) this.holder.view.getParent()).removeView(this.holder.view);
    }
}
