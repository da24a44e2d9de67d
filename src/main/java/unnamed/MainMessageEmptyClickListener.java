/*
 * Click handler set on the main message list's empty view; tapping that view does nothing.
 */
package unnamed;

import android.view.View;

class MainMessageEmptyClickListener implements View.OnClickListener {
    MainMessageEmptyClickListener(MainMessageFragment fragment) {
        this.fragment = fragment;
    }
    final MainMessageFragment fragment;
    @Override
    public void onClick(View view) {

    }


}
