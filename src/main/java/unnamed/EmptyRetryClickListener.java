/*
 * Tapping the guild list's empty view calls the owning fragment's clearDataCallback hook.
 */
package unnamed;

import android.view.View;

class EmptyRetryClickListener implements View.OnClickListener {
    final BaseGuildListFragment owner;

    EmptyRetryClickListener(BaseGuildListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clearDataCallback();
    }
}
