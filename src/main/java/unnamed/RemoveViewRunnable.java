/*
 * Runnable that removes the AttendAnimationListener's view from its parent ViewGroup; the view
 * must still be attached when it runs.
 */
package unnamed;

import android.view.ViewGroup;

class RemoveViewRunnable implements Runnable {
    
    final AttendAnimationListener holder;
    
    RemoveViewRunnable(AttendAnimationListener holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        ((ViewGroup) holder.view.getParent()).removeView(holder.view);
    }
}
