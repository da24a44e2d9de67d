/*
 * Dismisses the dialog held by the given DialogHost when its view is clicked.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DialogHost host;

    DismissClickListener(final DialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(final View target) {
        this.host.dialog.dismiss();
    }
}
